/*
 * Adapter for suggested users: each Friend row shows an avatar, the username and a friend button
 * set from friendStatus. Avatar taps open the profile by userId and button taps pass the whole
 * Friend to the listener, both through the safe-click helpers. Outer margins depend on the row's
 * position, so the full-list refresh in updateList also keeps the first and last rows spaced
 * correctly.
 */
package se.talrolor.garraro.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.extensions.toDp
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.utils.setProfileImage
import se.talrolor.garraro.databinding.ItemPrivateProfileBinding

class SuggestedUsersAdapter(
    val infoList: ArrayList<Friend>,
    val clickListener: FriendClickListener)
    : RecyclerView.Adapter<SuggestedUsersAdapter.ViewPagerViewHolder>() {

    inner class ViewPagerViewHolder(private var binding: ItemPrivateProfileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Called on every bind; listeners and margins are reassigned each time because a recycled
         * holder still carries the values of its previous row.
         */
        fun bind(friend: Friend, position: Int) {
            binding.friendButton.setFriendStatus(friend.friendStatus)
            binding.privateAvatar.setSafeOnClickListener {
                clickListener.goToProfile(friend.userId)
            }
            binding.privateAvatar.setProfileImage(friend.userId, friend.username)
            binding.privateItemName.text = friend.username
            binding.friendButton.setOnClick(SafeClickListener {
                clickListener.handleFriendButton(friend)
            })

            // First and last items get a wider outer margin
            (binding.privateContainerCollapseOpen.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Position 0 is checked first, so a one-item list gets 16 start and 8 end; with
                // three items the margins run 16/8, 8/8, 8/16 dp.
                if (position == 0) {
                    marginStart = 16.toDp(binding.root.context)
                    marginEnd = 8.toDp(binding.root.context)
                } else if (position == infoList.size - 1) {
                    marginStart = 8.toDp(binding.root.context)
                    marginEnd = 16.toDp(binding.root.context)
                } else {
                    marginStart = 8.toDp(binding.root.context)
                    marginEnd = 8.toDp(binding.root.context)
                }
            }
            // Applies the binding changes right away instead of waiting for the next frame.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        val itemBinding = ItemPrivateProfileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false)
        return ViewPagerViewHolder(itemBinding)
    }

    override fun getItemCount() = infoList.size

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        val item = infoList[position]
        holder.bind(item, position)
    }

    fun updateList(users: List<Friend>) {
        infoList.clear()
        infoList.addAll(users)
        notifyDataSetChanged()
    }
}
