/*
 * Renders the profile avatar as a Compose content lambda whose click behaviour depends on whose
 * profile is shown.
 */
package se.talrolor.garraro.ui.profile

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.stfalcon.imageviewer.StfalconImageViewer
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.utils.SpinnerSize
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.ui.components.ProfileAvatar

internal class ProfileAvatarContent(private val uid:String?, private val profile:UserModel,
private val fragment: ProfileFragment):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        // Size 80 is fixed and the premium flag comes from the profile; the user ID is passed
        // through unchanged, possibly null.
        ProfileAvatar(
            userId = uid,
            size = 80,
            isPremium = profile.isPremium,
            Modifier.clickable {
                // Another user's avatar opens a full-screen viewer of their profile image; nothing
                // happens when no image URI is known.
                if (fragment.isOtherUser) {
                    fragment.profileImageUri?.let { uri ->
                        StfalconImageViewer.Builder<Uri>(
                            fragment.requireContext(),
                            listOf(uri)
                        ) { view, _uri ->
                            view.setImage(_uri, SpinnerSize.BIG)
                        }.withBackgroundColorResource(R.color.colorBackgroundDark)
                            .withHiddenStatusBar(true)
                            .show()
                    }
                } else {
                    // On the viewer's own profile the click opens the fragment's media bottom
                    // sheet instead.
                    fragment.openMediaBottomSheet()
                }
            }
        )

    }
}
