/*
 * Callback that receives a feed post and a list type; its default body does nothing.
 */
package se.talrolor.garraro.ui.socialfeed

import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel

interface OnFeedPostCommentClickListener {
    fun onClick(post: FeedPostModel, listType: SocialFeedListType) {}
}
