/*
 * Keeps the signed-in user's friend list, plus the routes and feed posts of those friends, in
 * state flows that observers collect. The friend list is loaded from Firestore when the repository
 * is built and again whenever setUserId switches users. fetchFriendsRoutes and fetchFriendsPosts
 * read whatever friend list is current, query each friend in parallel, drop ids that
 * BlockedContentRepository reports as blocked, sort newest first and emit. Each fetch clears its
 * list and raises its loading flag before it queries.
 */
package se.talrolor.garraro.data.repositories

import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.FriendModel
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostFields
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostType

@Singleton
class FriendsRepository
@Inject
constructor(
    blockedContentRepository: BlockedContentRepository
) {

    // Taken from the FirebaseAuth user at construction. While it is null, parsing skips every
    // friend document.
    private var currentUserId: String? = FirebaseAuth.getInstance().currentUser?.uid

    // Null means the friends are not loaded yet or are loading. An empty list means they loaded
    // and there are none.
    private val _friendModels = MutableStateFlow<List<FriendModel>?>(null)
    val friendModels = _friendModels.asStateFlow()

    private val _friendsRoutes = MutableStateFlow<List<Route>>(arrayListOf())
    val friendsRoutes = _friendsRoutes.asStateFlow()

    private val _friendsPosts = MutableStateFlow<ArrayList<FeedPostModel>>(ArrayList())
    val friendsPosts = _friendsPosts.asStateFlow()

    private val _friendsPostsLoading = MutableStateFlow(false)
    val friendsPostsLoading = _friendsPostsLoading.asStateFlow()

    private val _friendsRoutesLoading = MutableStateFlow(false)
    val friendsRoutesLoading = _friendsRoutesLoading.asStateFlow()

    // Read once at construction and then only used for `in` membership checks.
    private val blockedRouteIds = blockedContentRepository.getBlockedRouteIds()
    private val blockedPostsIds = blockedContentRepository.getBlockedPostIds()

    init {
        fetchFriendModelsSync()
    }

    // Acts only on a real change. The friend reload finishes later, so routes and posts are
    // cleared right away, and the friend list stays null until the Firestore callback emits.
    fun setUserId(userId: String) {
        if (this.currentUserId != userId) {
            this.currentUserId = userId
            fetchFriendModelsSync()
            _friendsRoutes.tryEmit(arrayListOf())
            _friendsPosts.tryEmit(arrayListOf())
        }
    }

    // A non-suspending variant built on a Task callback. It returns before the query completes.
    // Emitting null first lets observers see that a load is in progress.
    private fun fetchFriendModelsSync() {
        _friendModels.tryEmit(null)
        FirestoreManager.friendsQuery.get().continueWith { task ->
            val friendModels = task.result.documents.mapNotNull {
                // Documents whose parse returns null are dropped by mapNotNull. All documents are
                // dropped while no user id is set.
                FriendModel.parseFromFirebase(
                    data = it.data,
                    currentUserId = currentUserId ?: return@mapNotNull null,
                    docId = it.id
                )
            }
            _friendModels.tryEmit(friendModels)
        }
    }

    // A failed query is turned into null, so observers see the same null they see during loading.
    suspend fun fetchFriendModels() {
        _friendModels.emit(null)
        val friendModels = try {
            FirestoreManager.friendsQuery
                .get()
                .await()
        } catch (e: Exception) {
            null
        }
            ?.documents
            ?.mapNotNull {
                FriendModel.parseFromFirebase(
                    data = it.data,
                    currentUserId = currentUserId ?: return@mapNotNull null,
                    docId = it.id
                )
            }
        _friendModels.emit(friendModels)
    }

    suspend fun fetchFriendsRoutes() {
        // Friend ids are captured once at the start. If the friend list is still null, no queries
        // run.
        val friendsIds = friendModels.value?.map { it.userId } ?: emptyList()

        _friendsRoutes.emit(arrayListOf())
        _friendsRoutesLoading.emit(true)

        coroutineScope {
            val snapshots = try {
                // Each friend gets its own async query and catches its own exception. One failing
                // friend gives null while the others still return routes.
                friendsIds.map { friendID ->
                    async {
                        try {
                            FirestoreManager.getUserRouteQuery(
                                userId = friendID,
                                isCurrentUser = false
                            )
                                .get()
                                .await()
                        } catch (e: Exception) {
                            null
                        }
                    }
                }.awaitAll()
            } catch (e: Exception) {
                null
            }

            if (snapshots == null)
                return@coroutineScope

            val returnList = mutableListOf<Route>()

            snapshots.forEach {
                // Null snapshots from failed friends are skipped, as are documents without data on
                // the next lines.
                val documents = it?.documents ?: return@forEach

                for (document in documents) {
                    val data = document.data ?: continue

                    if (document.id !in blockedRouteIds) {
                        val route = Route(data as HashMap<String, Any>)
                        route.id = document.id
                        returnList.add(route)
                    }
                }
            }

            // Example: routes with startTimestamp 5 and 9 come out in the order 9, then 5.
            if (returnList.size > 1) {
                returnList.sortByDescending { it.startTimestamp }
            }

            // Check if user still has friends before emitting routes
            if (friendModels.value?.isNotEmpty() == true) {
                _friendsRoutes.emit(returnList)
            }

            // The loading flag drops whether or not routes were emitted above.
            _friendsRoutesLoading.emit(false)
        }
    }

    suspend fun fetchFriendsPosts() {
        // Without a user id the like lookups cannot be keyed, so the method returns before
        // touching any flow.
        val currentUserId = currentUserId ?: return
        val friendsIds = friendModels.value?.map { it.userId } ?: emptyList()

        _friendsPosts.emit(arrayListOf())
        _friendsPostsLoading.emit(true)

        coroutineScope {
            val allPosts = try {
                friendsIds.map { friendId ->
                    async {
                        val snapshot = try {
                            FirestoreManager.getSocialFeedUserPostsQuery(friendId)
                                .whereEqualTo(FeedPostFields.IS_HIDDEN.field, false)
                                .get()
                                .await()
                        } catch (e: Exception) {
                            // A failed friend query yields null for that friend, which
                            // filterNotNull later removes.
                            return@async null
                        }

                        // For each post, a nested async checks whether a like document keyed by
                        // the current user id exists in that post's likes collection. An error
                        // counts as not liked. The result is index-aligned with
                        // snapshot.documents.
                        val isLikedList = try {
                            snapshot.documents.map { document ->
                                async {
                                    try {
                                        val like = FirestoreManager.getSocialFeedPostLikesCollection(document.id)
                                                .document(currentUserId)
                                                .get()
                                                .await()
                                        like.exists()
                                    } catch (e: Exception) {
                                        false
                                    }
                                }
                            }.awaitAll()
                        } catch (e: Exception) {
                            // The fallback holds one false per document, keeping the same length
                            // so the index lookups below still line up.
                            snapshot.map { false }
                        }

                        val posts = mutableListOf<FeedPostModel>()

                        // Indices come from the full document list, so skipping a blocked post
                        // does not shift the like flags of later posts.
                        snapshot.documents.forEachIndexed { index, document ->
                            if (document.id !in blockedPostsIds) {
                                val post = FeedPostModel().apply {
                                    parse(document.data as HashMap<String, Any>, document.id)
                                    isLikedByMe = isLikedList[index]
                                    isCurrentUsersPost = false
                                }

                                // Posts whose type did not parse to a known value are left out.
                                if (post.type != FeedPostType.UNKNOWN) {
                                    posts.add(post)
                                }
                            }
                        }

                        posts
                    }
                }.awaitAll().filterNotNull().flatten()
            } catch (e: Exception) {
                emptyList()
            }

            // Example: posts created at 3, 7 and 5 are emitted in the order 7, 5, 3, wrapped in a
            // fresh ArrayList.
            _friendsPosts.emit(ArrayList(allPosts.sortedByDescending { it.created }))
            _friendsPostsLoading.emit(false)
        }
    }

}
