/*
 * Holds the social feed screen's state as LiveData: paged post lists for the global, local, "you",
 * friends and single-user feeds, one standalone post, deals, and a few one-shot flags. Paging goes
 * through loadPosts. It reads a per-list Firestore cursor, asks SocialFeedManager for the next
 * page, strips blocked content and appends the result; friends posts come from FriendsRepository
 * instead. Likes, comments, edits and deletions are sent to the backend and mirrored locally at
 * once by copying the affected list, swapping in a copied post and posting the new list. After
 * construction every write uses postValue, so reading .value right after a write may still return
 * the previous list.
 */
package se.talrolor.garraro.ui.socialfeed

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.firestore.DocumentSnapshot

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.DealsManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SocialFeedManager
import se.talrolor.garraro.data.model.CommentModel
import se.talrolor.garraro.data.model.DealModel
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.FriendModel
import se.talrolor.garraro.data.model.LikeModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedLocationModel
import se.talrolor.garraro.data.repositories.BlockedContentRepository
import se.talrolor.garraro.data.repositories.FriendsRepository
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.ui.common.GarraroAlert

/**
 * Only the repositories and remote config are injected. Backend calls, the signed-in user and
 * analytics go through AuthManager, SocialFeedManager, DealsManager and the event services, which
 * are referenced directly.
 */
