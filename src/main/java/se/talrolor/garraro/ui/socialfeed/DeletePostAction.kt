/*
 * Callback that, when invoked, asks the post detail fragment to delete the post it was built with.
 */
package se.talrolor.garraro.ui.socialfeed

import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel

class DeletePostAction(
    private val fragment: SocialFeedPostDetailFragment,
    private val post: FeedPostModel
) : () -> Unit {
    override fun invoke() {
        fragment.deletePost(post = post)
    }
}
