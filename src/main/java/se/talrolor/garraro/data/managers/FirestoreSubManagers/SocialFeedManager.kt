/*
 * Reads and writes social feed posts, comments, likes and reports in Firestore, with image uploads
 * and deletions handed to StorageManager and like toggling and post deletion handed to
 * CloudFunctionsManager. Creating or editing a post first settles the media in storage and only
 * then writes the post document through uploadPostData, which also shows the toast and logs
 * analytics. Reads parse each document into a model and then run a separate lookup per post in its
 * likes collection to set isLikedByMe. Results come back through callbacks from Firestore
 * completion listeners, so callers must not expect them to have arrived when a method returns.
 */
package se.talrolor.garraro.data.managers.FirestoreSubManagers

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.CommentModel
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.LikeModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostFields
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostReportModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostType
import se.talrolor.garraro.data.model.SocialFeedModels.MediaType
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.DispatchGroup
import se.talrolor.garraro.ui.socialfeed.SocialFeedListType
import timber.log.Timber

object SocialFeedManager {

    /**
     * Page size for getPosts; each call fetches at most this many documents after lastDoc.
     */
    const val POSTS_QUERY_LIMIT = 50L

    /**
     * Collection references are read once, when the object is first used, and shared by every
     * call.
     */
    private val socialFeedCollection: CollectionReference = FirestoreManager.socialFeedCollection
    private val socialFeedReports: CollectionReference = FirestoreManager.socialFeedReportsCollection

    // region Posts

