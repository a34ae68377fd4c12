/*
 * Single callback that receives the Friend chosen as a user mention; implementers must override
 * it.
 */
package se.talrolor.garraro.ui.socialfeed

import se.talrolor.garraro.data.model.Friend

interface OnUserMentionClickListener {
    fun onUserSelected(friend: Friend)
}
