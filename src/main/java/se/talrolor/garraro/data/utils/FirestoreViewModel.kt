/*
 * Holds route and friend state as LiveData and fills it from Firestore queries built through
 * FirestoreManager, dropping routes, comments and creators listed by BlockedContentRepository. The
 * discover list is paginated. reloadAllRoutes stores a new query and local filters and resets the
 * cursor. getAllRoutes then fetches pages after lastVisibleRoute, guarded by isAllRoutesFetching
 * and latestQuery so only the newest request lands. A friends snapshot listener started in init
 * rebuilds friendModels, the sectioned friendList and unreadMessages on every change, and
 * badgeCount combines the last two. User, planned and favorite routes are fetched per call,
 * keeping the signed-in user's lists apart from other users'.
 */
package se.talrolor.garraro.data.utils

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.enums.SubscriptionState
import se.talrolor.garraro.data.extensions.isSameDayAs
import se.talrolor.garraro.data.local.LocalRouteFilter
import se.talrolor.garraro.data.local.QueryField
import se.talrolor.garraro.data.local.RouteQueryOrder
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.PlannedRouteField
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.RouteCommentModel
import se.talrolor.garraro.data.model.RouteDetails
import se.talrolor.garraro.data.model.RouteField
import se.talrolor.garraro.data.model.Row
import se.talrolor.garraro.data.model.RowType
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.model.UserProperty
import se.talrolor.garraro.data.model.getNrOfRoutesValue
import se.talrolor.garraro.data.repositories.BlockedContentRepository
import se.talrolor.garraro.data.repositories.FriendsRepository
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository
import se.talrolor.garraro.data.repositories.TrackedRidesRepository
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.services.UserPropertyService
import se.talrolor.garraro.ui.friends.Sections
import java.util.Date
import javax.inject.Inject

/**
 * Page size for the discover query; a page that returns fewer documents than this marks the end of
 * the collection.
 */
const val PAGINATION_SIZE = 50L

/**
 * Friend, blocking and subscription state come from the injected repositories, while Firestore and
 * auth calls go through FirestoreManager and AuthManager directly.
 */