    fun uploadPost(
            post: FeedPostModel,
            ctx: Context?,
            callback: (String?) -> Unit
    ) {
        // document() with no argument only creates a new ID on the client; nothing is written
        // until uploadPostData runs.
        val newPostRef =  socialFeedCollection.document()
        // The new ID goes to the caller at once, before any media upload or write has finished, so
        // it may name a post that never gets stored.
        callback(newPostRef.id)
        // Posts without media skip the storage step. With media, the post data is written only
        // after every upload has reported success; on failure just a toast is shown.
        if (!post.hasMedia()) return uploadPostData(false, newPostRef, post, ctx)

        post.content.media?.let { media ->
            uploadPostMedia(newPostRef.id, media) { success -> if (success) return@uploadPostMedia uploadPostData(false, newPostRef, post, ctx)
            else Toast.makeText(ctx, ctx?.getString(R.string.publish_failed), Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * The analytics event is logged before the write is sent, so it is recorded even when the add
     * fails.
     */
    fun uploadReport(report: FeedPostReportModel, ctx: Context?) {
        val data = report.getData()
        EventService.logEvent(Event.postReportSent, EventParameters(report.getEventParameters()))
        socialFeedReports.add(data).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Report submitted successfully
                Toast.makeText(ctx, ctx?.getString(R.string.post_reported), Toast.LENGTH_SHORT).show()

            } else {
                // Error: could not submit report
                Toast.makeText(ctx, ctx?.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reuses the post's existing ID, so uploadPostData(true, ...) merges into the stored document
     * instead of creating a new one.
     */
    fun editPost(
            post: FeedPostModel,
            deletedMedia: ArrayList<String>,
            ctx: Context?
    ) {
        val postRef = socialFeedCollection.document(post.id ?: "")
        updateMedia(postRef.id, post.content.media ?: arrayListOf(), deletedMedia) { success ->
            if (success) uploadPostData(true, postRef, post, ctx)
            else Toast.makeText(ctx, ctx?.getString(R.string.publish_failed), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the delete request for removed media without waiting for its result, then uploads the
     * remaining media. The callback reports only the upload outcome.
     */
    private fun updateMedia(
            postId: String,
            socialFeedMedia: ArrayList<SocialFeedMediaModel>,
            deletedMedia: ArrayList<String>,
            callback: (Boolean) -> Unit
    ) {

        // Items whose uri is Uri.EMPTY are dropped here. For example, three items of which one has
        // Uri.EMPTY pass two to uploadPostMedia.
        val uploadMedia = socialFeedMedia.filter { it.uri != Uri.EMPTY }.toCollection(ArrayList())
        if (deletedMedia.isNotEmpty()) deleteMedia(postId, deletedMedia)
        uploadPostMedia(postId, uploadMedia, callback)
    }

    /**
     * Shared final step for creating and editing posts. It writes the model's map with merge, then
     * shows a toast and sends analytics that depend on the editing flag.
     */
    internal fun uploadPostData(
            editing: Boolean,
            db: DocumentReference,
            post: FeedPostModel,
            ctx: Context?
    ) {
        val data = post.getData(editing)
        // Removes every entry whose value is null. With a merge write, this keeps the stored value
        // of such a field rather than overwriting it with null.
        data.values.removeAll(setOf(null))

        // With SetOptions.merge, fields absent from data keep their stored values, which lets an
        // edit send only the fields getData(true) produces.
        db.set(data, SetOptions.merge())
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        if (editing) {
                            Toast.makeText(ctx, ctx?.getString(R.string.post_edited), Toast.LENGTH_SHORT).show()
                            MixpanelService.Event.SocialFeed?.editPost(ctx, post)
                            val eventParams = EventParameters(
                                    hashMapOf(
                                            EventParameterKey.postId to post.id,
                                            EventParameterKey.userId to post.userId,
                                            EventParameterKey.postContentType to when {
                                                // The checks run in this order, and the first match
                                                // wins. A post that is both a YouTube link and has
                                                // media is logged as youtube, and one with both
                                                // media and a link as image.
                                                post.isYoutubeLink() -> EventParameterValue.youtube
                                                post.isTextOnly() -> EventParameterValue.text
                                                post.hasMedia() -> EventParameterValue.image
                                                post.hasLink() -> EventParameterValue.link
                                                else -> EventParameterValue.unknown
                                            }
                                    )
                            )
                            EventService.logEvent(Event.postEdited, eventParams)
                        } else {
                            Toast.makeText(ctx, ctx?.getString(R.string.post_published), Toast.LENGTH_SHORT).show()
                            // Only new posts are reported to AppsFlyer; edits go to Mixpanel and
                            // EventService alone.
                            MixpanelService.Event.SocialFeed?.publishPost(ctx, post)
                            AppsFlyerService.Event.publishPost(ctx)
                            val eventParams = EventParameters(
                                    hashMapOf(
                                            EventParameterKey.postId to post.id,
                                            EventParameterKey.userId to post.userId,
                                            EventParameterKey.postContentType to when {
                                                post.isYoutubeLink() -> EventParameterValue.youtube
                                                post.isTextOnly() -> EventParameterValue.text
                                                post.hasMedia() -> EventParameterValue.image
                                                post.hasLink() -> EventParameterValue.link
                                                else -> EventParameterValue.unknown
                                            }
                                    )
                            )
                            EventService.logEvent(Event.postCreated, eventParams)
                        }
                    } else {
                        Toast.makeText(ctx, ctx?.getString(R.string.publish_failed), Toast.LENGTH_SHORT).show()
                    }
                }
    }

    /**
     * Calls post exactly once with the parsed model, or with null when the read fails, the
     * document is missing, its type is UNKNOWN, or the like lookup fails.
     */
    fun getPost(
            postId: String,
            userId: String,
            post: (FeedPostModel?) -> Unit
    ) {
        // Uses FirestoreManager.socialFeedCollection directly rather than the cached field. Both
        // come from the same property.
        val docRef = FirestoreManager.socialFeedCollection.document(postId)
        docRef.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val doc = task.result
                if (doc.exists()) {
                    val model = FeedPostModel()
                    val item = doc.data as HashMap<String, Any>
                    model.parse(item, doc.id)
                    // isCurrentUsersPost compares the given userId with the stored author. An
                    // empty userId matches only a post whose userId is also empty.
                    model.apply { isCurrentUsersPost = userId == model.userId }
                    // Documents that parse to FeedPostType.UNKNOWN are treated as unreadable and
                    // yield null rather than a partial model.
                    if (model.type == FeedPostType.UNKNOWN) return@addOnCompleteListener post(null)
                    // Fetch user like
                    if (userId != "") {
                        // A like is modelled as a document keyed by the user's ID in the post's
                        // likes collection, so its mere existence means liked.
                        val likesRef = FirestoreManager.getSocialFeedPostLikesCollection(doc.id).document(userId)
                        likesRef.get().addOnCompleteListener { taskLikes ->
                            if (taskLikes.isSuccessful) {
                                try {
                                    val liked = taskLikes.result?.exists() ?: false
                                    model.apply { this.isLikedByMe = liked }
                                    return@addOnCompleteListener post(model)
                                } catch (e: Exception) {
                                    post(null)
                                    Timber.tag("fetch posts error").d(e)
                                }
                            } else post(null).also {
                                Timber.tag("fetch posts error").d(taskLikes.exception)
                            }
                        }
                    } else return@addOnCompleteListener post(model)
                }
                else post(null)
            } else post(null).also {
                Timber.tag("fetch posts error").d(task.exception)
            }
        }
    }

    /**
     * Pages through feed posts. lastDoc is the cursor from the previous page's newLastDoc, or null
     * for the first page, and posts receives the parsed models.
     */
    fun getPosts(
            lastDoc: DocumentSnapshot?,
            listType: SocialFeedListType,
            country: String?,
            currentUserId: String,
            otherUserId: String? = null,
            isRankingEnabled: Boolean,
            newLastDoc: (DocumentSnapshot) -> Unit,
            posts: (ArrayList<FeedPostModel>) -> Unit
    ) {
        // For LOCAL without a country or USER without otherUserId, the method returns here and
        // neither callback is ever called.
        var query: Query? = when (listType) {
            SocialFeedListType.GLOBAL ->  FirestoreManager.socialFeedGlobalPostsQuery
            SocialFeedListType.LOCAL -> FirestoreManager.getSocialFeedLocalPostsQuery(
                country ?: return
            )
            SocialFeedListType.USER -> FirestoreManager.getSocialFeedUserPostsQuery(
                otherUserId ?: return
            )
            SocialFeedListType.YOU ->  FirestoreManager.getSocialFeedUserPostsQuery(currentUserId)
            else -> FirestoreManager.socialFeedGlobalPostsQuery
        }

        // Only GLOBAL and LOCAL feeds are ordered by ranking. When ranking is on, ranking is the
        // primary sort and creation time breaks ties; otherwise posts are newest first.
        val includePinned = listType == SocialFeedListType.GLOBAL || listType == SocialFeedListType.LOCAL
        if (isRankingEnabled && includePinned) query = query?.orderBy(FeedPostFields.RANKING.field, Query.Direction.DESCENDING)

        query = query
                ?.orderBy(FeedPostFields.CREATED.fieldName,Query.Direction.DESCENDING)
        // startAfter takes the snapshot's values for the ordered fields, so the cursor must come
        // from a query with the same listType and ranking flag.
        lastDoc?.let { query = query?.startAfter(it) }
        query = query?.limit(POSTS_QUERY_LIMIT)
        // The YOU list keeps hidden posts, so users still see their own hidden posts; every other
        // list filters them out.
        if (listType != SocialFeedListType.YOU) query = query?.whereEqualTo(FeedPostFields.IS_HIDDEN.field, false)

        val responsePosts = ArrayList<FeedPostModel>()
        //fetch posts
        query?.get()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    // newLastDoc gets the last raw document before UNKNOWN posts are filtered out.
                    // For example, a page of 50 with 3 unknown yields 47 posts, and the next page
                    // still starts after the 50th document. An empty page makes this index -1, the
                    // access throws, and the catch below returns the empty list without calling
                    // newLastDoc.
                    task.result?.let { doc ->
                        doc.documents[doc.documents.size - 1].let { newLastDoc(it) }
                        // Each like lookup is bracketed by enter and leave on this group, whose
                        // notify block hands responsePosts to posts. leave runs on both the
                        // success and failure paths so every enter is matched.
                        val group = DispatchGroup()
                        group.notify {
                            return@notify posts(responsePosts)
                        }
                        for ((i, it) in doc.documents.withIndex()) {
                            val model = FeedPostModel()
                            val item = it.data as HashMap<String, Any>
                            model.parse(item, it.id)
                            model.apply {
                                // Reset before the lookup, so a post whose like read fails, or a
                                // signed-out user, shows as not liked.
                                isLikedByMe = false
                                isCurrentUsersPost = currentUserId == model.userId
                            }
                            if (model.type == FeedPostType.UNKNOWN) continue
                            // The model is added before its like result arrives. The async
                            // listener then updates the same instance in place.
                            responsePosts.add(model)
                            // if not logged in skip like fetching process
                            if (currentUserId == "") continue
                            // Fetch user like
                            val likesRef = FirestoreManager.getSocialFeedPostLikesCollection(task.result!!.documents[i].id).document(currentUserId)
                            group.enter()
                            likesRef.get().addOnCompleteListener { taskLikes ->
                                run {
                                    if (taskLikes.isSuccessful) {
                                        try {
                                            val liked = taskLikes.result?.exists() ?: false
                                            model.apply { this.isLikedByMe = liked }
                                        } catch (e: java.lang.Exception) {
                                            Timber.tag("fetch posts error").d(e)
                                        }
                                    } else {
                                        Timber.tag("fetch posts error").d(taskLikes.exception)
                                    }
                                    group.leave()
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    return@addOnCompleteListener posts(responsePosts).also {
                        Timber.tag("fetch posts error").d(e)
                    }
                }
            } else {
                // On a failed query posts still receives a list, which is empty here, so callers
                // always get an answer once the query has been issued.
                posts(
                    responsePosts
                )
                Timber.tag("fetch posts error").d(task.exception)
            }
        }
    }

    /**
     * Delegates the like toggle to CloudFunctionsManager; no local state or isLikedByMe is updated
     * here.
     */
    fun toggleLike(userId: String, userName: String, postId: String) = CloudFunctionsManager.toggleSocialFeedPostLike(userId, userName, postId)

    fun getComments(postId: String, callback: (ArrayList<CommentModel>) -> Unit) {
        // Comments are returned oldest first; the field is named by a literal string rather than
        // FeedPostFields.
        val query = FirestoreManager.getSocialFeedPostCommentsCollection(postId).orderBy("created", Query.Direction.ASCENDING)
        query.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    // The callback runs only on success. On a failed query or a parse exception
                    // the error is logged and callback is never invoked.
                    callback(task.result!!.let { result ->
                        val comments = ArrayList<CommentModel>()
                        for (document in result) {
                            val data = document.data as HashMap<String, Any?>
                            val comment = CommentModel(data)
                            // parentId and id are not read from the stored data; they come from
                            // the query path and the document key.
                            comment.parentId = postId
                            comment.id = document.id
                            comments.add(comment)
                        }
                        comments
                    })
                } catch (e: java.lang.Exception) {
                    Timber.tag("fetch comments error").d(e)
                }
            } else Timber.tag("fetch comments error").d(task.exception)
        }
    }

    fun getLikes(postId: String, callback: (ArrayList<LikeModel>) -> Unit) {
        // Likes are ordered newest first. As in getComments, a failure is only logged and callback
        // is not called.
        val query = FirestoreManager.getSocialFeedPostLikesCollection(postId).orderBy("created", Query.Direction.DESCENDING)
        query.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    callback(task.result!!.let { result ->
                        val likes = ArrayList<LikeModel>()
                        for (document in result) {
                            // Entries for which parseFromFirebase returns null are skipped, so the
                            // list can be shorter than the number of documents.
                            val like = LikeModel.parseFromFirebase(document.data)
                            like?.id = document.id
                            like?.let { likes.add(it) }
                        }
                        likes
                    })
                } catch (e: java.lang.Exception) {
                    Timber.tag("fetch posts error").d(e)
                }
            } else Timber.tag("fetch posts error").d(task.exception)
        }
    }

