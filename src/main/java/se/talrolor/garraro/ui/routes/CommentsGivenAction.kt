/*
 * Callback for a comment result that bumps the user's route-comments-given count in Mixpanel only
 * on success.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.Analytics.MixpanelService

class CommentsGivenAction(private val fragment: RouteDetailFragment) : (Boolean) -> Unit {
  override fun invoke(success: Boolean): Unit {
    if (success) {
      MixpanelService.User.Routes.IncrementRouteCommentsGiven(fragment.context)
    }
  }
}
