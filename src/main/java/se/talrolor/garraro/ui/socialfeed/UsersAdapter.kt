/*
 * Lists friends in a RecyclerView that updates through a diff callback: each row inflates a
 * data-bound item layout, and binding hands the friend and a click handler to that layout, which
 * reports the chosen friend to the listener passed in. UserHolder is inner so its click handler
 * can reach that listener.
 */
package se.talrolor.garraro.ui.socialfeed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.databinding.UserItemBinding

class UsersAdapter(val onItemClickListener: OnUserMentionClickListener): ListAdapter<Friend, RecyclerView.ViewHolder>(UsersDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = UserItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
            return UserHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads from the list last passed to submitList, so positions follow the diffed
        // list.
        val friend = getItem(position)
        (holder as UserHolder).bind(friend)
    }

    inner class UserHolder(val binding: UserItemBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bind(friend: Friend) = with(binding) {
            // These set data-binding variables that the layout reads, so the names must match the
            // variables the layout declares.
            this.friend = friend
            this.onClick = SafeClickListener {
                onItemClickListener.onUserSelected(friend)
            }
        }
    }
}
