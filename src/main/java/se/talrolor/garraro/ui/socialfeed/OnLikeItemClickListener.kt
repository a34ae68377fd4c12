/*
 * Single callback that reports a profile tap by user ID; implementers must override it.
 */
package se.talrolor.garraro.ui.socialfeed

interface OnLikeItemClickListener {
    fun onProfileClicked(userId: String)

}
