/*
 * Binds a friendship record to a row that shows the other participant's name and photo and a
 * safety-tracking switch. bindToUser finds the other user by excluding the signed-in uid from the
 * record's users, then looks that id up in names. It sets the switch from
 * isSafetyTrackingSubscriber.
 */
package se.talrolor.garraro.ui.friends

import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.utils.checkIfNewAndGlideLoad
import se.talrolor.garraro.databinding.ContactsFriendRowItemBinding

class UserViewHolder(binding: ContactsFriendRowItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val userPhoto: ImageView = binding.userPhoto
    val userName: TextView = binding.userName
    val trackingSwitch: Switch = binding.trackingSwitch

    fun bindToUser(user: FriendsModel, onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        // Requires a signed-in user; with none, the !! throws.
        val uid = AuthManager.getCurrentUser()!!.uid
        // first throws if users holds no id other than the current uid, e.g. ["a","a"] when signed
        // in as "a". A null users list gives null instead.
        val otherUserId = user.users?.first { it != uid }
        // Falls back to "No Name" when names or the entry for that id is missing, including when
        // otherUserId is null.
        val otherUserName = user.names?.get(otherUserId) ?: "No Name"
        // With a null id no image load is made for this row.
        otherUserId?.let {
            val imageRef = StorageManager.getUserImageRef(otherUserId)
            checkIfNewAndGlideLoad(
                imageRef,
                GlideApp.with(itemView)
                    .load(imageRef)
                    .placeholder(R.drawable.helmet_v2)
                    .circleCrop(), userPhoto
            )
        }
        userName.text = otherUserName
        // The previous listener is detached and the checked state is set before the new listener
        // is attached, so binding a recycled row never fires the previous row's listener.
        trackingSwitch.setOnCheckedChangeListener(null)
        trackingSwitch.isChecked = user.isSafetyTrackingSubscriber
        trackingSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
    }
}
