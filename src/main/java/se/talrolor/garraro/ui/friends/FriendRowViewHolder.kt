/*
 * Binds one RecyclerView row that is either a section header or a friend row, built from whichever
 * of the two bindings is non-null, so every view field is nullable and all access goes through
 * safe calls. Each bindTo method sets the visibility of the action buttons and icons for one row
 * kind. It then takes the other participant's id from user.users, looks up their display name in
 * user.names and loads their photo through addImageWithGlide. That loader shows a bitmap already
 * held in CacheService when there is one, and otherwise builds a request from the storage
 * reference.
 */
package se.talrolor.garraro.ui.friends

import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseUser
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.utils.checkIfNewAndGlideLoad
import se.talrolor.garraro.databinding.FriendRowItemBinding
import se.talrolor.garraro.databinding.FriendsSectionBinding

/**
 * The root view is taken from the section binding when present, else from the row binding; passing
 * null for both throws NullPointerException from the !! before any field is set.
 */
class FriendRowViewHolder(sectionBinging: FriendsSectionBinding?, rowBinding: FriendRowItemBinding?) :
    RecyclerView.ViewHolder((sectionBinging?.root ?: rowBinding?.root)!!) {
    /**
     * Fields from the unused binding stay null, so on a friend row section is null and setSection
     * does nothing, while on a header row every bind call leaves the missing views untouched.
     */
    val section: TextView? = sectionBinging?.section
    val messageText: TextView? = rowBinding?.message
    val acceptButton: Button? = rowBinding?.accept
    val declineButton: Button? = rowBinding?.decline
    val sentRequestButton: Button? = rowBinding?.sentRequest
    val safetyTrackingIcon: ImageView? = rowBinding?.safetyTrackingIcon
    val indicator: ImageView? = rowBinding?.indicator
    val userPhoto: ImageView? = rowBinding?.userPhoto
    val userName: TextView? = rowBinding?.userName

    fun setSection(section: String) { this.section?.text = section
    }

    /**
     * Produces a chat preview row: "Name: text" in bold from lastMessage, plus the unread
     * indicator, and the whole row takes the click listener.
     */
    fun bindToFriends(currentUser: FirebaseUser, user: FriendsModel, onClickListener: View.OnClickListener) {
        messageText?.visibility = View.VISIBLE
        acceptButton?.visibility = View.GONE
        declineButton?.visibility = View.GONE
        sentRequestButton?.visibility = View.GONE
        safetyTrackingIcon?.visibility = View.GONE
        indicator?.visibility = View.GONE

        // first throws NoSuchElementException when users holds no id other than the current
        // user's; the result is null only when users itself is null.
        val otherUserId = user.users?.first { it != currentUser.uid }

        //TODO: does this really happen?
        val userNameOrId = user.names?.get(otherUserId) ?: "No Name"

        var name = ""
        var text = ""
        if (user.lastMessage != null) {

            val message = user.lastMessage!!

            // Only the other user's first name is shown, e.g. "Anna Berg" becomes "Anna:";
            // messages from "Garraro" get no prefix, and trim() then drops the leading space.
            name = when(message.sender) {
                currentUser.uid -> itemView.context.getString(R.string.You) + ":"
                "Garraro" -> ""
                else -> "${userNameOrId.split(" ").first()}:"
            }

            messageText?.setTypeface(null, Typeface.BOLD)
            text = user.lastMessage?.text.toString()

            // If no branch matches, the indicator stays hidden from the reset above.
            if (message.sender == currentUser.uid) indicator?.visibility = View.GONE
            else if (message.read == false && (message.userId == currentUser.uid || message.sender == "Garraro")) indicator?.visibility = View.VISIBLE
            else if (message.read == true && user.lastMessage!!.sender == "Garraro") indicator?.visibility = View.GONE
        }

        if (otherUserId != null) {
            userPhoto?.setImageDrawable(AppCompatResources.getDrawable(
                itemView.context,
                R.drawable.helmet_v2
            ))

            addImageWithGlide(otherUserId)
        }

        userName?.text = userNameOrId
        // Examples: "Anna:" and "Hi" give "Anna: Hi", a "Garraro" message gives "Hi", and with no
        // lastMessage both parts are empty so the preview becomes "".
        messageText?.text = "$name $text".trim()
        itemView.setOnClickListener(onClickListener)
    }

    /**
     * Shows an incoming request with accept and decline buttons. Both buttons get the same
     * listener, so the listener must tell them apart by the View passed to onClick, and no
     * listener is set on the row itself here.
     */
    fun bindToRequest(currentUser: FirebaseUser, user: FriendsModel, onClickListener: View.OnClickListener) {
        val otherUserId = user.users?.first { it != currentUser.uid }

        if (otherUserId != null) {
            val otherUserName = user.names?.get(otherUserId) ?: "No Name"
            userName?.text = otherUserName!!
            addImageWithGlide(otherUserId)
        }

        messageText?.visibility = View.GONE

        sentRequestButton?.visibility = View.GONE
        safetyTrackingIcon?.visibility = View.GONE
        acceptButton?.visibility = View.VISIBLE
        declineButton?.visibility = View.VISIBLE

        acceptButton?.setOnClickListener(onClickListener)
        declineButton?.setOnClickListener(onClickListener)
    }

    /**
     * Shows a request the current user has sent. If names has no entry for the other id,
     * otherUserName is null and the name view gets null text.
     */
    fun bindToPendingRequest(currentUser: FirebaseUser, user: FriendsModel, onClickListener: View.OnClickListener) {
        val otherUserId = user.users?.first { it != currentUser.uid }
        val otherUserName = user.names?.get(otherUserId)

        messageText?.visibility = View.GONE

        acceptButton?.visibility = View.GONE
        declineButton?.visibility = View.GONE

        sentRequestButton?.visibility = View.VISIBLE

        if (otherUserId != null)
            addImageWithGlide(otherUserId)

        userName?.text = otherUserName
        itemView.setOnClickListener(onClickListener)
    }

    /**
     * The preview text comes from the caller's message argument, not from lastMessage. The
     * tracking icon and the whole row share one listener.
     */
    fun bindToSafetyTracking(currentUser: FirebaseUser, user: FriendsModel, message: String, onClickListener: View.OnClickListener) {
        messageText?.visibility = View.VISIBLE

        acceptButton?.visibility = View.GONE
        declineButton?.visibility = View.GONE
        sentRequestButton?.visibility = View.GONE
        safetyTrackingIcon?.visibility = View.VISIBLE
        safetyTrackingIcon?.setOnClickListener(onClickListener)

        val otherUserId = user.users?.first { it != currentUser.uid }
        val otherUserName = user.names?.get(otherUserId) ?: "No Name"

        if (otherUserId != null)
            addImageWithGlide(otherUserId)

        userName?.text = otherUserName
        messageText?.text = message
        itemView.setOnClickListener(onClickListener)
    }

    /**
     * Photo views are missing on section rows, so the method returns there before any loading. The
     * helmet drawable is set first so that a recycled row never keeps the previous user's photo
     * while the new image loads. Both branches use circleCrop with the helmet as placeholder and
     * error image. The storage branch hands the unstarted request to checkIfNewAndGlideLoad
     * instead of calling into() itself.
     */
    private fun addImageWithGlide(userId: String) {
        val context = itemView.context
        userPhoto ?: return
        val currentProfileImagePathReference = StorageManager.getUserImageRef(userId)
        userPhoto.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.helmet_v2))
        if (CacheService.profileImages.containsKey(userId)) {
            GlideApp.with(context)
                .load(CacheService.profileImages[userId] as Bitmap?)
                .placeholder(R.drawable.helmet_v2)
                .error(R.drawable.helmet_v2)
                .circleCrop()
                .into(userPhoto)

        } else {
            val glideRequest = GlideApp.with(context)
                .load(currentProfileImagePathReference)
                .placeholder(R.drawable.helmet_v2)
                .error(R.drawable.helmet_v2)
                .circleCrop()

            checkIfNewAndGlideLoad(currentProfileImagePathReference, glideRequest, userPhoto)
        }
    }

    /**
     * Only the photo view gets this listener, apart from whatever the bindTo methods set on the
     * row and buttons.
     */
    fun bindToProfileImage(onClickListener: View.OnClickListener) { userPhoto?.setOnClickListener(onClickListener) }
}
