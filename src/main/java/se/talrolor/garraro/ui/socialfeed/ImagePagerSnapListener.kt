/*
 * Stores the page a post's media pager snaps to in CacheService.postMediaIndexes, keyed by post
 * id, and logs it. For example, snapping to page 2 stores 2 under that post's id, replacing any
 * earlier value.
 */
package se.talrolor.garraro.ui.socialfeed

import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.ui.common.OnSnapPositionChangeListener

import timber.log.Timber

class ImagePagerSnapListener(private val post: FeedPostModel) : OnSnapPositionChangeListener {
    override fun onSnapPositionChange(position: Int) {
        Timber.tag("scroll_pos_index").d("set ${post.id}, ${position}")
        CacheService.postMediaIndexes[post.id] =
            position
    }
}
