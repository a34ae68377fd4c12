/*
 * Draws a size-40 profile avatar for a route's user and treats unknown premium status as false.
 */
package se.talrolor.garraro.ui.routes

import androidx.compose.runtime.Composable
import se.talrolor.garraro.ui.components.ProfileAvatar

@Composable()
public fun RouteDetailUserAvatar(userId: String, isPremium: Boolean?): Unit {
  ProfileAvatar(userId, 40, isPremium ?: false)
}
