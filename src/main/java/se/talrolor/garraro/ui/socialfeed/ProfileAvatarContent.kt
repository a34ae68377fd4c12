/*
 * Composable content that draws the post author's avatar at size 32, filling its container. The
 * premium flag comes from the post's public user; when that user is missing, the avatar counts as
 * not premium.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.ui.components.ProfileAvatar

class ProfileAvatarContent(private val post: FeedPostModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProfileAvatar(
            userId = post.userId,
            size = 32,
            isPremium = post.publicUser?.isPremium ?: false,
            modifier = Modifier.fillMaxSize()
        )
    }
}
