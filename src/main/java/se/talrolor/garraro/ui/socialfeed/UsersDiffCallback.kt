/*
 * Lets DiffUtil match friends by userId and rebind a row whenever the friend's equality or
 * friendStatus differs.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.recyclerview.widget.DiffUtil
import se.talrolor.garraro.data.model.Friend

class UsersDiffCallback : DiffUtil.ItemCallback<Friend>() {
    override fun areItemsTheSame(oldItem: Friend, newItem: Friend): Boolean =
        oldItem.userId == newItem.userId

    /**
     * A friendStatus change is reported as changed content even if equals were to leave that field
     * out.
     */
    override fun areContentsTheSame(oldItem: Friend, newItem: Friend): Boolean =
        oldItem == newItem && oldItem.friendStatus == newItem.friendStatus
}
