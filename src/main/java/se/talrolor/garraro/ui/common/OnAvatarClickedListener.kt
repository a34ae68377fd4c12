/*
 * Callback for an avatar tap, given the tapped user's id.
 */
package se.talrolor.garraro.ui.common

interface OnAvatarClickedListener {
    fun onAvatarClicked(userId: String)
}
