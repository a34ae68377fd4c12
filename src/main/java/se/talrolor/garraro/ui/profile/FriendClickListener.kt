/*
 * Callbacks for a friend entry: open a profile by id, or press its button.
 */
package se.talrolor.garraro.ui.profile

import se.talrolor.garraro.data.model.Friend

interface FriendClickListener {
    fun goToProfile(userId: String)
    fun handleFriendButton(friend: Friend)
}
