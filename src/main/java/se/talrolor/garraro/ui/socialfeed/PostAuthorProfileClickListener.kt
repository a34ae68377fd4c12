/*
 * Click handler for a post's author. It opens that author's profile fullscreen, sliding in from
 * the right. When the author is the signed-in user, the click does nothing, so users never open
 * their own profile from their posts.
 */
package se.talrolor.garraro.ui.socialfeed

import android.view.View

import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.ui.profile.ProfileFragment

class PostAuthorProfileClickListener(private val post: FeedPostModel,
                                     private val fragment: SocialFeedPostDetailFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (post.userId != (AuthManager.getCurrentUser()?.uid ?: "")) {
            fragment.activityCommunicator.navigateFullscreen(
                ProfileFragment.newInstance(post.userId),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }
}