@HiltViewModel
class SocialFeedViewModel @Inject constructor(
    private val friendsRepository: FriendsRepository,
    private val blockedContentRepository: BlockedContentRepository,
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager
) :
    ViewModel() {

    /**
     * getPostsInList returns the fetched lists, so every local edit (add, update, delete, like,
     * comment, show more) lands in them. Pages from loadPosts never go into them directly: whole
     * lists arrive through updatePosts, while loadPosts, resetList and setLocalStartLoading only
     * clear them.
     */
    private val _fetchedGlobalPosts = MutableLiveData<ArrayList<FeedPostModel>>().apply { value = arrayListOf() }
    val fetchedGlobalPosts: LiveData<ArrayList<FeedPostModel>> = _fetchedGlobalPosts

    private val _fetchedLocalPosts = MutableLiveData<ArrayList<FeedPostModel>>().apply { value = arrayListOf() }
    val fetchedLocalPosts: LiveData<ArrayList<FeedPostModel>> = _fetchedLocalPosts

    private val _fetchedYouPosts = MutableLiveData<ArrayList<FeedPostModel>>().apply { value = arrayListOf() }
    val fetchedYouPosts: LiveData<ArrayList<FeedPostModel>> = _fetchedYouPosts

    private val _fetchedUserPosts = MutableLiveData<ArrayList<FeedPostModel>>().apply { value = arrayListOf() }
    val fetchedUserPosts: LiveData<ArrayList<FeedPostModel>> = _fetchedUserPosts

    /**
     * This list and its local, you and user counterparts build up the filtered pages that
     * loadPosts receives, one page appended per completed request. resetList clears them, and
     * clearOtherUser clears the user one; the per-post edit helpers never touch them.
     */
    private val _globalPosts = MutableLiveData<ArrayList<FeedPostModel>>().apply { value = arrayListOf() }
    val globalPosts: LiveData<ArrayList<FeedPostModel>> = _globalPosts

    private val _localPosts = MutableLiveData<ArrayList<FeedPostModel>>().apply { value = arrayListOf() }
    val localPosts: LiveData<ArrayList<FeedPostModel>> = _localPosts

    /**
     * The repository flow becomes LiveData and is cast so that resetList and the edit helpers can
     * post to it like the other lists. The cast relies on asLiveData returning a MutableLiveData,
     * and any later emission from the repository flow replaces what was posted here.
     */
    private var _friendsPosts: MutableLiveData<ArrayList<FeedPostModel>> =
        friendsRepository.friendsPosts.asLiveData() as MutableLiveData<ArrayList<FeedPostModel>>
    val friendsPosts: LiveData<ArrayList<FeedPostModel>> = _friendsPosts

    private val _youPosts = MutableLiveData<ArrayList<FeedPostModel>>().apply { value = arrayListOf() }
    val youPosts: LiveData<ArrayList<FeedPostModel>> = _youPosts

    private val _userPosts = MutableLiveData<ArrayList<FeedPostModel>>().apply { value = arrayListOf() }
    val userPosts: LiveData<ArrayList<FeedPostModel>> = _userPosts

    private val _deals = MutableLiveData<ArrayList<DealModel>>().apply { value = arrayListOf() }
    val deals: LiveData<ArrayList<DealModel>> = _deals

    /**
     * The post shown outside any list, handled as the NONE list type by the edit helpers. getPost
     * fills it and resetNonListPost clears it.
     */
    private val _nonListPost = MutableLiveData<FeedPostModel?>().apply { value = null }
    val nonListPost: LiveData<FeedPostModel?> = _nonListPost

    /**
     * Set true when getPost receives null. nonListPost stays null in that case, so this flag is
     * what separates a failed lookup from one still pending.
     */
    private val _nonListPostFailed = MutableLiveData<Boolean>().apply { value = false }
    val nonListPostFailed: LiveData<Boolean> = _nonListPostFailed

    /**
     * Friends loading state comes from the repository; setListLoading ignores FRIENDS, so no local
     * flag exists for it.
     */
    val isFriendsLoading = friendsRepository.friendsPostsLoading.asLiveData()
    private val _location = MutableLiveData<SocialFeedLocationModel?>().apply { value = null }
    val location: LiveData<SocialFeedLocationModel?> = _location

    /**
     * One-shot trigger: addPost raises it and resetNewPostTrigger lowers it. Until it is reset, a
     * new observer still receives true.
     */
    private val _newPostUploaded = MutableLiveData<Boolean>().apply { value = false }
    val newPostUploaded: LiveData<Boolean> = _newPostUploaded

    /**
     * Reads the repository's cached friend models without fetching. fetchFriendsPosts treats null
     * or empty as the cue to fetch them first.
     */
    val friends: List<FriendModel>?
        get() = friendsRepository.friendModels.value

    /**
     * Per-list Firestore cursors hold the last document of the previous page.
     * SocialFeedManager.getPosts receives it so the next page continues after it, and null means
     * the first page. The cursor callback in loadPosts updates them; resetList and clearOtherUser
     * reset them.
     */
    var lastGlobalDoc: DocumentSnapshot? = null
    var lastLocalDoc: DocumentSnapshot? = null
    var lastYouDoc: DocumentSnapshot? = null
    var lastUserDoc: DocumentSnapshot? = null

    /**
     * Set true when loadPosts starts a request for the list and false when its page arrives.
     * setLocalStartLoading also raises the local flag without starting a request.
     */
    var isGlobalLoading = false
    var isLocalLoading = false
    var isYouLoading = false
    var isUserLoading = false

    /**
     * Set once a page comes back with fewer than 50 posts, counted before blocked content is
     * removed. Reset together with the matching cursor.
     */
    var isGlobalLastItemReached = false
    var isLocalLastItemReached = false
    var isYouLastItemReached = false
    var isUserLastItemReached = false

    /**
     * Owner whose posts the USER list loads. It is passed to every getPosts call and is set only
     * by fetchOtherUserPosts and clearOtherUser.
     */
    private var otherUserId: String? = null

    /**
     * Deals are requested once, when the view model is created; nothing else in the class calls
     * loadDeals.
     */
    init {
        loadDeals()
    }

    fun resetNonListPost() {
        _nonListPost.postValue(null)
        _nonListPostFailed.postValue(false)
    }

    fun getPosts(listType: SocialFeedListType) {
        loadPosts(listType)
    }

    /**
     * Looks up one post for the current user and stores it as nonListPost, or raises
     * nonListPostFailed when the manager returns null. With nobody signed in, toString on the null
     * uid passes the text "null" as the user id.
     */
    fun getPost(postId: String) {
        SocialFeedManager.getPost(postId, AuthManager.currentUser?.uid.toString()) {
            if (it != null)
                _nonListPost.postValue(it)
            else
                _nonListPostFailed.postValue(true)
        }
    }

    /**
     * Maps a list type to the LiveData the edit helpers modify: a fetched list, or the
     * repository-backed friends list. NONE falls to the global fetched list, so each edit helper
     * branches on NONE before calling this.
     */
    fun getPostsInList(list: SocialFeedListType): MutableLiveData<ArrayList<FeedPostModel>> {
        return when (list) {
            SocialFeedListType.GLOBAL -> _fetchedGlobalPosts
            SocialFeedListType.LOCAL -> _fetchedLocalPosts
            SocialFeedListType.YOU -> _fetchedYouPosts
            SocialFeedListType.FRIENDS -> _friendsPosts
            SocialFeedListType.USER -> _fetchedUserPosts
            else -> _fetchedGlobalPosts
        }
    }

    /**
     * Applied with postValue, so a loadPosts call made right after may still read the previous
     * country.
     */
    fun setupLocation(
        location: SocialFeedLocationModel?
    ) {
        _location.postValue(location)
    }

    /**
     * The cursor and last-item flag are reset synchronously, so the new request starts at the
     * first page even though the emptied lists are only posted. A refresh event is logged
     * afterwards.
     */
    fun reloadData(listType: SocialFeedListType) {
        resetList(listType)
        getPosts(listType)
        EventService.logEvent(Event.socialFeedRefreshed)
    }

    /**
     * FRIENDS keeps no cursor or flags here, so only its LiveData is emptied. NONE is left alone.
     */
    private fun resetList(list: SocialFeedListType) {
        when (list) {
            SocialFeedListType.GLOBAL -> {
                lastGlobalDoc = null
                isGlobalLastItemReached = false
                _fetchedGlobalPosts.postValue(arrayListOf())
                _globalPosts.postValue(arrayListOf())
            }
            SocialFeedListType.LOCAL -> {
                lastLocalDoc = null
                isLocalLastItemReached = false
                _fetchedLocalPosts.postValue(arrayListOf())
                _localPosts.postValue(arrayListOf())
            }
            SocialFeedListType.YOU -> {
                lastYouDoc = null
                isYouLastItemReached = false
                _fetchedYouPosts.postValue(arrayListOf())
                _youPosts.postValue(arrayListOf())
            }
            SocialFeedListType.FRIENDS -> _friendsPosts.postValue(arrayListOf())
            SocialFeedListType.USER -> {
                lastUserDoc = null
                isUserLastItemReached = false
                _fetchedUserPosts.postValue(arrayListOf())
                _userPosts.postValue(arrayListOf())
            }
            else -> {}
        }
    }

    /**
     * Replaces a whole fetched list. FRIENDS and NONE are ignored.
     */
    fun updatePosts(listType: SocialFeedListType, posts: ArrayList<FeedPostModel>) {
        when (listType) {
            SocialFeedListType.GLOBAL -> _fetchedGlobalPosts.postValue(posts)
            SocialFeedListType.LOCAL -> _fetchedLocalPosts.postValue(posts)
            SocialFeedListType.YOU -> _fetchedYouPosts.postValue(posts)
            SocialFeedListType.USER -> _fetchedUserPosts.postValue(posts)
            else -> {}
        }
    }

    private fun loadDeals() {
        DealsManager.getDeals {
            _deals.postValue(it)
        }
    }

    /**
     * Returns the post with that id from the list's current value, or null when the list is unset
     * or has no match. For NONE it returns nonListPost whatever its id.
     */
    fun getPostToEdit(postId: String, listType: SocialFeedListType): FeedPostModel? {
        return when (listType) {
            SocialFeedListType.GLOBAL -> fetchedGlobalPosts.value?.firstOrNull { it.id == postId }
            SocialFeedListType.LOCAL -> fetchedLocalPosts.value?.firstOrNull { it.id == postId }
            SocialFeedListType.YOU -> fetchedYouPosts.value?.firstOrNull { it.id == postId }
            SocialFeedListType.FRIENDS -> friendsPosts.value?.firstOrNull { it.id == postId }
            SocialFeedListType.USER -> fetchedUserPosts.value?.firstOrNull { it.id == postId }
            SocialFeedListType.NONE -> nonListPost.value
        }
    }

    /**
     * Stores the user id before loading so loadPosts passes it to the manager. The callback
     * receives the filtered page before the USER lists are updated. A later call continues from
     * lastUserDoc, even for another user, unless clearOtherUser has reset it.
     */
    fun fetchOtherUserPosts(userId: String?, callback: (ArrayList<FeedPostModel>) -> Unit) {
        otherUserId = userId
        loadPosts(SocialFeedListType.USER, callback)
    }

    /**
     * Forgets the user and clears both USER lists, the cursor and the last-item flag, so the next
     * fetchOtherUserPosts starts at the first page. isUserLoading is left unchanged.
     */
    fun clearOtherUser() {
        otherUserId = null
        _fetchedUserPosts.postValue(arrayListOf())
        _userPosts.postValue(arrayListOf())
        lastUserDoc = null
        isUserLastItemReached = false
    }

    /**
     * Runs in viewModelScope, so the work is cancelled with the view model. When no friend models
     * are cached they are requested before the friends' posts.
     */
    fun fetchFriendsPosts() {
        viewModelScope.launch {
            if (friends.isNullOrEmpty()) {
                friendsRepository.fetchFriendModels()
            }
            friendsRepository.fetchFriendsPosts()
        }
    }

    /**
     * Shared paging path for every list type except FRIENDS, which is handed to fetchFriendsPosts
     * right after the empty-list step.
     */
    private fun loadPosts(postsList: SocialFeedListType, callback: ((ArrayList<FeedPostModel>) -> Unit)? = null) {
        setListLoading(postsList, true)
        val posts = when (postsList) {
            SocialFeedListType.GLOBAL -> _fetchedGlobalPosts
            SocialFeedListType.LOCAL -> _fetchedLocalPosts
            SocialFeedListType.YOU -> _fetchedYouPosts
            else -> null
        }
        // Only GLOBAL, LOCAL and YOU resolve to a list here. When its value is null or empty a
        // fresh empty list is posted; USER and FRIENDS skip this step.
        if (posts?.value.isNullOrEmpty())
            posts?.postValue(arrayListOf())

        if (postsList == SocialFeedListType.FRIENDS) {
            fetchFriendsPosts()
            return
        }

        // NONE falls through to the global cursor.
        val lastItem = when (postsList) {
            SocialFeedListType.GLOBAL -> lastGlobalDoc
            SocialFeedListType.LOCAL -> lastLocalDoc
            SocialFeedListType.YOU -> lastYouDoc
            SocialFeedListType.USER -> lastUserDoc
            else -> lastGlobalDoc
        }

        // Arguments in order: the cursor, the list type, the location's country (null when no
        // location is set), the signed-in uid, the other user's id, the remote ranking switch, a
        // callback that stores the new cursor, and the trailing callback that receives the page.
        SocialFeedManager.getPosts(
            lastItem,
            postsList,
            country = _location.value?.country,
            AuthManager.currentUser?.uid ?: "",
            otherUserId,
            firebaseRemoteConfigManager.socialFeedRankingEnabled(),
            { newLastDoc ->
                when (postsList) {
                    // Each list stores its cursor from this callback, so the next loadPosts for
                    // that list continues after this page. FRIENDS and NONE keep no cursor.
                    SocialFeedListType.GLOBAL -> lastGlobalDoc = newLastDoc
                    SocialFeedListType.LOCAL -> lastLocalDoc = newLastDoc
                    SocialFeedListType.YOU -> lastYouDoc = newLastDoc
                    SocialFeedListType.USER -> lastUserDoc = newLastDoc
                    else -> {}
                }
            }
        ) {
            // Drops posts whose userId is in getBlockedAndBlockedByIds or whose id is in
            // getBlockedPostIds. Example: a page of 50 with 2 posts by such a user and 1 hidden
            // post leaves 47.
            val posts =
                ArrayList(it.filter { !(blockedContentRepository.getBlockedAndBlockedByIds().contains(it.userId) || blockedContentRepository.getBlockedPostIds().contains(it.id)) })
            // On each remaining post, retainAll removes in place any preview comments written by
            // users in the same id set.
            posts.forEach { mItem ->
                mItem.latestComments.retainAll { !blockedContentRepository.getBlockedAndBlockedByIds().contains(it.userId) }
            }
            callback?.invoke(posts)

            // The loading flag drops before the lists are updated. Each new list is a copy of the
            // current value with the page appended, so the list observers already hold is not
            // modified.
            setListLoading(postsList, false)
            when (postsList) {
                SocialFeedListType.GLOBAL -> {
                    val list = ArrayList(_globalPosts.value!!)
                    list.addAll(posts)
                    _globalPosts.postValue(list)

                    // The threshold uses the raw page size, not the filtered posts. With 50
                    // returned and 3 filtered out the feed is not marked finished; with 30
                    // returned it is.
                    if (it.size < 50)
                        isGlobalLastItemReached = true
                }
                SocialFeedListType.LOCAL -> {
                    val list = ArrayList(_localPosts.value!!)
                    list.addAll(posts)
                    _localPosts.postValue(list)

                    if (it.size < 50)
                        isLocalLastItemReached = true
                }
                SocialFeedListType.YOU -> {
                    val list = ArrayList(_youPosts.value!!)
                    list.addAll(posts)
                    _youPosts.postValue(list)

                    if (it.size < 50)
                        isYouLastItemReached = true
                }
                SocialFeedListType.USER -> {
                    val list = ArrayList(_userPosts.value!!)
                    list.addAll(posts)
                    _userPosts.postValue(list)

                    if (it.size < 50)
                        isUserLastItemReached = true
                }
                else -> {}
            }
        }
    }

    /**
     * Raises newPostUploaded, then puts the post at the top of the fetched global, local, you and
     * user lists. The friends list and nonListPost are left out.
     */
    fun addPost(newPost: FeedPostModel) {
        _newPostUploaded.postValue(true)
        SocialFeedListType.values().forEach {
            if (it != SocialFeedListType.NONE && it != SocialFeedListType.FRIENDS)
                addPostInList(newPost, it)
        }
    }

    fun resetNewPostTrigger() {
        _newPostUploaded.postValue(false)
    }

    /**
     * The list's value must be non-null, since it is read with !!. A copy with the post at index 0
     * is posted, so observers get a new list object.
     */
    private fun addPostInList(newPost: FeedPostModel, list: SocialFeedListType) {
        val posts = getPostsInList(list)
        val updatedPosts = ArrayList(posts.value!!)
        updatedPosts.add(0, newPost)
        posts.postValue(updatedPosts)
    }

    /**
     * Visits all six list types, so a matching post in the friends list and in nonListPost is
     * replaced too.
     */
    fun updatePost(post: FeedPostModel) {
        SocialFeedListType.values().forEach { updatePostInList(post, it) }
    }

    /**
     * Each list receives its own deepCopy result instead of the caller's object. A list without
     * that id is not posted.
     */
    private fun updatePostInList(post: FeedPostModel, list: SocialFeedListType) {
        if (list != SocialFeedListType.NONE) {
            val posts = getPostsInList(list)
            val updatedPosts = ArrayList(posts.value!!)
            val index = updatedPosts.indexOfFirst { it.id == post.id }
            if (index != -1) {
                updatedPosts[index] = post.deepCopy()
                posts.postValue(updatedPosts)
            }
        } else {
            if (nonListPost.value?.id == post.id)
                _nonListPost.postValue(post.deepCopy())
        }
    }

    /**
     * The deletion event's content type comes from the first check that matches, in the order
     * YouTube, text only, media, link, then unknown. A YouTube post is logged as youtube even if
     * hasLink also holds. The backend delete is requested, and the post leaves the local lists
     * without waiting.
     */
    fun deletePost(context: Context?, post: FeedPostModel) {
        EventService.logEvent(
            Event.postDeleted,
            EventParameters(
                hashMapOf(
                    EventParameterKey.postId to post.id,
                    EventParameterKey.userId to post.userId,
                    EventParameterKey.postContentType to if (post.isYoutubeLink()) EventParameterValue.youtube
                    else if (post.isTextOnly()) EventParameterValue.text
                    else if (post.hasMedia()) EventParameterValue.image
                    else if (post.hasLink()) EventParameterValue.link
                    else EventParameterValue.unknown
                )
            )
        )
        MixpanelService.Event.SocialFeed.deletePost(context, post)
        SocialFeedManager.deletePost(post.id)

        // deletePostInList skips NONE, so a deleted post held as nonListPost stays there.
        SocialFeedListType.values().forEach { deletePostInList(post.id, it) }
    }

    private fun deletePostInList(postId: String?, list: SocialFeedListType) {
        if (list != SocialFeedListType.NONE) {
            val posts = getPostsInList(list)
            val updatedPosts = ArrayList(posts.value!!)
            // The value found here is the matching post, not a position. remove then drops the
            // first element equal to it.
            val index = updatedPosts.firstOrNull { it.id == postId }
            if (index != null) {
                updatedPosts.remove(index)
                posts.postValue(updatedPosts)
            }
        }
    }

    /**
     * Likes from users in the blocked id set are removed. The rest replace the likes of the post
     * with that id in every list; for NONE, whatever post nonListPost holds receives them.
     */
    fun loadLikes(postId: String) {
        SocialFeedManager.getLikes(postId) {
            val likes =
                ArrayList(it.filter { !blockedContentRepository.getBlockedAndBlockedByIds().contains(it.userId) })
            SocialFeedListType.values()
                .forEach { list -> addLikesToPostInList(likes, postId, list) }
        }
    }

    private fun addLikesToPostInList(likes: ArrayList<LikeModel>, postId: String, list: SocialFeedListType) {
        if (list != SocialFeedListType.NONE) {
            val posts = getPostsInList(list)
            val updatedPosts = ArrayList(posts.value!!)
            val index = updatedPosts.indexOfFirst { it.id == postId }
            if (index != -1) {
                // The likes are set on a deepCopy result, not on the element of the current list
                // value.
                val post = updatedPosts[index].deepCopy()
                post.likes = likes
                updatedPosts[index] = post
                posts.postValue(updatedPosts)
            }
        } else {
            nonListPost.value?.let {
                val post = it.deepCopy()
                post.likes = likes
                _nonListPost.postValue(post)
            }
        }
    }

    /**
     * Same shape as loadLikes: the fetched comments, minus blocked authors, replace the post's
     * comments in every list. numberOfComments and latestComments are not recalculated here.
     */
    fun loadComments(postId: String) {
        SocialFeedManager.getComments(postId) {
            val comments =
                ArrayList(it.filter { !blockedContentRepository.getBlockedAndBlockedByIds().contains(it.userId) })
            SocialFeedListType.values()
                .forEach { list -> addCommentsToPostInList(comments, postId, list) }
        }
    }

    private fun addCommentsToPostInList(
        comments: ArrayList<CommentModel>,
        postId: String,
        list: SocialFeedListType
    ) {
        if (list != SocialFeedListType.NONE) {
            val posts = getPostsInList(list)
            val updatedPosts = ArrayList(posts.value!!)
            val index = updatedPosts.indexOfFirst { it.id == postId }
            if (index != -1) {
                val post = updatedPosts[index].deepCopy()
                post.comments = comments
                updatedPosts[index] = post
                posts.postValue(updatedPosts)
            }
        } else {
            // A new nonListPost is posted only when the comment list differs, since list equality
            // compares elements. This skips an emission when the fetched list matches the current
            // one.
            nonListPost.value?.takeIf { it.comments != comments }?.let {
                val post = it.deepCopy()
                post.comments = comments
                _nonListPost.postValue(post)
            }
        }
    }

    /**
     * Optimistic update: the comment is inserted locally without waiting for the manager's
     * callback. When the callback reports success, loadComments replaces the local comments with
     * the server's list.
     */
    fun postComment(postId: String, comment: CommentModel) {
        SocialFeedManager.postComment(postId, comment) {
            if (it)
                loadComments(postId)
        }
        SocialFeedListType.values().forEach { addCommentToPostInList(postId, comment, it) }
    }

    private fun addCommentToPostInList(
        postId: String,
        comment: CommentModel,
        list: SocialFeedListType
    ) {
        if (list != SocialFeedListType.NONE) {
            val posts = getPostsInList(list)
            val updatedPosts = ArrayList(posts.value!!)
            val index = updatedPosts.indexOfFirst { it.id == postId }
            if (index != -1) {
                val post = updatedPosts[index].deepCopy()
                // The count rises by one and the comment goes first, then latestComments is
                // rebuilt from the first two comments.
                post.numberOfComments++
                post.comments.add(0, comment)
                updatedPosts[index] = getPostWithLatestComments(post)
                posts.postValue(updatedPosts)
            }
        } else {
            nonListPost.value?.let {
                val post = it.deepCopy()
                post.numberOfComments++
                post.comments.add(0, comment)
                _nonListPost.postValue(getPostWithLatestComments(post))
            }
        }
    }

    /**
     * Keeps the first two comments as the preview and returns the same post it was given. Example:
     * comments [c, b, a] gives latestComments [c, b]; a single comment gives one; none gives an
     * empty list.
     */
    private fun getPostWithLatestComments(post: FeedPostModel): FeedPostModel {
        post.latestComments = ArrayList(post.comments.take(2))
        return post
    }

    /**
     * The backend result is ignored, and the comment is removed locally from every list right
     * away.
     */
    fun deleteComment(postId: String, comment: CommentModel) {
        SocialFeedManager.deleteComment(postId, comment) {}
        SocialFeedListType.values().forEach { deleteCommentInPostInList(postId, comment, it) }
    }

    private fun deleteCommentInPostInList(
        postId: String,
        comment: CommentModel,
        list: SocialFeedListType
    ) {
        if (list != SocialFeedListType.NONE) {
            val posts = getPostsInList(list)
            val updatedPosts = ArrayList(posts.value!!)
            val index = updatedPosts.indexOfFirst { it.id == postId }
            if (index != -1) {
                val post = updatedPosts[index].deepCopy()
                // The count drops by one and the first comment equal to the given one is removed,
                // then the two-comment preview is rebuilt.
                post.numberOfComments--
                post.comments.remove(comment)
                updatedPosts[index] = getPostWithLatestComments(post)
                posts.postValue(updatedPosts)
            }
        } else {
            nonListPost.value?.let {
                val post = it.deepCopy()
                post.numberOfComments--
                post.comments.remove(comment)
                _nonListPost.postValue(getPostWithLatestComments(post))
            }
        }
    }

    /**
     * A userId of "fail" returns before any analytics, backend call or local change. Analytics
     * follow the state before toggling: an unliked post logs a like to Mixpanel and AppsFlyer,
     * while a liked one logs an unlike to Mixpanel only.
     */
    fun toggleLike(context: Context?, userId: String, userName: String, post: FeedPostModel) {
        if (userId == "fail")
            return
        if (!post.isLikedByMe) {
            MixpanelService.Event.SocialFeed.likePost(context, post)
            AppsFlyerService.Event.likePost(context)
        } else
            MixpanelService.Event.SocialFeed.unlikePost(context, post)
        EventService.logEvent(
            Event.postLikedClicked,
            EventParameters(
                hashMapOf(
                    EventParameterKey.postId to post.id,
                    EventParameterKey.userId to userId,
                    EventParameterKey.likeType to if (!post.isLikedByMe) EventParameterValue.like else EventParameterValue.unlike
                )
            )
        )
        // The backend toggle is sent, and every list is flipped locally without waiting for a
        // result.
        SocialFeedManager.toggleLike(userId, userName, post.id)
        SocialFeedListType.values().forEach { toggleLikeOnPostInList(post, it) }
    }

    private fun toggleLikeOnPostInList(post: FeedPostModel, list: SocialFeedListType) {
        // nonListPost supplies the copy and its count, but the new liked state comes from the
        // passed post. If post.isLikedByMe is false, the stored post becomes liked and its count
        // rises by one.
        if (list == SocialFeedListType.NONE) {
            if (nonListPost.value != null) {
                val updatedPost = nonListPost.value?.deepCopy() ?: FeedPostModel()
                updatedPost.isLikedByMe = !post.isLikedByMe
                if (updatedPost.isLikedByMe)
                    updatedPost.numberOfLikes++
                else
                    updatedPost.numberOfLikes--
                _nonListPost.postValue(updatedPost)
            }
        } else {
            // The replacement is built from the passed post, not the list's element. A post with
            // isLikedByMe false and 4 likes becomes true with 5, and it is written only where a
            // post with the same id exists.
            val posts = getPostsInList(list)
            val updatedPosts = ArrayList(posts.value!!)
            val likedByMe = post.isLikedByMe
            val updatedPost = post.deepCopy()
            updatedPost.isLikedByMe = !likedByMe
            if (updatedPost.isLikedByMe)
                updatedPost.numberOfLikes++
            else
                updatedPost.numberOfLikes--
            val index = posts.value?.indexOfFirst { it.id == post.id }
            if (index != null) {
                if (index != -1) {
                    updatedPosts[index] = updatedPost
                    posts.postValue(updatedPosts)
                }
            }
        }
    }

    /**
     * Flips the expanded state only in the given list. For NONE, the passed post, flipped, becomes
     * nonListPost whatever it held before.
     */
    fun toggleShowMore(post: FeedPostModel, listType: SocialFeedListType) {
        if (listType != SocialFeedListType.NONE) {
            val posts = getPostsInList(listType)
            val updatedPost = post.deepCopy()
            val updatedPosts = ArrayList(posts.value!!)
            val index = updatedPosts.indexOfFirst { it.id == post.id }
            if (index != -1) {
                updatedPost.showMore = !updatedPost.showMore
                updatedPosts[index] = updatedPost
                posts.postValue(updatedPosts)
            }
        } else {
            val updatedPost = post.deepCopy()
            updatedPost.showMore = !updatedPost.showMore
            _nonListPost.postValue(updatedPost)
        }
    }

    /**
     * Marks the local list as loading and empties its fetched list. It starts no request and
     * leaves the cursor, _localPosts and isLocalLastItemReached unchanged.
     */
    fun setLocalStartLoading() {
        isLocalLoading = true
        _fetchedLocalPosts.postValue(arrayListOf())
    }

    /**
     * FRIENDS and NONE have no local flag; friends loading is tracked by isFriendsLoading.
     */
    private fun setListLoading(list: SocialFeedListType, isLoading: Boolean) {
        when (list) {
            SocialFeedListType.GLOBAL -> isGlobalLoading = isLoading
            SocialFeedListType.LOCAL -> isLocalLoading = isLoading
            SocialFeedListType.YOU -> isYouLoading = isLoading
            SocialFeedListType.USER -> isUserLoading = isLoading
            else -> {}
        }
    }

    /**
     * Shows a confirmation alert. Only the primary button hides the post in the repository and
     * then reloads the list from its first page, so the new request is filtered against the
     * updated block list.
     */
    fun blockPost(activity: Activity, postId: String, listType: SocialFeedListType) =
        GarraroAlert.Builder(activity)
            .setTitle(activity.getString(R.string.hide_content_title))
            .setDescription(activity.getString(R.string.hide_content_description))
            .setPrimaryButton(activity.getString((R.string.Yes))) {
                blockedContentRepository.blockPost(postId)
                reloadData(listType)
            }
            .setSecondaryButton(activity.getString(R.string.No))
            .build()
            .show()
}
