/*
 * Holds the draft social feed post being written or edited, starting from the given post or a new
 * FeedPostModel, and exposes it as LiveData along with link and skeleton visibility flags and a
 * list of deleted media ids. The screen reads the draft through newPost and the query methods and
 * changes it through the setters. Most setters change the current post object in place and then
 * repost it with postValue so observers run again, while swapItems posts a reordered deepCopy.
 */
package se.talrolor.garraro.ui.socialfeed

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Collections
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedLinkModel
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedLocationModel
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedMediaModel

class CreateSocialFeedPostViewModel(post: FeedPostModel?) : ViewModel() {
    /**
     * A null argument starts a blank draft; otherwise edits go to the post that was passed in.
     */
    private val _newPost = MutableLiveData(post ?: FeedPostModel())
    val newPost: LiveData<FeedPostModel> =_newPost

    private val _showLink = MutableLiveData(false)
    val showLink: LiveData<Boolean> =_showLink

    private val _showLinkSkeleton = MutableLiveData(false)
    val showLinkSkeleton: LiveData<Boolean> =_showLinkSkeleton

    /**
     * Ids of removed media whose uri was Uri.EMPTY, the items the pager adapter loads from storage
     * by id rather than from a local uri; shown code only adds to it, and reset leaves it as is.
     */
    private val _deletedMediaIds = MutableLiveData(arrayListOf<String>())
    val deletedMediaIds: LiveData<ArrayList<String>> =_deletedMediaIds

    fun reset() {
        _newPost.value = FeedPostModel()
        _showLink.value = false
    }

    /**
     * A link counts as started even with a blank url, unlike hasLink, which needs a non-blank url.
     */
    fun hasStartedPost(): Boolean =
        newPost.value?.content.let { content ->
            !content?.title.isNullOrBlank() || !content?.description.isNullOrBlank() ||
                    !getMedia().isEmpty() || getLink() != null
        }

    fun getMedia(): ArrayList<SocialFeedMediaModel> = newPost.value?.content?.media ?: arrayListOf()

    fun getLink() = newPost.value?.content?.link

    fun hasLink(): Boolean = newPost.value?.content?.link != null && newPost.value?.content?.link?.url?.isNotBlank() == true

    fun hasMedia(): Boolean = newPost.value?.content?.media?.isNotEmpty() == true

    fun setTitle(title: String) {
        val post = newPost.value
        post?.content?.title = title
        _newPost.postValue(post)
    }

    fun setDescription(description: String) {
        val post = newPost.value
        post?.content?.description = description
        _newPost.postValue(post)
    }

    /**
     * Gives addMedia a list to append to; when the post or its content is null nothing is created
     * and the later addAll does nothing.
     */
    private fun createMediaArrayIfNull(post: FeedPostModel?) {
        if(post?.content?.media == null) {
            post?.content?.media = arrayListOf()
        }
    }

    fun addMedia(socialFeedMedia: ArrayList<SocialFeedMediaModel>) {
        val post = newPost.value
        createMediaArrayIfNull(post)
        post?.content?.media?.addAll(socialFeedMedia)
        _newPost.postValue(post)
    }

    fun deleteMedia(socialFeedMedia: SocialFeedMediaModel) {
        val post = newPost.value
        post?.content?.media?.remove(socialFeedMedia)
        if (socialFeedMedia.uri == Uri.EMPTY) {
            val deletedIds = _deletedMediaIds.value
            socialFeedMedia.id?.let { id ->
                deletedIds?.add(id)
            }
            _deletedMediaIds.value = deletedIds
        }
        _newPost.postValue(post)
    }

    /**
     * Moves the item at from to index to by adjacent swaps, shifting the items in between: with
     * media A,B,C,D, moving from 0 to 2 swaps 0/1 then 1/2, giving B,C,A,D.
     */
    fun swapItems(from: Int, to: Int) {
        val post = newPost.value?.deepCopy()
        val media = post?.content?.media

        if (from < to) {
            for (i in from until to) {
                Collections.swap(media, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(media, i, i - 1)
            }
        }
        post?.content?.media = media
        _newPost.postValue(post)
    }

    fun addPosition(pos: SocialFeedLocationModel) {
        val post = newPost.value
        post?.location = pos
        _newPost.postValue(post)
    }

    fun addLink(link: SocialFeedLinkModel?) {
        val post = newPost.value
        post?.content?.link = link
        _newPost.postValue(post)
    }

    fun removeLink() {
        showLink(false)
        val post = newPost.value
        post?.content?.link = null
        _newPost.postValue(post)
    }

    fun showLink(show: Boolean) {
        _showLink.value = show
    }

    fun showLinkSkeleton(show: Boolean) {
        _showLinkSkeleton.value = show
    }
}
