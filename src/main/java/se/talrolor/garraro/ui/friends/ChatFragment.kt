/*
 * Runs a one-to-one chat screen over Firestore and Cloud Storage. Arguments are read in onCreate,
 * views and click handlers are wired in onCreateView, and a live message listener is attached in
 * onStart and removed in onStop. Text and photo messages go through the activity-scoped
 * FirestoreViewModel, and each send then rewrites the friendship document's lastMessage and
 * updated fields. MessagesAdapter splits rows into sender and receiver layouts by comparing each
 * message's author with the signed-in user.
 */
package se.talrolor.garraro.ui.friends

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ListenerRegistration
import java.util.UUID
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.ImageSize
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.ChatMessage
import se.talrolor.garraro.data.model.ChatMessageField
import se.talrolor.garraro.data.model.ImagesMediaModel
import se.talrolor.garraro.data.model.Message
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.checkIfNewAndGlideLoad
import se.talrolor.garraro.databinding.ChatFragmentBinding
import se.talrolor.garraro.databinding.MessageReceiverBinding
import se.talrolor.garraro.databinding.MessageSenderBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.profile.ProfileFragment

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
const val FRIENDS_MODEL_ID = "chat"
const val FRIEND_USER_ID = "friend"
const val FRIEND_NAME = "friend name"
/**
 * Field names on the friendship document: LAST_MESSAGE is a map whose sender and read entries are
 * addressed with dot paths, and UPDATED holds a timestamp.
 */
const val LAST_MESSAGE = "lastMessage"
const val UPDATED = "updated"

/**
 * Chat with one friend: the messages of the friendship document, newest at the bottom, and a text
 * input to send more; the attach button sends a photo, stored under v3_chat_media. Opening the chat
 * marks the friend's messages as read.
 */
class ChatFragment : Fragment(), MediaCallback {

    /**
     * Set in onCreateView, so any use before the view exists throws.
     */
    private lateinit var binding: ChatFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Scoped to the hosting activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()

    private lateinit var friendsModelId: String
    /**
     * When null, no avatar is loaded and the avatar has no tap action.
     */
    private var friendUserId: String? = null
    private var friendName: String = ""

    /**
     * Created once per fragment, so it outlives view recreation and keeps its last list.
     */
    private val messagesAdapter = MessagesAdapter()
    /**
     * Non-null only between onStart and onStop.
     */
    private var messagesListener: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created only through newInstance, so the friendship id is always present.
        friendsModelId = requireArguments().getString(FRIENDS_MODEL_ID)!!
        friendUserId = requireArguments().getString(FRIEND_USER_ID)
        friendName = requireArguments().getString(FRIEND_NAME).orEmpty()
        // Paired with unregisterLaunchers in onDestroy, so the launchers span the fragment's whole
        // life rather than its view's.
        MediaManager.setupLaunchers(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaManager.unregisterLaunchers()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.chat_fragment, container, false)
        // Throws ClassCastException if the host activity does not implement ActivityCommunicator.
        activityCommunicator = activity as ActivityCommunicator

        binding.toolbarTitle.text = friendName
        binding.backButtonContainer.setSafeOnClickListener { activityCommunicator.popStack() }
        friendUserId?.let { userId ->
            val imageRef = StorageManager.getUserImageRef(userId)
            checkIfNewAndGlideLoad(
                imageRef,
                GlideApp.with(binding.avatar).load(imageRef).placeholder(R.drawable.helmet_v2).circleCrop(),
                binding.avatar
            )
            binding.avatar.setSafeOnClickListener {
                activityCommunicator.navigateFullscreen(
                    ProfileFragment.newInstance(userId), R.anim.slide_in_right, R.anim.slide_out_right
                )
            }
        }