    /**
     * Creates the comment ID on the client first, so uploaded media and the written document share
     * it. The copy carries the ID and the caller's model is left unchanged.
     */
    fun postComment(postId: String, commentModel: CommentModel, onCompletion: (Boolean) -> Unit) {
        val doc = FirestoreManager.getSocialFeedPostCommentsCollection(postId).document()
        val comment = commentModel.copy().apply { this.id = doc.id }

        try {
            // The media check uses the original model. The copy made above is what gets uploaded
            // and written.
            if (commentModel.hasMedia()) {
                uploadCommentMedia(postId, comment) { success ->
                    if (success) return@uploadCommentMedia postCommentData(doc, postId, comment) { posted ->
                        // Images of a comment whose write failed are removed as well.
                        if (!posted) StorageManager.deleteCommentImages(comment)
                        onCompletion(posted)
                    }
                    else {
                        // A failed upload still calls deleteCommentImages, so any images already
                        // stored for this comment are removed.
                        StorageManager.deleteCommentImages(comment)
                        return@uploadCommentMedia onCompletion(false)
                    }
                }
            } else return postCommentData(doc, postId, comment, onCompletion)
        } catch (exception: Exception) {
            Timber.tag("postCommentError").d(exception)
            // Only exceptions thrown while starting the work reach this catch; failures reported
            // later arrive through the callbacks.
            return onCompletion(false)
        }
    }

