/*
 * Callback for a tapped friend-list entry; userName defaults to null.
 */
package se.talrolor.garraro.ui.profile

interface OnProfileFriendListClickListener {
    fun onItemClicked(itemType: ProfileFriendType, userId: String, userName: String? = null)
}