class FirestoreViewModel @Inject constructor(
    private val trackedRidesRepository: TrackedRidesRepository,
    private val friendsRepository: FriendsRepository,
    private val blockedContentRepository: BlockedContentRepository,
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val premiumSubscriptionRepository: PremiumSubscriptionRepository
) : ViewModel() {

    val TAG = "FIRESTORE_VIEW_MODEL"

    /**
     * Discover results across all pages loaded so far. Later pages are appended to its current
     * list in place, then a de-duplicated copy is posted.
     */
    var allRoutes = MutableLiveData<List<Route>>()
    /**
     * Cursor for startAfter: the last raw document of the previous page, or null when the next
     * fetch must start from the first page.
     */
    private var lastVisibleRoute: DocumentSnapshot? = null
    /**
     * Set once a page comes back short; loadMoreAllRoutes then does nothing until a reload clears
     * it.
     */
    private var isLastBatchAllRoutes = false
    /**
     * Allows one page request at a time; getAllRoutes returns immediately while it is set.
     */
    private var isAllRoutesFetching = false
    /**
     * The page query most recently sent. A response whose query is not this instance is ignored,
     * so a reload discards results of pages requested before it.
     */
    private var latestQuery: Query? = null

    // The list of all routes currently being fetched
    var routes = MutableLiveData<ArrayList<Route>>()

    // All routes saved for a specific user
    var userRoutes = MutableLiveData<List<Route>>()
    /**
     * The signed-in user's own routes, kept apart from userRoutes so opening another profile does
     * not replace them.
     */
    var currentUserRoutes = MutableLiveData<List<Route>>()
    /**
     * Last id given to getUserRoutes, reused by refreshUserRoutes; may be null.
     */
    private var userRoutesUserId: String? = null

    // A user's friends and their specific info
    var friendList = MutableLiveData<ArrayList<Row>>()
    /**
     * Friendship documents from the live friends listener, sorted by updated time, newest first.
     */
    var friendModels = MutableLiveData<ArrayList<FriendsModel>>()
    /**
     * Sender ids of friendships whose last message is unread and was sent by someone other than
     * the signed-in user, one entry per friendship.
     */
    var unreadMessages = MutableLiveData<ArrayList<String>>()

    // All planned routes of the current user
    var userPlannedRoutes = MutableLiveData<List<PlannedRoute>>()
    /**
     * Planned routes of the signed-in user; the add, update and delete helpers below edit this
     * list locally without writing to Firestore.
     */
    var currentUserPlannedRoutes = MutableLiveData<List<PlannedRoute>>()


    // The current user's favorite routes
    private val _favoriteRoutes = MutableLiveData(ArrayList<Route>())
    /**
     * Rebuilt by getFavoriteRoutes from the whole favorites snapshot each time documents are added
     * or removed.
     */
    val favoriteRoutes: LiveData<ArrayList<Route>>
        get() = _favoriteRoutes

    // The current user's friend's routes
    val friendsRoutes: LiveData<List<Route>> = friendsRepository.friendsRoutes.asLiveData()

    /**
     * True while a discover page is being requested, including the chained requests made when
     * filters empty a page.
     */
    private val _isDiscoverLoading = MutableLiveData(false)
    val isDiscoverLoading: LiveData<Boolean> = _isDiscoverLoading

    private val dataExists = MutableLiveData<Boolean>()
    /**
     * Holds true when the unordered route collection has no documents; written only by
     * routeDataExists.
     */
    private val isRoutesDataEmpty = MutableLiveData<Boolean>()

    // Search text for searching for a user
    val searchText = MutableLiveData<String?>(null)

    // Instant so that the input field moves its cursor correctly
    val searchTextInstant = MutableLiveData<String?>(null)

    // When the user is typing in the search view and the search result is shown
    val isSearchingUsers = MutableLiveData(false)

    // A mediator, triggered by all mutable live datas added inside
    val badgeCount = MediatorLiveData<Int>()

    // The current query used in grabbing all routes
    private var _currentAllRoutesQuery = MutableLiveData<Query>()

    // Other (field independent) score filters that are not applied over firebase
    private var _currentLocalRoutesFilters = MutableLiveData<ArrayList<LocalRouteFilter>>()

    // Current logged in user's profile
    private val _currentUserProfile = MutableLiveData<UserModel>()
    /**
     * Starts as an empty UserModel from init and is replaced by getCurrentUserProfile with
     * whatever UserModel.parseFromFirebase returns, null included.
     */
    val currentUserProfile: LiveData<UserModel>
        get() = _currentUserProfile

    /**
     * The badge sources are registered before the friends listener starts, so its first snapshot
     * already updates the count. The default query and the empty filter list must be set here,
     * because getAllRoutes reads both with !! when called without arguments, as loadMoreAllRoutes
     * and reloadCurrentAllRoutes do. The empty profile is assigned directly, so it is visible at
     * once and is later replaced by the profile fetch, which posts asynchronously.
     */
    init {
        badgeCount.value = 0

        // Add the sources
        badgeCount.addSource(friendModels) {
            badgeCount.value = combineLatestData(friendModels, unreadMessages)
        }

        badgeCount.addSource(unreadMessages) {
            badgeCount.value = combineLatestData(friendModels, unreadMessages)
        }

        // Keep listeners for the user's friends
        getFriendModels()
        getCurrentUserProfile()

        _currentAllRoutesQuery.value = getRoutesQuery()
        _currentLocalRoutesFilters.value = arrayListOf()
        _currentUserProfile.value = UserModel()
    }

    /**
     * Update the badge count when the data sources are updated
     */
    internal fun combineLatestData(
        friendModels: MutableLiveData<ArrayList<FriendsModel>>, unreadMessages: MutableLiveData<ArrayList<String>>
    ): Int {
        // Incoming requests are non-friend documents whose first user is someone else. Example: 2
        // such requests and 3 unread senders give a badge of 5. While either source has never had
        // a value, the result is 0.
        val friends = friendModels.value?.count { it.users?.first() != user.uid && !it.isFriends }
        val messages = unreadMessages.value?.size

        return if (friends != null && messages != null) {
            friends + messages
        } else 0
    }

    /**
     * Checks if a user id was supplied, otherwise, use the current user id
     */
    private fun getCorrectUserId(userId: String?): String {
        // A null id means the signed-in user; with no one signed in, the empty string is used.
        var uuid = userId

        // Check if we should grab a specific user's routes OR just the current user's
        if (userId == null) {
            uuid = AuthManager.getCurrentUser()?.uid ?: ""
        }

        return uuid
    }

    /**
     * Gets the current user
     */
    val user: FirebaseUser get() {
        // Requires a signed-in user; if AuthManager returns null, this throws.
        return AuthManager.getCurrentUser()!!
    }

    /**
     * Compiles the correct query for fetching routes
     *
     * @param queryOrder is the field that the query will order by
     * @param queries are the additional constraints for the query
     */
    private fun getRoutesQuery(queryOrder: RouteQueryOrder? = null, queries: ArrayList<QueryField> = arrayListOf()): Query {
        // Starts from the whole route collection, applies the optional ordering, then applies each
        // QueryField in list order, each wrapping the query built so far.
        var query: Query = FirestoreManager.routeCollection

        query = if (queryOrder == null) query else queryOrder.getQuery(query)
        for (element in queries) {
            query = element.getQuery(query)
        }

        return query
    }

    /**
     * The isCurrentUser flag is passed to FirestoreManager, which picks the query; results come
     * newest start time first.
     */
    private fun getUserRoutesQuery(userId: String? = null, isCurrentUser: Boolean): Query {
        val uuid = getCorrectUserId(userId)

        // The query to call
        return FirestoreManager.getUserRouteQuery(uuid, isCurrentUser).orderBy(
            RouteField.START_TIMESTAMP.fieldName, Query.Direction.DESCENDING
        )
    }

    /**
     * Newest planned routes come first, which addPlannedRouteToCurrentUser keeps by inserting at
     * index 0.
     */
    private fun getUserPlannedRoutesQuery(userId: String? = null): Query {
        val userId = getCorrectUserId(userId)
        return FirestoreManager.getUserPlannedRoutesQuery(userId).orderBy(
            PlannedRouteField.CREATED.fieldName, Query.Direction.DESCENDING
        )
    }


    /**
     * Resets the paginated routes and fetches them again with a new query
     *
     */
    fun reloadAllRoutes(routeQueryOrder: RouteQueryOrder?, queryFields: ArrayList<QueryField> = arrayListOf(), localFilters: ArrayList<LocalRouteFilter> = arrayListOf()) {
        // Reset the page loaded
        _isDiscoverLoading.postValue(true)
        // Clearing the list and the cursor fields makes the coming response take the first-page
        // branch in getAllRoutes.
        allRoutes.postValue(listOf())
        lastVisibleRoute = null
        isLastBatchAllRoutes = false
        // Clearing the guard lets the new query start even while an older page request is still
        // running; that older response is then dropped by the latestQuery check.
        isAllRoutesFetching = false

        val currentQuery = getRoutesQuery(routeQueryOrder, queryFields)
        _currentAllRoutesQuery.postValue(currentQuery)
        _currentLocalRoutesFilters.postValue(localFilters)

        // Query and filters are passed explicitly because the postValue calls above are applied
        // later on the main thread, so the LiveData defaults could still hold the previous query.
        getAllRoutes(currentQuery, localFilters)
    }

    /**
     * Fetches more routes to the current query
     *
     */
    fun loadMoreAllRoutes() {
        // Does nothing once the last page has been seen; the in-flight guard is checked inside
        // getAllRoutes.
        if (isLastBatchAllRoutes) {
            return
        }

        getAllRoutes()
    }

    /**
     * Fetches the current query again from the first page
     * BE CAREFUL: Use reloadAllRoutes(...) instead since it resets the query
     */
    fun reloadCurrentAllRoutes() {
        // Unlike reloadAllRoutes, this keeps the stored query and filters and leaves allRoutes as
        // it is until the first page replaces it.
        lastVisibleRoute = null
        isLastBatchAllRoutes = false
        isAllRoutesFetching = false

        getAllRoutes()
    }

    /**
     * Fetches more routes to the current query
     */
    private fun getAllRoutes(query: Query = _currentAllRoutesQuery.value!!, scoreFilters: ArrayList<LocalRouteFilter> = _currentLocalRoutesFilters.value!!): LiveData<List<Route>> {
        // Don't continue if we are already fetching
        if (isAllRoutesFetching) {
            // Returning the same LiveData lets callers observe results without starting a second
            // request.
            return allRoutes
        }

        isAllRoutesFetching = true
        _isDiscoverLoading.postValue(true)

        // The first page is the first 50 documents; each later page is the next 50 after the
        // stored cursor document.
        val nextPage = if (lastVisibleRoute == null) query.limit(getPaginationSize())
        else query.startAfter(lastVisibleRoute!!).limit(getPaginationSize())

        latestQuery = nextPage

        nextPage.get().addOnCompleteListener(OnCompleteListener { task ->
            if (task.isSuccessful) {
                // make sure that we are still executing the latest query
                if (latestQuery != nextPage) return@OnCompleteListener

                // Any exception while building the page still clears the loading state, so later
                // requests are not blocked by the guard.
                try {
                    val tempArrayList = arrayListOf<Route>()
                    // Each document's data becomes a Route carrying the document id; documents
                    // without data are skipped.
                    for (document in task.result?.documents ?: listOf()) {
                        document.data?.let {
                            val newRoute = Route(it as HashMap<String, Any>)
                            newRoute.id = document.id

                            // Only add the route if neither it nor its creator is blocked
                            if (!blockedContentRepository.getBlockedAndBlockedByIds().contains(newRoute.userId) &&
                                !blockedContentRepository.getBlockedRouteIds().contains(newRoute.id)) {
                                tempArrayList.add(newRoute)
                            }
                        }
                    }

                    // Filter the routes with the other score filters
                    var filtered: List<Route> = ArrayList(tempArrayList)
                    // Local filters run in list order, each on the output of the previous one;
                    // with an empty list, the page is kept as it is.
                    scoreFilters.forEach { filter ->
                        filtered = filter.filter(filtered as ArrayList<Route>)
                    }

                    // A non-null cursor means earlier pages are already shown, so this page is
                    // appended and duplicates by id are removed. Otherwise this is the first page,
                    // and it replaces the list.
                    if (lastVisibleRoute != null && !isLastBatchAllRoutes) {
                        (allRoutes.value as ArrayList<Route>).addAll(filtered)
                        allRoutes.postValue((allRoutes.value as ArrayList<Route>).distinctBy { it.id })
                    } else {
                        allRoutes.value = filtered
                    }

                    // Store the last visible element
                    if (task.result?.documents?.isNotEmpty() == true) {
                        // The cursor is the last raw document, including ones dropped as blocked
                        // or filtered, so the next page continues after everything already read.
                        // Example with 50 per page: 37 documents set the last-batch flag, while
                        // exactly 50 leave it false, so one more request is made. An empty page
                        // changes neither the cursor nor the flag.
                        lastVisibleRoute = task.result?.documents?.last()

                        // If the number of routes fetched is less than the page size, then we have fetched all the routes
                        isLastBatchAllRoutes =
                            task.result?.documents?.size?.toLong()?.let { it < getPaginationSize() } as Boolean

                        // If all the routes received are not in range, get more until they are all in range.
                        // ONLY if there are still routes that can be fetched
                        if (filtered.isEmpty() && !isLastBatchAllRoutes) {
                            // The guard is cleared first because loadMoreAllRoutes goes through
                            // getAllRoutes, which would return at once while the guard is set. The
                            // loading flag stays on across the chained request.
                            isAllRoutesFetching = false
                            return@OnCompleteListener loadMoreAllRoutes()
                        }
                    }

                    setAllLoadingToFalse()
                } catch (e: Exception) {
                    setAllLoadingToFalse()
                    e.printStackTrace()
                }
            } else {
                // A failed request only logs and clears the loading state; allRoutes keeps its
                // previous value.
                setAllLoadingToFalse()
                task.exception?.printStackTrace()
            }
        })

        return allRoutes
    }

    /**
     * Releases the in-flight guard and the discover loading flag together when a request ends
     * without chaining another.
     */
    private fun setAllLoadingToFalse() {
        isAllRoutesFetching = false
        _isDiscoverLoading.postValue(false)
    }

    /**
     * Listener for the currently logged in users friends.
     * Used for the badge system on navbar and to determine if a user is already a friend
     */
    private fun getFriendModels() {
        // Each snapshot rebuilds all friend state from scratch; snapshots that arrive with an
        // error are ignored.
        FirestoreManager.friendsQuery.addSnapshotListener { value, error ->
            if (error != null) return@addSnapshotListener

            val tempArrayList = arrayListOf<FriendsModel>()
            value?.documents!!.forEach {
                val temp = it.toObject(FriendsModel::class.java)
                // Documents that fail conversion are skipped, and the document id is copied onto
                // each model.
                if (temp != null) temp.id = it.id

                if (temp != null) {
                    tempArrayList.add(temp)
                }
            }
            // Models without an updated time sort last, since nulls compare below any date.
            val sortedArrayList = ArrayList(tempArrayList.sortedByDescending { it.updated?.toDate() })

            // sortUsers and sortUnreadMessages set their LiveData synchronously, while
            // friendModels is posted, so observers may see the new rows before the new models.
            sortUsers(sortedArrayList)
            sortUnreadMessages(sortedArrayList)
            friendModels.postValue(sortedArrayList)

            // The repository is asked to refetch on every snapshot, in a coroutine cancelled
            // together with this ViewModel.
            viewModelScope.launch {
                friendsRepository.fetchFriendModels()
            }
        }
    }

    private fun sortUnreadMessages(tempArrayList: ArrayList<FriendsModel>) {
        val arrayList = arrayListOf<String>()

        tempArrayList.forEach {
            val temp = it.lastMessage
            if (temp != null) {
                val sender = temp.sender
                if (sender != null) {
                    if (!temp.read) {
                        if (sender != AuthManager.getCurrentUser()?.uid) {
                            arrayList.add(sender)
                        }
                    }
                }
            }
        }

        // Set with value rather than posted, so this must run on the main thread.
        unreadMessages.value = arrayList
    }

    /**
     * Returns the second user of every document whose first user is the signed-in user, whether or
     * not the request was accepted.
     */
    fun getFriendRequest(): ArrayList<String> {
        val arrayList = arrayListOf<String>()
        if (friendModels.value == null) return arrayList

        friendModels.value!!.forEach { it1 ->
            val user1 = it1.users?.first()
            val user2 = it1.users?.get(1)

            if (user.uid == user1) {
                arrayList.add(user2!!)
            }
        }
        return arrayList
    }

    /**
     * Buckets the models into sections and flattens them into rows; with no signed-in user it
     * returns without touching friendList.
     */
    private fun sortUsers(friends: ArrayList<FriendsModel>) {
        val currentUserId = AuthManager.getCurrentUser()?.uid ?: return

        val sortedFriendsMap = mutableMapOf<Int, ArrayList<FriendsModel>>()

        friends.forEach { friend ->
            if (friend.isFriends) {
                // A friend who is safety tracking is added to both the safety tracking bucket and
                // the friends bucket, so they appear twice.
                val otherUserSafetyTracking = friend.isOtherUserSafetyTracking(currentUserId)
                if (otherUserSafetyTracking) {
                    val safetyTrackingFriendList: ArrayList<FriendsModel>? = sortedFriendsMap[Sections.SAFETY_TRACKING.type]
                    if (safetyTrackingFriendList == null || safetyTrackingFriendList.isEmpty()) {
                        sortedFriendsMap[Sections.SAFETY_TRACKING.type] = arrayListOf()
                    }
                    sortedFriendsMap[Sections.SAFETY_TRACKING.type]?.add(friend)

                    val friendList: ArrayList<FriendsModel>? = sortedFriendsMap[Sections.FRIENDS.type]
                    if (friendList == null || friendList.isEmpty()) {
                        sortedFriendsMap[Sections.FRIENDS.type] = arrayListOf()
                    }
                    sortedFriendsMap[Sections.FRIENDS.type]?.add(friend)
                } else if (!otherUserSafetyTracking) {
                    val friendList: ArrayList<FriendsModel>? = sortedFriendsMap[Sections.FRIENDS.type]
                    if (friendList == null || friendList.isEmpty()) {
                        sortedFriendsMap[Sections.FRIENDS.type] = arrayListOf()
                    }

                    sortedFriendsMap[Sections.FRIENDS.type]?.add(friend)
                }
            } else {
                val friendRequestList: ArrayList<FriendsModel>? = sortedFriendsMap[Sections.FRIEND_REQUESTS.type]
                if (friendRequestList == null || friendRequestList.isEmpty()) {
                    sortedFriendsMap[Sections.FRIEND_REQUESTS.type] = arrayListOf()
                }

                sortedFriendsMap[Sections.FRIEND_REQUESTS.type]?.add(friend)
            }
        }

        val friendModels: ArrayList<Row> = ArrayList()
        // Section order on screen is safety tracking, then requests, then friends. Within a
        // section the newest-first input order is kept, and a header is added only for a non-empty
        // bucket.
        val sorted = arrayListOf(Sections.SAFETY_TRACKING.type, Sections.FRIEND_REQUESTS.type, Sections.FRIENDS.type)
        sorted.forEach { key ->
            sortedFriendsMap[key]?.let {
                if (it.isNotEmpty()) {
                    friendModels.add(Row(RowType.HEADER, header = key))
                }

                it.forEach { friendModel ->
                    val item = if (friendModel.isFriends) {
                        if (key == Sections.SAFETY_TRACKING.type) {
                            Row(RowType.SAFETY_TRACKING, friendModel)
                        } else {
                            Row(RowType.FRIEND, friendModel)
                        }
                    } else {
                        Row(RowType.FRIEND_REQUEST, friendModel)
                    }
                    friendModels.add(item)
                }
            }
        }

        friendList.value = friendModels
    }

    /**
     * Listens for when the user favorites or unfavorites a route
     */
    fun getFavoriteRoutes(userId: String? = null) {
        // Each call adds another snapshot listener. Only snapshots with added or removed documents
        // are processed, so edits to an existing favorite do not repost the list. When a snapshot
        // is processed, the whole list is rebuilt from all its documents.
        val uuid = getCorrectUserId(userId)

        FirestoreManager.getUserFavoriteRoutesQuery(uuid).addSnapshotListener { value, e ->
            if (e != null) {
                Log.w("FirestoreManager", "Listen failed.", e)
                return@addSnapshotListener
            }

            // Only move on if we just added or removed routes
            if (value != null && documentAddedOrRemoved(value)) {
                val tempArrayList = arrayListOf<Route>()
                value.documents.forEach { document ->
                    document.data?.let {
                        val newRoute = Route(it as HashMap<String, Any>)
                        newRoute.id = document.id

                        // Only add the route if neither it nor its creator is blocked
                        if (!blockedContentRepository.getBlockedAndBlockedByIds().contains(newRoute.userId) &&
                            !blockedContentRepository.getBlockedRouteIds().contains(newRoute.id)) {
                            tempArrayList.add(newRoute)
                        }
                    }
                }

                _favoriteRoutes.postValue(tempArrayList)
            }
        }
    }

    /**
     * Fetches the routes of the current user's friends
     */
    fun getFriendsRoutes() {
        viewModelScope.launch {
            friendsRepository.fetchFriendsRoutes()
        }
    }

    fun getIsFriendsRoutesLoading(): Boolean {
        // Reads the repository's loading value directly, so that value must already be set.
        return friendsRepository.friendsRoutesLoading.value!!
    }

    fun refreshUserRoutes() {
        // Does nothing while no non-null id has been passed to getUserRoutes.
        userRoutesUserId?.let { getUserRoutes(it) }
    }

    fun getUserRoutes(userId: String?, callback: ((routes: List<Route>) -> Unit)? = null): LiveData<List<Route>> {
        val currentUserId = AuthManager.getCurrentUser()?.uid
        // The id counts as the current user's only when it equals the signed-in uid. A null id
        // with a signed-in user counts as another user, even though the query then resolves to the
        // signed-in user's id.
        val isCurrentUser = userId == currentUserId
        userRoutesUserId = userId

        getUserRoutesQuery(userId, isCurrentUser).get().addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FirestoreManager", "Listen failed.", task.exception)
                return@addOnCompleteListener
            }

            task.result?.let { result ->
                val tempArrayList = arrayListOf<Route>()
                result.documents.forEach { document ->
                    document.data?.let {
                        val newRoute = Route(it as HashMap<String, Any>)
                        newRoute.id = document.id

                        // Only add the route if the user hasn't blocked it
                        if (!blockedContentRepository.getBlockedRouteIds().contains(document.id)) {
                            tempArrayList.add(newRoute)
                        }
                    }
                }

                // For the signed-in user, every fetched route id is passed to
                // trackedRidesRepository.removeIfExists, and the route count is recorded as a user
                // property through getNrOfRoutesValue.
                if (isCurrentUser) {
                    for (route in tempArrayList) {
                        trackedRidesRepository.removeIfExists(route.id)
                    }
                    currentUserRoutes.postValue(tempArrayList)
                    UserPropertyService.set(
                        UserProperty.numberOfSavedRoutes, getNrOfRoutesValue(tempArrayList.size)
                    )
                } else {
                    userRoutes.postValue(tempArrayList)
                }

                callback?.invoke(tempArrayList)
            }
        }

        // The matching LiveData is returned before the one-time fetch completes; the optional
        // callback receives the same list once it does.
        return if (isCurrentUser) currentUserRoutes
        else userRoutes
    }

    /**
     * Any other query kind, such as FAVORITES or MY_PLANNED, falls back to the discover list.
     */
    fun getRoutesBy(routesQuery: RoutesQuery, userId: String?): LiveData<List<Route>> {
        return when (routesQuery) {
            RoutesQuery.DISCOVER -> allRoutes
            RoutesQuery.USER_ROUTES -> getCorrectUserRoutes(userId)
            RoutesQuery.MY_TRACKED -> getCorrectUserRoutes(userId)
            else -> allRoutes
        }
    }

    fun getCorrectUserRoutes(userId: String?): LiveData<List<Route>> {
        val currentUser = AuthManager.getCurrentUser()?.uid
        // Unlike getUserRoutes, a null id here selects the signed-in user's list.
        return if (userId == currentUser || userId == null) currentUserRoutes
        else userRoutes
    }

    /**
     * FAVORITES returns the shared dataExists field. Every other kind gets a new LiveData that
     * starts true and is updated by a one-document snapshot listener added on each call. A
     * snapshot error posts false.
     */
    fun dataExists(routesQuery: RoutesQuery, userId: String?): LiveData<Boolean> {
        if (routesQuery == RoutesQuery.FAVORITES) {
            return dataExists
        }

        val result = MutableLiveData(true)

        val currentUserId = AuthManager.getCurrentUser()?.uid
        val isCurrentUser = userId == currentUserId

        val query = when (routesQuery) {
            RoutesQuery.DISCOVER -> getRoutesQuery()
            RoutesQuery.USER_ROUTES -> getUserRoutesQuery(userId, isCurrentUser)
            // The tracked and planned checks always use the signed-in user and ignore userId.
            RoutesQuery.MY_TRACKED -> getUserRoutesQuery(AuthManager.getCurrentUser()?.uid, true)
            RoutesQuery.MY_PLANNED -> getUserPlannedRoutesQuery(AuthManager.getCurrentUser()?.uid)
            else -> getRoutesQuery()
        }

        query.limit(1).addSnapshotListener { dataSnapshot, err ->
            result.postValue(dataSnapshot?.isEmpty == false)
        }

        return result
    }

    fun routeDataExists(): LiveData<Boolean> {
        val query = getRoutesQuery()

        // Posts true when the collection is empty, and false when it has documents or the listener
        // reports an error.
        query.limit(1).addSnapshotListener { dataSnapshot, err ->
            isRoutesDataEmpty.postValue(dataSnapshot?.isEmpty ?: false)
        }

        return isRoutesDataEmpty
    }

    /**
     * Goes through all the route documents and gets all additional route info
     */
    fun getRouteDetails(route: Route, onCompletion: ((route: Route) -> Unit)? = null) {
        // Nothing happens, and the callback is not called, when the route has no id. Each detail
        // document contributes its own field named like the document, so a document with id "a"
        // supplies its field "a" under key "a". The callback runs on success, on a parse error and
        // on a failed request.
        route.id?.let {
            val detailsRef = FirestoreManager.getRouteDetailCollection(it)

            detailsRef.get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    try {
                        val details = task.result?.documents
                        val map: HashMap<String, Any?> = hashMapOf()

                        // Loop through the other documents
                        details?.forEach { document ->
                            map[document.id] = document.data!![document.id]
                        }

                        // Create the route details
                        route.routeDetails = RouteDetails(map as HashMap<String, Any>)
                        onCompletion?.invoke(route)
                    } catch (e: Exception) {
                        Log.d("routeDetails", "error parsing route details ${e.message}")
                        onCompletion?.invoke(route)
                    }
                } else {
                    onCompletion?.invoke(route)
                }
            }
        }
    }

    fun getRouteGPX(route: Route, onCompletion: ((route: Route) -> Unit)? = null) {
        // The private flag picks which GPX location is read. If the request fails or the document
        // has no data, the callback is not called.
        val routeRef = FirestoreManager.getRouteRef(route.id!!)

        // Get the GPX from the private or the public location
        FirestoreManager.getRouteGPXRef(routeRef, route.privateRoute).get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    val gpx = task.result?.data as? HashMap<String, Any?>
                    if (gpx != null) {
                        // Store the GPX link on the route
                        route.gpx = gpx["link"] as String?
                        onCompletion?.invoke(route)
                    }
                } catch (e: Exception) {
                    onCompletion?.invoke(route)
                }
            }
        }
    }

    /**
     * Goes through all the route comment documents and gets all additional route info
     */
    fun getRouteComments(route: Route, onCompletion: ((route: Route) -> Unit)? = null) {
        // The callback is not called when the route has no id or the request fails.
        route.id?.let { id ->
            val detailsRef = FirestoreManager.getRouteCommentCollection(id)

            detailsRef.get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    try {
                        val details: List<DocumentSnapshot>? = task.result?.documents
                        var list: ArrayList<RouteCommentModel>? =
                            if (task.result != null && details != null) arrayListOf() else null

                        // Loop through the other documents
                        details?.forEach { document: DocumentSnapshot ->
                            val routeComment = RouteCommentModel.parseFromFirebase(document.data)
                            if (routeComment != null) {
                                list?.add(routeComment)
                            }
                        }

                        // Add the id to the user model
                        list?.forEachIndexed { index, routeCommentModel ->
                            routeCommentModel.id = task.result!!.documents[index].id
                        }

                        if (list != null) {
                            // Comments by blocked users are dropped, and the rest are reversed
                            // relative to the order the documents arrived in.
                            list = ArrayList(list.filter {
                                !blockedContentRepository.getBlockedAndBlockedByIds().contains(it.userId)
                            }.asReversed())

                            route.comments = list
                            onCompletion?.invoke(route)
                        }
                    } catch (e: Exception) {
                        onCompletion?.invoke(route)
                    }
                }
            }
        }
    }

    /**
     * Get the planned routes belonging to a user
     *
     * @param userId is the user id, defaults to the currently logged in user
     */
    fun getUserPlannedRoutes(userId: String?): LiveData<List<PlannedRoute>> {
        val currentUserId = AuthManager.getCurrentUser()?.uid
        // Here a null id counts as the current user, which matches the query, since it also falls
        // back to the signed-in uid.
        val isCurrentUser = userId == currentUserId || userId == null

        val query = getUserPlannedRoutesQuery(userId)
        // If the request fails, reading result.result throws inside continueWith, which fails the
        // returned task instead, so nothing is posted.
        query.get().continueWith { result ->
            val qs = result.result
            if (qs != null) {
                val t = ArrayList<PlannedRoute>()
                val model = qs.documents
                for (element in model) {
                    element.data?.let {
                        // Documents that PlannedRoute.createWith cannot build come back as null
                        // and are skipped.
                        val newPlannedRoute = PlannedRoute.createWith(it, element.id)

                        if (newPlannedRoute != null) {
                            t.add(newPlannedRoute)
                        }
                    }
                }

                // Check if they belong to the current user
                if (isCurrentUser) {
                    currentUserPlannedRoutes.postValue(t)
                } else {
                    userPlannedRoutes.postValue(t)
                }
            }
        }

        return if (isCurrentUser) currentUserPlannedRoutes
        else userPlannedRoutes
    }

    /**
     * Removes a planned route from the current user's planned routes live data
     */
    fun deleteCurrentUserPlannedRouteWithId(id: String?) {
        // Posts null if the list has never been set.
        val updated = currentUserPlannedRoutes.value?.filter { it.id != id }
        currentUserPlannedRoutes.postValue(updated)
    }

    /**
     * Adds a planned route to the live data
     */
    fun addPlannedRouteToCurrentUser(plannedRoute: PlannedRoute) {
        val tmp = ArrayList(currentUserPlannedRoutes.value ?: listOf())
        // Inserted at the front to match the query's newest-first order.
        tmp.add(0, plannedRoute)
        currentUserPlannedRoutes.postValue(tmp)
    }

    /**
     * Update planned route
     */
    fun updateCurrentUserPlanedRoute(updatedPlannedRoute: PlannedRoute?) {
        val tmp = ArrayList<PlannedRoute?>(currentUserPlannedRoutes.value ?: listOf())
        // Does nothing when no route has the same id; otherwise the entry is replaced at its old
        // position, so the order is kept.
        val index = tmp.indexOfFirst { it?.id == updatedPlannedRoute?.id }
        if (index < 0) return
        tmp.removeAt(index)
        tmp.add(index, updatedPlannedRoute)
        currentUserPlannedRoutes.postValue(tmp as List<PlannedRoute>)
    }

    /**
     * Gets the current user's details
     */
    fun getCurrentUserProfile() {
        val currentUserId = AuthManager.getCurrentUser()?.uid

        // Does nothing when no one is signed in.
        if (currentUserId != null) {
            FirestoreManager.getUserRef(currentUserId).get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val userModel = UserModel.parseFromFirebase(task.result?.id, task.result?.data)

                    if (userModel != null) {
                        userModel.userId = task.result?.id
                    }

                    _currentUserProfile.postValue(userModel)
                }
            }
        }
    }

    // CHAT
    fun sendMessage(path: String, messageData: HashMap<String, Any?>, messageRef: DocumentReference = getMessagesRef(path).document()) {
        // The result of the write is not observed, and the event is logged as soon as the write is
        // started. By default a new document with a generated id is created under the path's
        // messages collection.
        messageRef.set(messageData)
        EventService.logEvent(Event.messageSent)
    }

    fun getMessagesRef(path: String): CollectionReference {
        return FirestoreManager.getMessagesRef(path)
    }

    fun getCurrentUserImageRef(): StorageReference {
        return StorageManager.getUserImageRef(user.uid)
    }

    fun getAllUsersQuery(): Query {
        // searchText is converted with toString, so a null search passes the text "null".
        return FirestoreManager.getAllUsersQuery(searchText.value.toString())
    }

    /**
     * The reverse of getFriendRequest: returns the first user of every document whose second user
     * is the signed-in user.
     */
    fun getFriendInvitations(): ArrayList<String> {
        val arrayList = arrayListOf<String>()
        friendModels.value?.forEach { it1 ->
            val user1 = it1.users?.first()
            val user2 = it1.users?.get(1)
            if (user.uid == user2) {
                arrayList.add(user1!!)
            }
        }
        return arrayList
    }

    fun filterFriendRequestById(requesterId: String, receiverId: String): FriendsModel? {
        // users[0] is matched against the requester and users[1] against the receiver; the first
        // match is returned, or null if there is none.
        val models = friendModels.value?.filter { it1 ->
            it1.users?.first() == requesterId && it1.users?.get(1) == receiverId
        }

        return models?.firstOrNull()
    }

    fun getFriendModelById(id: String): FriendsModel? {
        return friendModels.value?.filter { it1 -> it1.id == id }?.firstOrNull()
    }

    /**
     * Premium users outside a trial are never limited. Otherwise this counts unaccepted documents
     * sent by the signed-in user and last updated today. With a remote quota of 5, for example,
     * the fifth such request today makes it true. With no friend models yet, it returns false.
     */
    fun isFriendRequestDailyQuotaReached(): Boolean {
        val isPremiumUser = premiumSubscriptionRepository.isPremium.value!!
        val userSubscription = premiumSubscriptionRepository.premiumUserSubscription.value
        if (isPremiumUser && userSubscription?.state != SubscriptionState.TRIAL) {
            return false
        }

        val userId = AuthManager.getCurrentUser()?.uid
        val todaysFriendRequests = friendModels.value?.filter { model ->
            model.users?.firstOrNull() == userId && !model.isFriends && model.updated?.toDate()?.isSameDayAs(Date()) == true
        }?.size ?: return false

        return todaysFriendRequests >= firebaseRemoteConfigManager.friendRequestDailyQuota()
    }

    fun getPaginationSize(): Long {
        // Used both as the page limit and as the threshold for detecting the last page.
        return PAGINATION_SIZE
    }
}