        // Messages come newest first, so the list is laid out from the bottom.
        binding.messageList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        binding.messageList.adapter = messagesAdapter
        binding.sendButton.setSafeOnClickListener { sendMessage() }
        // The attach button is looked up by id on the root view instead of through the binding.
        binding.root.findViewById<View>(R.id.attach_button).setSafeOnClickListener {
            MediaManager.openMediaPicker(requireActivity(), this, MediaManagerOptions.Builder().build())
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A fresh listener is attached on every start; a null snapshot, as on error, is ignored
        // and the error is discarded.
        messagesListener = FirestoreManager.getMessagesQuery(friendsModelId).addSnapshotListener { snapshot, _ ->
            snapshot ?: return@addSnapshotListener
            // If no user is signed in, myId is null, so every message that has a user id counts as
            // the friend's and is marked read.
            val myId = AuthManager.currentUser?.uid
            snapshot.documents.forEach { document ->
                // The friend's unread messages are marked read, which shows "seen" on their side.
                if (document.getString(ChatMessageField.USER_ID.field) != myId &&
                    document.getBoolean(ChatMessageField.READ.field) != true
                ) document.reference.update(ChatMessageField.READ.field, true)
            }
            // Documents without data are dropped, each message is paired with its document id, and
            // the whole list is replaced, so every row rebinds.
            messagesAdapter.messages = snapshot.documents.mapNotNull { document -> document.data?.let { document.id to ChatMessage.parse(it) } }
            messagesAdapter.notifyDataSetChanged()
        }
        FirestoreManager.getFriendDocumentRef(friendsModelId).get().addOnSuccessListener { friendship ->
            if (friendship.getString("$LAST_MESSAGE.${Message.MessageField.SENDER.fieldName}") != AuthManager.currentUser?.uid) {
                friendship.reference.update("$LAST_MESSAGE.${Message.MessageField.READ.fieldName}", true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the listener stops updates and read marking while the screen is not visible.
        messagesListener?.remove()
        messagesListener = null
    }

    private fun sendMessage() {
        // Without a signed-in user nothing is sent and the input keeps its text.
        val myId = AuthManager.currentUser?.uid ?: return
        // Trimmed, so "  hi " is sent as "hi" and input made only of whitespace is not sent.
        val text = binding.textInput.editText?.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        // New messages start unread; the friend's own onStart listener flips read to true.
        firestoreViewModel.sendMessage(
            friendsModelId,
            hashMapOf(
                ChatMessageField.TEXT.field to text,
                ChatMessageField.USER_ID.field to myId,
                ChatMessageField.CREATED.field to Timestamp.now(),
                ChatMessageField.READ.field to false
            )
        )
        // The friendship document carries the latest message for the friends list preview.
        FirestoreManager.getFriendDocumentRef(friendsModelId).update(
            mapOf(
                LAST_MESSAGE to Message(false, myId, text).toDefaultMessage(),
                UPDATED to Timestamp.now()
            )
        )
        // Cleared as soon as both writes are requested, not when they succeed.
        binding.textInput.editText?.text?.clear()
    }

    /** The picked photo is uploaded first; the message carrying it is sent once it is stored. */
    override fun onSuccess(uriList: ArrayList<Uri>) {
        // Only the first picked URI is used, and Uri.EMPTY is treated as nothing picked.
        val myId = AuthManager.currentUser?.uid ?: return
        val uri = uriList.firstOrNull()?.takeIf { it != Uri.EMPTY } ?: return
        val preview = getString(R.string.image)
        // inJustDecodeBounds reads only the width and height without loading pixels; if the file
        // cannot be decoded, both stay -1.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(uri.path, bounds)
        // The random UUID names the image both in Storage and in the message's media data.
        val image = ImagesMediaModel.ImageModel(UUID.randomUUID().toString(), bounds.outHeight.toDouble(), bounds.outWidth.toDouble(), uri)
        // document() makes a new id locally without writing, so the upload path can contain the
        // message id before the message exists.
        val messageRef = firestoreViewModel.getMessagesRef(friendsModelId).document()
        // Uses the same path and ImageSize.NONE that onBindViewHolder reads back through the
        // message's document id.
        StorageManager.getChatMessageImageRef(friendsModelId, messageRef.id, image.id, ImageSize.NONE).putFile(uri)
            .addOnSuccessListener {
                // The prepared reference is passed so the message is stored under the id that
                // names its photo's folder.
                firestoreViewModel.sendMessage(
                    friendsModelId,
                    hashMapOf(
                        ChatMessageField.MEDIA.field to ImagesMediaModel(arrayListOf(image)).getData(),
                        ChatMessageField.USER_ID.field to myId,
                        ChatMessageField.CREATED.field to Timestamp.now(),
                        ChatMessageField.READ.field to false
                    ),
                    messageRef
                )
                // The friends list preview shows the localized "image" string instead of text.
                FirestoreManager.getFriendDocumentRef(friendsModelId).update(
                    mapOf(
                        LAST_MESSAGE to Message(false, myId, preview).toDefaultMessage(),
                        UPDATED to Timestamp.now()
                    )
                )
            }
            .addOnFailureListener { onFailure() }
    }

    /**
     * After the fragment is detached, context is null and no toast is shown.
     */
    override fun onFailure() {
        context?.let { Toast.makeText(it, R.string.something_went_wrong, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Inner so it can read friendsModelId when building image paths.
     */
    inner class MessagesAdapter : RecyclerView.Adapter<ChatViewHolder>() {
        /** Each message with its document id, which names its photo's folder. */
        var messages: List<Pair<String, ChatMessage>> = emptyList()

        override fun getItemViewType(position: Int) =
            if (messages[position].second.userId == AuthManager.currentUser?.uid) SENDER else RECEIVER

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Exactly one binding is passed, as ChatViewHolder requires.
            return if (viewType == SENDER) ChatViewHolder(MessageSenderBinding.inflate(inflater, parent, false), null)
            else ChatViewHolder(null, MessageReceiverBinding.inflate(inflater, parent, false))
        }

        override fun getItemCount() = messages.size

        override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
            val (messageId, message) = messages[position]
            val isOwn = getItemViewType(position) == SENDER
            // Tapping an own message shows or hides whether the friend has seen it.
            holder.bindTo(message, isOwn) {
                message.shouldShowSeen = !message.shouldShowSeen
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            // "Seen" shows only when the message is own, toggled on and read, e.g. an own unread
            // message stays hidden after a tap.
            holder.seenText?.visibility = if (isOwn && message.shouldShowSeen && message.read == true) View.VISIBLE else View.GONE
            holder.disclaimer?.visibility = if (message.shouldShowDisclaimer) View.VISIBLE else View.GONE
            // A null disclaimer sets empty text.
            holder.disclaimer?.text = message.disclaimer?.title
            // Only the first image of the media is shown.
            val image = (message.media as? ImagesMediaModel)?.images?.firstOrNull()
            holder.imageContainer?.visibility = if (image != null) View.VISIBLE else View.GONE
            // When there is no image the view keeps its old content, but its container is hidden.
            if (image != null) holder.imageView?.let { imageView ->
                val imageRef = StorageManager.getChatMessageImageRef(friendsModelId, messageId, image.id, ImageSize.NONE)
                checkIfNewAndGlideLoad(imageRef, GlideApp.with(imageView).load(imageRef), imageView)
            }
            // The route container is hidden on every row.
            holder.routeContainer?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * View type values returned by getItemViewType.
         */
        private const val SENDER = 0
        private const val RECEIVER = 1

        /**
         * friendUserId may be null; the fragment then shows no avatar or profile link.
         */
        fun newInstance(friendsModelId: String, friendUserId: String?, friendName: String) = ChatFragment().apply {
            arguments = Bundle().apply {
                putString(FRIENDS_MODEL_ID, friendsModelId)
                putString(FRIEND_USER_ID, friendUserId)
                putString(FRIEND_NAME, friendName)
            }
        }
    }
}
