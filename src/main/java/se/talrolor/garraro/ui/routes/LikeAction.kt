/*
 * Callback for a like or unlike request that reports the outcome to Mixpanel. Each event is tagged
 * with whether the current user is friends with the route's user.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.Analytics.MixpanelService

internal class LikeAction(private val isLiked: Boolean, private val fragment: RouteDetailFragment) :
    (Boolean) -> Unit {
  override fun invoke(success: Boolean): Unit {
    // Only success with isLiked true tracks LikeRoute and increments likes given. Every other
    // combination, including success false, tracks UnlikeRoute.
    if (success && isLiked) {
      // route must be non-null here, or !! throws.
      val route = fragment.route!!
      val isCurrentUserFriendWithUser =
          fragment.currentUserViewModel.isCurrentUserFriendWithUser(fragment.route!!.userId)
      MixpanelService.Event.Routes.LikeRoute(route, isCurrentUserFriendWithUser)
          .track(fragment.context)
      MixpanelService.User.Routes.IncrementRouteLikesGiven(fragment.context)
    } else {
      val route = fragment.route!!
      val isCurrentUserFriendWithUser =
          fragment.currentUserViewModel.isCurrentUserFriendWithUser(fragment.route!!.userId)
      MixpanelService.Event.Routes.UnlikeRoute(route, isCurrentUserFriendWithUser)
          .track(fragment.context)
    }
  }
}
