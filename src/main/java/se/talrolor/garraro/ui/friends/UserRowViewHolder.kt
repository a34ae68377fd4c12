/*
 * Binds one user row to one of several looks (request sent, addable, invitation to accept,
 * accepted or hidden) by choosing which of the add, sent and accept buttons is visible. Each of
 * the four visible-state binders first calls bindToShown, because a recycled row may still be
 * collapsed by bindToBlocked. Each then loads the user's photo through addImageWithGlide.
 * updateFriendRequestState switches a row to the sent look in place, without a full rebind.
 */
package se.talrolor.garraro.ui.friends

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.utils.checkIfNewAndGlideLoad
import se.talrolor.garraro.databinding.UserRowItemBinding

/**
 * A [RecyclerView.ViewHolder] for a user row with add, sent and accept buttons.
 */
@Suppress("SameParameterValue")
class UserRowViewHolder(binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val userName: TextView = binding.userName
    val sent: Button = binding.sent
    val add: Button = binding.add
    val accept: Button = binding.accept
    val userPhoto: ImageView = binding.userPhoto

    /**
     * Collapses the row by making it GONE and setting its layout height to 0. The name, buttons
     * and photo are left as they were, and bindToShown reverses both changes.
     */
    fun bindToBlocked() {
        itemView.visibility = View.GONE

        val params = itemView.layoutParams
        params.height = 0
        // Assigning the params back makes the view request a new layout with the changed height.
        itemView.layoutParams = params
    }

    /**
     * Undoes bindToBlocked, so a recycled row shows at its own height again.
     */
    private fun bindToShown() {
        itemView.visibility = View.VISIBLE

        val params = itemView.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.layoutParams = params
    }

    fun bindToFriendRequestSent(string: String, friendId: String) {
        bindToShown()
        userName.text = string
        sent.visibility = View.VISIBLE
        add.visibility = View.GONE
        accept.visibility = View.GONE
        addImageWithGlide(friendId)
    }

    fun bindToAddFriend(string: String, friendId: String, onClickListener: View.OnClickListener) {
        bindToShown()
        userName.text = string
        // The add button is hidden on the signed-in user's own row. If nobody is signed in, the
        // uid is null, so every row shows add.
        if (friendId != AuthManager.getCurrentUser()?.uid) {
            add.visibility = View.VISIBLE
        } else {
            add.visibility = View.GONE
        }
        // The listener is attached even when the button is hidden, and it replaces whatever
        // listener a recycled row held.
        add.setOnClickListener(onClickListener)
        sent.visibility = View.GONE
        accept.visibility = View.GONE
        addImageWithGlide(friendId)
    }

    fun bindToInvitation(string: String, userId: String, listener: View.OnClickListener) {
        bindToShown()
        userName.text = string
        add.visibility = View.GONE
        sent.visibility = View.GONE
        accept.visibility = View.VISIBLE
        accept.setOnClickListener(listener)
        addImageWithGlide(userId)
    }

    fun bindToAccepted(string: String, userId: String) {
        bindToShown()
        userName.text = string
        add.visibility = View.GONE
        sent.visibility = View.GONE
        accept.visibility = View.GONE
        addImageWithGlide(userId)
    }

    /**
     * Only resets the accept button's background to rounded_shape; its visibility and listener
     * stay as they are.
     */
    fun undoAccept() {
        accept.background = AppCompatResources.getDrawable(itemView.context, R.drawable.rounded_shape)
    }

    /**
     * Puts helmet_v2 in place first, so a recycled row stops showing the previous user's photo at
     * once. An entry in CacheService.profileImages is loaded directly, and any other id goes
     * through its storage reference.
     */
    private fun addImageWithGlide(userId: String) {
        val imageRef = StorageManager.getUserImageRef(userId)
        userPhoto.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.helmet_v2))

        if (CacheService.profileImages.containsKey(userId)) {
            GlideApp.with(itemView.context).load(CacheService.profileImages[userId]).placeholder(R.drawable.helmet_v2)
                    .error(R.drawable.helmet_v2).circleCrop().into(userPhoto)
        } else {
            // The request built here is not started by this method; it is handed, with imageRef
            // and the target view, to checkIfNewAndGlideLoad.
            checkIfNewAndGlideLoad(
                imageRef,
                GlideApp.with(itemView.context)
                    .load(imageRef).placeholder(R.drawable.helmet_v2)
                    .error(R.drawable.helmet_v2)
                    .circleCrop(),
                userPhoto
            )
        }
    }

    /**
     * Changes only the add and sent buttons; the accept button, the name and the photo stay as
     * bound.
     */
    fun updateFriendRequestState() {
        add.visibility = View.GONE
        sent.visibility = View.VISIBLE
    }

    /**
     * None of the bind methods touches this listener, so one set on a recycled row stays until it
     * is replaced here.
     */
    fun bindToProfileImage(onClickListener: View.OnClickListener) {
        userPhoto.setOnClickListener(onClickListener)
    }
}