    /**
     * Writes the comment map with a plain set, replacing any existing document at ref.
     * onCompletion(true) comes after the server accepts the write and the comment event is logged.
     */
    internal fun postCommentData(
            ref: DocumentReference,
            postId: String,
            commentModel: CommentModel,
            onCompletion: (Boolean) -> Unit
    ) {
        val data = commentModel.data
        // Null values are stripped so the stored comment has no null fields.
        data.values.removeAll(setOf(null))
        ref.set(data).addOnSuccessListener {
            val eventParams = EventParameters(
                    hashMapOf(
                            EventParameterKey.postId to postId,
                    )
            )
            EventService.logEvent(Event.postCommentSent, eventParams)
            return@addOnSuccessListener onCompletion(true)
        }.addOnFailureListener { onCompletion(false) }
    }

    /**
     * Post deletion, including its media and subcollections if any, is left entirely to the cloud
     * function.
     */
    fun deletePost(postId: String) = CloudFunctionsManager.deletePost(postId)

    /**
     * Reports success as soon as the delete and image removal have been requested. The Firestore
     * delete's own result is not awaited, so true does not mean the document is gone.
     */
    fun deleteComment(postId: String, comment: CommentModel, onCompletion: (Boolean) -> Unit) {

        try {
            // When the comment has no id, or no reference is returned, no Firestore delete is
            // issued, but the event is still logged and images are still removed.
            comment.id?.let { FirestoreManager.getSocialFeedPostCommentRef(postId, it)?.delete() }
            val eventParams = EventParameters(
                    hashMapOf(
                            EventParameterKey.postId to postId,
                            EventParameterKey.text to comment.comment,
                            EventParameterKey.userId to comment.userId
                    )
            )
            EventService.logEvent(Event.postCommentDeleted, eventParams)
            StorageManager.deleteCommentImages(comment)
            return onCompletion(true)
        } catch (exception: Exception) {
            Timber.tag("deleteCommentError").d(exception)
            return onCompletion(false)
        }
    }

    private fun deleteMedia(postId: String, media: ArrayList<String>) {
        StorageManager.deleteMedia(postId, media)
    }

    private fun uploadPostMedia(
            postId: String,
            socialFeedMedia: ArrayList<SocialFeedMediaModel>,
            callback: (Boolean) -> Unit
    ) = StorageManager.uploadImages(postId, socialFeedMedia, callback)

    /**
     * Only IMAGE media is uploaded. Any other type, or a null media or type, reports success at
     * once, so postComment goes straight on to write the data.
     */
    private fun uploadCommentMedia(
            postId: String,
            commentModel: CommentModel,
            callback: (Boolean) -> Unit
    ) {
        when(commentModel.media?.type) {
            MediaType.IMAGE -> StorageManager.uploadCommentImages(postId, commentModel, callback)
            else -> callback(true)
        }
    }

    // endregion
}
