/*
 * Opens the share-route screen fullscreen through the fragment's activity communicator, with
 * slide-up and slide-down animations.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.R
import se.talrolor.garraro.ui.shareroute.ShareRouteFragment

class ShareRouteAction(private val fragment: RouteDetailFragment) : () -> Unit {
  override fun invoke(): Unit {
    fragment.activityCommunicator.navigateFullscreen(ShareRouteFragment.Companion.newInstance(), R.animator.slide_up, R.animator.slide_down)
  }
}
