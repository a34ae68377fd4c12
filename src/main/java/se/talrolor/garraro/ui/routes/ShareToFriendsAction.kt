/*
 * Opens the share-to-friends screen fullscreen with slide-up and slide-down animations. The media
 * is fixed when the action is built, not when it is invoked.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.MediaModel
import se.talrolor.garraro.ui.shareroute.ShareToFriendsFragment

class ShareToFriendsAction(private val fragment: RouteDetailFragment,
    private val mediaModel: MediaModel) : () -> Unit {
  override fun invoke(): Unit {
    fragment.activityCommunicator.navigateFullscreen(ShareToFriendsFragment.Companion.newInstance(mediaModel), R.animator.slide_up, R.animator.slide_down)
  }
}
