/*
 * Serves both chat row layouts with one view holder class. The constructor takes one of two
 * bindings, and each view field takes the view from whichever binding is non-null, so fields the
 * layout lacks can be null and callers use safe calls. bindTo fills the text and date and installs
 * or clears the row's click listener.
 */
package se.talrolor.garraro.ui.friends

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.model.ChatMessage
import se.talrolor.garraro.data.utils.dateToFormat
import se.talrolor.garraro.databinding.MessageReceiverBinding
import se.talrolor.garraro.databinding.MessageSenderBinding

/**
 * If both bindings are null, the !! throws; if both are given, the sender binding's root wins.
 */
class ChatViewHolder(messageSenderBinding: MessageSenderBinding?, messageReceiverBinding: MessageReceiverBinding?) :
    RecyclerView.ViewHolder(
        messageSenderBinding?.root ?: messageReceiverBinding?.root!!
    ) {

    // ITEM SHARED BY RECEIVER AND SENDER
    val messageText: TextView? = messageSenderBinding?.textView ?: messageReceiverBinding?.textView
    val dateText: TextView? = messageSenderBinding?.dateText ?: messageReceiverBinding?.dateText
    val seenText: TextView? = messageSenderBinding?.seenText ?: messageReceiverBinding?.seenText
    val disclaimer: TextView? = messageSenderBinding?.disclaimer ?: messageReceiverBinding?.disclaimer

    // ITEM SHARED BY RECEIVER AND SENDER BUT WITHIN TWO DIFFERENT MESSAGE CONTAINERS
    val imageContainer: CardView? = messageSenderBinding?.imageContainer ?: messageReceiverBinding?.imageContainer
    val imageView: ImageView? = messageSenderBinding?.imageView ?: messageReceiverBinding?.imageView
    val routeContainer: CardView? = messageSenderBinding?.routeContainer ?: messageReceiverBinding?.routeContainer
    val routeName: TextView? = messageSenderBinding?.routeName ?: messageReceiverBinding?.routeName
    val routeMapImage: ImageView? = messageSenderBinding?.routeMapImage ?: messageReceiverBinding?.routeMapImage
    val routeTypeName: TextView? = messageSenderBinding?.routeTypeName ?: messageReceiverBinding?.routeTypeName

    /**
     * Passing null when there is no toggle matters because recycled rows could otherwise keep a
     * listener from an earlier own message.
     */
    fun bindTo(message: ChatMessage, hasSeenToggle: Boolean, onClickListener: View.OnClickListener) {
        messageText?.text = message.text
        // The date is formatted with the "MMM d, H:mm" pattern.
        dateText?.text = dateToFormat("MMM d, H:mm", message.created)

        if (hasSeenToggle)
            itemView.setOnClickListener(onClickListener)
        else
            itemView.setOnClickListener(null)
    }
}
