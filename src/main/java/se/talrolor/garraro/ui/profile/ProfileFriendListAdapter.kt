/*
 * Shows a list of users, each paired with a friend status, as rows in a RecyclerView.
 * onBindViewHolder takes the pair at a position and hands it to the holder's bind. bind fills in
 * the name and photo, and shows at most one of the add, sent or accept controls, depending on the
 * status. Taps are passed to the shared listener, tagged with a ProfileFriendType. updateList
 * swaps in a whole new list and redraws every row.
 */
package se.talrolor.garraro.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.model.FriendStatus
import se.talrolor.garraro.data.model.UserFriendModel
import se.talrolor.garraro.data.utils.setProfileImage
import se.talrolor.garraro.databinding.UserRowItemBinding

/**
 * userList is a var so updateList can replace it; adapter positions index straight into it.
 */
class ProfileFriendListAdapter (var userList: List<Pair<UserFriendModel, FriendStatus>>, val clickListener: OnProfileFriendListClickListener) :
    RecyclerView.Adapter<ProfileFriendListAdapter.ViewPagerViewHolder>() {

    inner class ViewPagerViewHolder(private val binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root) {


        fun bind(userFriend: UserFriendModel, friendStatus : FriendStatus) {
            binding.userName.text = userFriend.username

            binding.userPhoto.setProfileImage(userFriend.userId,userFriend.username)
            // A photo tap sends only the userId, tagged IMAGE, so the receiver can tell it apart
            // from an add tap.
            binding.userPhoto.setSafeOnClickListener { clickListener.onItemClicked(ProfileFriendType.IMAGE, userFriend.userId) }

            binding.add.visibility = View.VISIBLE

            // Every branch sets all three controls, because recycled holders keep the visibility
            // from their last row; for example, a row reused from REQUEST_SENT must hide sent
            // again when bound as REQUEST_RECEIVED, which ends up showing only accept.
            when (friendStatus) {
                FriendStatus.FRIENDS -> {
                    binding.add.visibility = View.GONE
                    binding.sent.visibility = View.GONE
                    binding.accept.visibility = View.GONE
                }
                FriendStatus.REQUEST_SENT -> {
                    binding.add.visibility = View.GONE
                    binding.sent.visibility = View.VISIBLE
                    binding.accept.visibility = View.GONE
                }
                FriendStatus.REQUEST_RECEIVED -> {
                    binding.add.visibility = View.GONE
                    binding.sent.visibility = View.GONE
                    binding.accept.visibility = View.VISIBLE
                }
                FriendStatus.NOT_FRIENDS -> {
                    binding.add.visibility = View.VISIBLE
                    binding.sent.visibility = View.GONE
                    binding.accept.visibility = View.GONE
                }
            }

            // The listener is attached in every status, but the add control is only visible for
            // NOT_FRIENDS, so only those rows can fire it; the username is sent along with the
            // userId.
            binding.add.setOnClickListener {
                clickListener.onItemClicked(
                    ProfileFriendType.ADD_FRIEND,
                    userFriend.userId,
                    userFriend.username
                )
            }

            // Applies the data-binding changes at once, so the row is correct before it is drawn
            // rather than on the next frame.
            binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        val binding = UserRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewPagerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    /**
     * There is no diffing: the reference is replaced and notifyDataSetChanged rebinds every
     * visible row.
     */
    fun updateList(users: List<Pair<UserFriendModel, FriendStatus>>) {
        userList = users
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        val user = userList[position]
        holder.bind(user.first, user.second)
    }

}
