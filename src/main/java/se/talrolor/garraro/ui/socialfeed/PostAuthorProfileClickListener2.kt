/*
 * Behaves exactly like PostAuthorProfileClickListener. A click opens the post author's profile
 * fullscreen with right-slide animations, unless the post belongs to the signed-in user. It
 * differs only in writing the animation resources fully qualified.
 */
package se.talrolor.garraro.ui.socialfeed

import android.view.View

import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.ui.profile.ProfileFragment

class PostAuthorProfileClickListener2(
    private val post: FeedPostModel,
    private val fragment: SocialFeedPostDetailFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (post.userId != (AuthManager.getCurrentUser()?.uid ?: "")) {
            fragment.activityCommunicator.navigateFullscreen(
                ProfileFragment.newInstance(post.userId),
                se.talrolor.garraro.R.anim.slide_in_right,
                se.talrolor.garraro.R.anim.slide_out_right
            )
        }
    }
}
