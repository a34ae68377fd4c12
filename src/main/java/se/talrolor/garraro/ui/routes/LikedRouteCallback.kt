/*
 * Receives the success flag of a route like or unlike request and records the outcome in
 * analytics. A successful like logs a like event, with whether the route owner is a friend of the
 * current user, and increments the user's likes-given count. Otherwise an unlike event with the
 * same friendship flag is logged.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.model.Route

private class LikedRouteCallback(
    private val liked: Boolean,
    private val route: Route,
    private val fragment: RoutesListFragment
) : (Boolean) -> Unit {
    override fun invoke(succeeded: Boolean) {
        if (succeeded && liked) {
            MixpanelService.Event.Routes.LikeRoute(
                route,
                fragment.currentUserViewModel.isCurrentUserFriendWithUser(route.userId)
            )
                .track(fragment.context)
            MixpanelService.User.Routes.IncrementRouteLikesGiven(fragment.context)
        } else {
            MixpanelService.Event.Routes.UnlikeRoute(
                route,
                fragment.currentUserViewModel.isCurrentUserFriendWithUser(route.userId)
            ).track(fragment.context)
        }
    }
}
