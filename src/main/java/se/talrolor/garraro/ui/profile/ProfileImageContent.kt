/*
 * Renders a profile's avatar as a circular ProfileAvatar, passing the user id and premium flag
 * straight through. Navigation goes through the hosting activity's ActivityCommunicator rather
 * than the fragment itself.
 */
package se.talrolor.garraro.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.components.ProfileAvatar

/**
 * The profile card's avatar. Tapping it opens the image full size in ProfileImageFragment.
 */
@Composable
fun ProfileImageContent(userId: String?, profile: UserModel, fragment: ProfileFragment) {
    // The click is off when userId is null, which is what lets userId!! in the lambda hold; if the
    // activity is not an ActivityCommunicator the as? cast gives null and the tap does nothing.
    // Clipping before clickable keeps the touch ripple inside the circle.
    ProfileAvatar(
        userId = userId,
        isPremium = profile.isPremium,
        modifier = Modifier
            .clip(CircleShape)
            .clickable(enabled = userId != null) {
                (fragment.activity as? ActivityCommunicator)?.navigateFullscreen(
                    ProfileImageFragment.newInstance(userId!!),
                    R.animator.fade_in,
                    R.animator.fade_out
                )
            }
    )
}
