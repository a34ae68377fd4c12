/*
 * Declares callbacks for the actions on a feed post or comment; implementers override only the
 * ones they handle.
 */
package se.talrolor.garraro.ui.socialfeed

import se.talrolor.garraro.data.model.CommentModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel

/**
 * Click callbacks for social feed items; every callback defaults to doing nothing.
 */
interface OnFeedPostClickListener {
    /**
     * This is the only callback here that accepts a null post.
     */
    fun onItemClicked(post: FeedPostModel?, listType: SocialFeedListType) {}
    /**
     * The like result is handed back through didLikeCallback instead of a return value.
     */
    fun onItemLikeClicked(post: FeedPostModel, didLikeCallback: (Boolean) -> Unit) {}
    fun onItemShowMoreClicked(post: FeedPostModel, listType: SocialFeedListType) {}
    fun onItemDeleteClicked(post: FeedPostModel) {}
    fun onItemBlockClicked(postId: String, listType: SocialFeedListType) {}
    fun onItemProfileClicked(userId: String) {}
    fun onItemLikesClicked(postId: String, listType: SocialFeedListType) {}
    fun onItemCommentsClicked(postId: String, listType: SocialFeedListType) {}
    fun onItemDeleteCommentClicked(comment: CommentModel) {}
}
