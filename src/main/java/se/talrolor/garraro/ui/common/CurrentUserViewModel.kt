/*
 * Holds the signed-in user's data for the UI: profile, vehicles, parts, favourite places, recent
 * searches, ICE contacts, driving statistics, safety tracking, SOS details, friends and premium
 * state. Construction starts the loads in getCurrentUserData. Profile, vehicles, parts, favourites
 * and secrets are read once from Firestore, while ICE contacts, statistics and safety tracking
 * keep listening for changes. Every result is posted from its callback into a MutableLiveData that
 * screens observe through a read-only LiveData. Premium state comes from the subscription
 * repository as StateFlows, and updateProfileCompletion combines the profile, vehicles, private
 * props and a shared-preference flag to record which profile fields are complete.
 */
package se.talrolor.garraro.ui.common

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.SetOptions
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.EmergencyManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.managers.MapStyleManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.DrivingStatistics
import se.talrolor.garraro.data.model.FavoriteType
import se.talrolor.garraro.data.model.FavoriteWaypointModel
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.IceModel
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.model.PrivateProps
import se.talrolor.garraro.data.model.PrivateSafetyTrackingModel
import se.talrolor.garraro.data.model.PublicUser
import se.talrolor.garraro.data.model.RecentSearchResult
import se.talrolor.garraro.data.model.SecretProps
import se.talrolor.garraro.data.model.SosAlarmModel
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.model.UserProperty
import se.talrolor.garraro.data.model.UserStatistics
import se.talrolor.garraro.data.model.UserSubscription
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.model.getDistanceUnitValue
import se.talrolor.garraro.data.model.getNrOfFriendsValue
import se.talrolor.garraro.data.model.getUserPrivacyValue
import se.talrolor.garraro.data.model.getUserStatisticsFromDrivingStatistics
import se.talrolor.garraro.data.repositories.BlockedContentRepository
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository
import se.talrolor.garraro.data.repositories.PublicUserRepository
import se.talrolor.garraro.data.repositories.SubscriptionsRepository
import se.talrolor.garraro.data.services.UserPropertyService
import se.talrolor.garraro.ui.profile.PartCategoryType
import timber.log.Timber

class CurrentUserViewModel @Inject constructor(
    private val sharedPrefManager: SharedPrefManager,
    private val blockedContentRepository: BlockedContentRepository,
    private val premiumSubscriptionRepository: PremiumSubscriptionRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val mapStyleManager: MapStyleManager,
    private val publicUserRepository: PublicUserRepository,
) : ViewModel() {

    /**
     * Starts every load in getCurrentUserData when the view model is constructed. Kotlin runs this
     * block in declaration order, ahead of the property initializers declared below it.
     */
    init {
        getCurrentUserData()
    }

    /**
     * Both stay null until their Firestore reads succeed. secretProps is set by
     * getCurrentUserSecrets, and privateProps by getCurrentUserPrivateProps, which is not part of
     * the initial load. updateProfileCompletion reads privateProps to skip fields that are already
     * complete.
     */
    var secretProps: SecretProps? = null
    var privateProps: PrivateProps? = null

    /**
     * Custom getters, so each access asks the repository again rather than keeping a copy.
     */
    val blockedUsers get() = blockedContentRepository.getBlockedUserIds()
    val blockedByUsers get() = blockedContentRepository.getBlockedByUserIds()
    val blockedAndBlockedByUsers get() = blockedContentRepository.getBlockedAndBlockedByIds()

    /**
     * Starts as an empty UserModel rather than null, so readers such as updateProfileCompletion
     * see blank fields until getCurrentUserProfile posts the stored profile.
     */
    val _currentUserProfile = MutableLiveData<UserModel?>().apply { value = UserModel() }
    val currentUserProfile: LiveData<UserModel?> = _currentUserProfile

    val _currentUserVehicles = MutableLiveData<ArrayList<MCModel>>().apply { value = arrayListOf() }
    val currentUserVehicles: LiveData<ArrayList<MCModel>> = _currentUserVehicles

    val _currentUserParts = MutableLiveData<ArrayList<PartModel>>().apply { value = arrayListOf() }
    val currentUserParts: LiveData<ArrayList<PartModel>> = _currentUserParts

    val _currentUserFavoriteLocations = MutableLiveData<ArrayList<FavoriteWaypointModel>>().apply { value = arrayListOf() }
    val currentUserFavoriteLocations: LiveData<ArrayList<FavoriteWaypointModel>> = _currentUserFavoriteLocations

    /**
     * Seeded synchronously from shared preferences. From then on it is changed only through
     * updateCurrentUserSearches, which writes both places.
     */
    private val _currentUserSearches = MutableLiveData<List<RecentSearchResult>>().apply { value = sharedPrefManager.getRecentSearches() }
    val currentUserSearches: LiveData<List<RecentSearchResult>> = _currentUserSearches

    val _currentUserSosAlarmModel = MutableLiveData<SosAlarmModel?>().apply { value = null }
    val currentUserSosAlarmModel: LiveData<SosAlarmModel?> = _currentUserSosAlarmModel

    val _friends = MutableLiveData<HashMap<String, FriendsModel>>().apply { value = HashMap() }
    val friends: LiveData<HashMap<String, FriendsModel>> = _friends

    val _iceContacts = MutableLiveData<ArrayList<IceModel>>().apply { value = arrayListOf() }
    val iceContacts: LiveData<ArrayList<IceModel>> = _iceContacts

    /**
     * isPremium is a LiveData mirror for observers, while the isPremium() function reads the
     * StateFlow's current value directly.
     */
    val premium: StateFlow<UserSubscription?> = premiumSubscriptionRepository.premiumUserSubscription
    val isPremium = premiumSubscriptionRepository.isPremium.asLiveData()
    val isPremiumLoading = premiumSubscriptionRepository.isPremiumLoading
    val subscriptionsRepositoryState = subscriptionsRepository.state.asLiveData()

    val _userAddress = MutableLiveData<String?>().apply { value = null }
    val userAddress: LiveData<String?> = _userAddress

    val _lastCrashId = MutableLiveData<String?>().apply { value = null }
    val lastCrashId: LiveData<String?> = _lastCrashId

    /**
     * Each entry is a map with a "name" key and a "status" key, built by
     * setInitialNotifiedContacts.
     */
    private val _notifiedContacts = MutableLiveData<ArrayList<HashMap<String, Any?>>>().apply { value = arrayListOf() }
    val notifiedContacts: LiveData<ArrayList<HashMap<String, Any?>>> = _notifiedContacts

    val _currentUserStatistics = MutableLiveData<UserStatistics>().apply { value = UserStatistics() }
    val currentUserStatistics: LiveData<UserStatistics> = _currentUserStatistics

    /**
     * Starts with a default model, so isSafetyTrackingEnabled reports the default's flag until the
     * snapshot listener delivers the stored document.
     */
    private val _currentUserSafetyTracking = MutableLiveData<PrivateSafetyTrackingModel?>().apply { value = PrivateSafetyTrackingModel() }
    val currentUserSafetyTracking: LiveData<PrivateSafetyTrackingModel?> = _currentUserSafetyTracking

    private val _fetchingAddress = MutableLiveData<Boolean>().apply { value = false }
    val fetchingAddress: LiveData<Boolean> = _fetchingAddress

    private val _shouldSendToSOSAlarm = MutableLiveData<Boolean>().apply { value = false }
    val shouldSendToSOSAlarm: LiveData<Boolean> = _shouldSendToSOSAlarm

    private val _shouldNotifyICEAndIsSimulated = MutableLiveData<Boolean>().apply { value = false }
    val shouldNotifyICEAndIsSimulated: LiveData<Boolean> = _shouldNotifyICEAndIsSimulated

    val currentPublicUser: StateFlow<PublicUser?> = publicUserRepository.currentPublicUser

    /**
     * Uses setValue, which LiveData allows only on the main thread, unlike the postValue setters
     * below.
     */
    fun setShouldNotifyICEAndIsSimulated(shouldSet: Boolean) {
        _shouldNotifyICEAndIsSimulated.value = shouldSet
    }

    fun setShouldSetSOSAlarm(shouldSet: Boolean) {
        _shouldSendToSOSAlarm.value = shouldSet
    }

    fun setFetchingAddress(isFetching: Boolean) {
        _fetchingAddress.value = isFetching
    }

    /**
     * postValue may be called from any thread, but the value is applied later on the main thread,
     * so reading userAddress straight afterwards can still return the old address.
     */
    fun setUserAddress(userAddress: String?) {
        _userAddress.postValue(userAddress)
    }

    fun setCrashId(id: String?) {
        _lastCrashId.postValue(id)
    }

    /**
     * Builds one entry per current ICE contact, each marked "sending". For example, two contacts
     * give [{name: A, status: sending}, {name: B, status: sending}]. With no contacts loaded, an
     * empty list is posted.
     */
    fun setInitialNotifiedContacts() {
        val iceContacts = _iceContacts.value ?: arrayListOf()
        val notifiedContacts = arrayListOf<HashMap<String, Any?>>()
        iceContacts.forEach {
            notifiedContacts.add(hashMapOf("name" to it.name, "status" to "sending"))
        }
        setNotifiedContacts(notifiedContacts)
    }

    /**
     * Returns false while the model is null, for example after a null snapshot was posted.
     */
    fun isSafetyTrackingEnabled(): Boolean {
        return _currentUserSafetyTracking.value?.isSafetyTrackingEnabled ?: false
    }

    /**
     * Calling it with no argument clears the list.
     */
    fun setNotifiedContacts(notifiedContacts: ArrayList<HashMap<String, Any?>> = arrayListOf()) {
        _notifiedContacts.postValue(notifiedContacts)
    }

    /**
     * Does nothing when no user is signed in. Otherwise it reads the user document once. If
     * UserModel.parseFromFirebase returns null, nothing is posted and no property is set. On
     * success the profile is posted, and two user properties are recorded from the distance unit
     * and the privacy flag.
     */
    fun getCurrentUserProfile() {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            FirestoreManager.getUserRef(userId).get().continueWith { dataTask ->
                dataTask.result?.let { result ->
                    val data = UserModel.parseFromFirebase(result.id, result.data)
                    if (data != null) {
                        _currentUserProfile.postValue(data)
                        UserPropertyService.set(
                            UserProperty.distanceUnit,
                            getDistanceUnitValue(data.realDistanceUnit)
                        )
                        UserPropertyService.set(
                            UserProperty.userPrivacy,
                            getUserPrivacyValue(data.isPrivate)
                        )
                    }
                }
            }
        }
    }

    /**
     * Documents with no data are skipped. Each remaining vehicle gets the Firestore document id as
     * its vehicleId, and the whole list replaces the previous one.
     */
    fun getCurrentUserVehicles() {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            FirestoreManager.getUserVehiclesCollection(userId).get().continueWith { task ->
                task.result?.let { result ->
                    val vehicles = ArrayList<MCModel>()
                    for (doc in result.documents) {
                        doc.data?.let {
                            val vehicle = MCModel()
                            vehicle.parse(it)
                            vehicle.vehicleId = doc.id
                            vehicles.add(vehicle)
                        }
                    }
                    _currentUserVehicles.postValue(vehicles)
                }
            }
        }
    }

    /**
     * Each part's category string is matched against the ids of PartCategoryType. A missing
     * category or an unknown id falls back to OTHER, so a document whose category is "xyz" is
     * shown as OTHER.
     */
    fun getCurrentUserParts() {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            FirestoreManager.getUserPartsCollection(userId).get().continueWith { task ->
                task.result?.let { result ->
                    val parts = ArrayList<PartModel>()
                    for (doc in result.documents) {
                        val part = doc.toObject(PartModel::class.java)!!
                        val partCategoryStr = doc["category"] as? String
                        var partCategoryType = PartCategoryType.values().firstOrNull {
                            it.id == partCategoryStr
                        }
                        part.partId = doc.id;
                        part.partCategory = if (partCategoryType == null) PartCategoryType.OTHER else partCategoryType
                        parts.add(part)
                    }
                    _currentUserParts.postValue(parts)
                }
            }
        }
    }

    /**
     * The favourites live in a "locations" array field of one document. If that field is absent or
     * not a list of maps, an empty list is posted.
     */
    fun getCurrentUserFavoriteLocations() {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            FirestoreManager.getUserFavoriteReference(userId).get().continueWith { task ->
                task.result?.let { result ->
                    val favorites = ArrayList<FavoriteWaypointModel>()
                    val locations = result.data?.get("locations") as? ArrayList<HashMap<String, Any>>
                    locations?.forEach {
                        favorites.add(FavoriteWaypointModel(it))
                    }
                    _currentUserFavoriteLocations.postValue(favorites)
                }
            }
        }
    }

    /**
     * Entries whose getSaveData returns null are dropped from the write. Setting with merge
     * replaces only the "locations" field and leaves the document's other fields untouched.
     */
    fun updateCurrentUserFavoriteLocations(updatedFavorites: ArrayList<FavoriteWaypointModel>) {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            val favoritesArray = arrayListOf<HashMap<String, Any>>()
            updatedFavorites.forEach { favorite ->
                favorite.getSaveData()?.let {
                    favoritesArray.add(it)
                }
            }
            FirestoreManager.getUserFavoriteReference(userId).set(hashMapOf("locations" to favoritesArray), SetOptions.merge())
        }
    }

    /**
     * Keeps at most the first ten entries. Because addPreviousSearch inserts at index 0, a
     * twelve-entry list keeps the ten newest and drops the two oldest. The result goes to both
     * shared preferences and the LiveData.
     */
    private fun updateCurrentUserSearches(updatedSearches: List<RecentSearchResult>) {
        val limitedSearches = updatedSearches.subList(0, minOf(updatedSearches.size, 10))
        sharedPrefManager.setRecentSearches(limitedSearches)
        _currentUserSearches.postValue(limitedSearches)
    }

    /**
     * The snapshot listener keeps updating the contacts whenever the collection changes. A null
     * snapshot makes the cast throw, and the exception is caught and logged, so the previous list
     * stays.
     */
    fun getCurrentUserIceContacts() {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            val iceRef = FirestoreManager.getContactsCollection(userId)
            iceRef.addSnapshotListener { contactList, error ->
                try {
                    val iceContacts =
                        contactList?.toObjects(IceModel::class.java) as ArrayList<IceModel>
                    _iceContacts.postValue(iceContacts)
                } catch (e: Exception) {
                    Timber.tag("fetch ice contacts").d(e)
                }
            }
        }
    }

    /**
     * Every change to the statistics collection rebuilds the aggregate from all documents through
     * getUserStatisticsFromDrivingStatistics. A null snapshot throws on the cast and is logged,
     * which leaves the last value.
     */
    fun getCurrentUserStatistics() {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            val drivingStatisticsRef = FirestoreManager.getUserStatisticsCollection(userId)
            drivingStatisticsRef.addSnapshotListener { stats, error ->
                try {
                    val statistics = stats?.toObjects(DrivingStatistics::class.java)
                    val userStatisticsFromDrivingStatistics =
                        getUserStatisticsFromDrivingStatistics(statistics as ArrayList<DrivingStatistics>)
                    _currentUserStatistics.postValue(userStatisticsFromDrivingStatistics)
                } catch (e: Exception) {
                    Timber.tag("fetchStatistics").d(e)
                }
            }
        }
    }

    /**
     * Not part of the initial load, so friends stays empty until a caller starts this listener.
     * The map is keyed by the other participant's id. For a document whose users are ["me", "u2"],
     * the key is "u2". Documents that fail to convert, or that have no other participant, are
     * skipped.
     */
    fun getFriends() {
        FirestoreManager.friendsQuery.addSnapshotListener { friendArray, error ->
            val friendDocuments = friendArray?.documents ?: return@addSnapshotListener
            val newFriendList: HashMap<String, FriendsModel> = HashMap()
            for (document in friendDocuments) {
                val model = document.toObject(FriendsModel::class.java) ?: continue
                val otherUsers = model.users?.filter { it != AuthManager.currentUser!!.uid }
                val otherPerson = (if (otherUsers?.size == 0) null else otherUsers!![0])
                    ?: continue
                model.id = document.id
                newFriendList[otherPerson] = model
            }
            _friends.postValue(newFriendList)
            UserPropertyService.set(
                UserProperty.friendlyUser,
                getNrOfFriendsValue(newFriendList.size)
            )
        }
    }

    /**
     * Only entries whose isFriends is true count, so a pending request returns false here but true
     * in isUserFriendOrPendingRequestWithCurrentUser.
     */
    fun isCurrentUserFriendWithUser(userId: String?): Boolean {
        val userFriendList = friends.value
        val otherUserId = userId ?: return false
        val accepted = userFriendList?.filterValues { it.isFriends }
        return accepted != null && accepted.containsKey(otherUserId)
    }

    /**
     * Any entry in the friends map counts, whether accepted or pending. A null id returns false.
     */
    fun isUserFriendOrPendingRequestWithCurrentUser(userId: String?): Boolean {
        val userFriendList = friends.value
        val otherUserId = userId ?: return false
        return userFriendList?.containsKey(otherUserId) ?: false
    }

    /**
     * Returns the friendship document id, the other user's id and that user's name from the
     * friendship's names map. An unknown userId yields three empty strings.
     */
    fun getFriendToOpenChat(userId: String): Triple<String, String, String> {
        val friend = _friends.value?.get(userId)
        var displayName = ""


        val otherUser = friend?.getOtherUser(AuthManager.currentUser?.uid ?: "")

        if(otherUser !== null)
            displayName = friend?.names?.get(otherUser) ?: ""

        return Triple(first = friend?.id ?: "", second = otherUser ?: "", third = displayName)
    }

    /**
     * Only the success path is handled. A missing document makes toObject return null, and
     * secretProps becomes null.
     */
    private fun getCurrentUserSecrets() {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            val pref = FirestoreManager.getSecretPropsPRef(userId)
            pref.get().addOnSuccessListener { snap ->
                val props = snap.toObject(SecretProps::class.java)
                this.secretProps = props
            }
        }
    }

    /**
     * A missing document is replaced by an empty PrivateProps, and completion is then recalculated
     * against the freshly loaded flags.
     */
    fun getCurrentUserPrivateProps() {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            val pref = FirestoreManager.getPrivatePropsRef(userId)
            pref.get().addOnSuccessListener { snap ->
                val props = snap.toObject(PrivateProps::class.java) ?: PrivateProps()
                this.privateProps = props
                updateProfileCompletion()
            }
        }
    }

    /**
     * Checks four fields: image, city, bio and vehicle. A field that now has data, and is not
     * already marked true, is marked locally and written alone. Firestore's merge combines nested
     * maps, so each write adds one key to profileCompletionProgress without erasing the others.
     * City and bio are judged on whatever profile is loaded at call time, and a later call picks
     * up fields that were still empty.
     */
    fun updateProfileCompletion() {
        val userProfile = currentUserProfile.value ?: UserModel()
        val completedFields = privateProps?.profileCompletionProgress ?: mapOf()
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            val pref = FirestoreManager.getPrivatePropsRef(userId)

            // image
            if (sharedPrefManager.getHasProfileImage() && completedFields["image"] != true) {
                privateProps?.setComplete("image")
                pref.set(
                    mapOf("profileCompletionProgress" to mapOf("image" to true)),
                    SetOptions.merge()
                )
            }

            // city
            if (!userProfile.city.isNullOrBlank() && completedFields["city"] != true) {
                privateProps?.setComplete("city")
                pref.set(
                    mapOf("profileCompletionProgress" to mapOf("city" to true)),
                    SetOptions.merge()
                )
            }

            // bio
            if (!userProfile.bio.isNullOrBlank() && completedFields["bio"] != true) {
                privateProps?.setComplete("bio")
                pref.set(
                    mapOf("profileCompletionProgress" to mapOf("bio" to true)),
                    SetOptions.merge()
                )
            }

            // vehicle
            if (currentUserVehicles.value?.isNotEmpty() == true && completedFields["vehicle"] != true) {
                privateProps?.setComplete("vehicle")
                pref.set(
                    mapOf("profileCompletionProgress" to mapOf("vehicle" to true)),
                    SetOptions.merge()
                )
            }
        }
    }

    /**
     * Nothing is attached when the shared document reference is null. A null snapshot makes the
     * `!!` throw, and the exception is caught and logged, which leaves the previous model in
     * place.
     */
    fun getCurrentUserSafetyTracking() {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            val drivingStatisticsRef = FirestoreManager.privateSafetyTrackingDocumentRef
            drivingStatisticsRef?.addSnapshotListener { stats, error ->
                try {
                    val currentUserSafetyTracking =
                        stats?.toObject(PrivateSafetyTrackingModel::class.java)
                    _currentUserSafetyTracking.postValue(currentUserSafetyTracking!!)
                } catch (e: Exception) {
                    Timber.tag("fetchSafetyTracking").d(e)
                }
            }
        }
    }

    /**
     * Whatever model the callback delivers is posted as is.
     */
    fun getCurrentUserContactInfo() {
        val userId = AuthManager.currentUser?.uid
        if (userId != null) {
            FirestoreManager.getSosModel { sosModel ->
                _currentUserSosAlarmModel.postValue(sosModel)
            }
        }
    }

    /**
     * Suspends until premium loading reports false, then reads the premium flag once. A
     * non-premium user has safety tracking switched off, its current id cleared and its
     * subscribers removed. The coroutine is cancelled with viewModelScope if the view model is
     * cleared first.
     */
    private fun setupPremiumFeatures() {
        viewModelScope.launch {
            premiumSubscriptionRepository.isPremiumLoading.first { !it }

            // turn off safety tracking if not premium user
            if (!premiumSubscriptionRepository.isPremium.value) {
                SafetyTrackingManager.toggleSafetyTrackingEnabled(false)
                SafetyTrackingManager.setCurrentSafetyTrackingId(null)
                SafetyTrackingManager.clearSafetyTrackingSubscribers()
            }
        }
    }

    /**
     * Called only from init. The friends listener and the private props read are started
     * elsewhere.
     */
    private fun getCurrentUserData() {
        getCurrentUserProfile()
        getCurrentUserVehicles()
        getCurrentUserParts()
        getCurrentUserFavoriteLocations()
        getCurrentUserIceContacts()
        getCurrentUserStatistics()
        getCurrentUserSafetyTracking()
        getCurrentUserContactInfo()
        getCurrentUserSecrets()
        setupPremiumFeatures()
    }

    /**
     * Defaults to KILOMETER when the profile has no unit string. Otherwise the stored string must
     * map to a DistanceUnit.
     */
    fun getDistanceUnit(): DistanceUnit {
        return if (currentUserProfile.value?.distanceUnit == null) DistanceUnit.KILOMETER else getDistanceUnitFromString(
            currentUserProfile.value!!.distanceUnit
        )!!
    }
    /**
     * The explicit JVM name gives Java callers distanceUnit(), which keeps the property's getter
     * from clashing with the getDistanceUnit() function above.
     */
    @get:JvmName("distanceUnit") val distanceUnit: DistanceUnit get() = getDistanceUnit()

    /**
     * Changes the current profile object in place and posts the same instance. Shared preferences
     * get the parsed unit, or KILOMETER when the string does not parse.
     */
    fun setDistanceUnit(distanceUnit: String) {
        val currentUserProfileData = _currentUserProfile.value
        currentUserProfileData?.distanceUnit = distanceUnit
        val parsedDistanceUnit = getDistanceUnitFromString(distanceUnit)
        sharedPrefManager.setDistanceUnit(parsedDistanceUnit ?: DistanceUnit.KILOMETER)
        _currentUserProfile.postValue(currentUserProfileData)
    }

    /**
     * Reads the StateFlow's current value, which can be false while premium status is still
     * loading.
     */
    fun isPremium(): Boolean {
        return premiumSubscriptionRepository.isPremium.value
    }

    /**
     * Premium users have no ICE limit. Other users may add one more contact while the count is
     * below FREE_ICE_LIMIT, so with a limit of N, a user with N contacts cannot add another.
     */
    fun canAddICE(): Boolean {
        return isPremium() || _iceContacts.value!!.size < EmergencyManager.FREE_ICE_LIMIT
    }

    /**
     * The new search goes first. An identical earlier entry is not removed, and the list is then
     * trimmed to ten.
     */
    fun addPreviousSearch(recentSearch: RecentSearchResult) {
        val previousSearches = _currentUserSearches.value?.toMutableList() ?: mutableListOf()
        previousSearches.add(0, recentSearch)
        updateCurrentUserSearches(previousSearches)
    }

    /**
     * Removes only the first entry equal to the given search.
     */
    fun deletePreviousSearch(recentSearch: RecentSearchResult) {
        val previousSearches = _currentUserSearches.value?.toMutableList() ?: mutableListOf()
        previousSearches.remove(recentSearch)
        updateCurrentUserSearches(previousSearches)
    }

    /**
     * The add-favourite entry is turned into CUSTOM and inserted before the last two items. In a
     * five-item list it lands at index 3, so the final two entries keep their place at the end.
     * Any other favourite replaces the item at addAtIndex. The list is posted locally and written
     * to Firestore.
     */
    fun addOrEditFavorite(addAtIndex: Int, favorite: FavoriteWaypointModel) {
        val favorites = arrayListOf<FavoriteWaypointModel>()
        favorites.addAll(currentUserFavoriteLocations.value ?: arrayListOf())
        if (favorite.type == FavoriteType.ADDFAVORITE) {
            favorite.type = FavoriteType.CUSTOM
            favorites.add(favorites.size - 2, favorite)
        } else favorites[addAtIndex] = favorite
        _currentUserFavoriteLocations.postValue(favorites)
        updateCurrentUserFavoriteLocations(favorites)
    }

    /**
     * Only the list is copied, so clearing a HOME or WORK slot changes the same model objects the
     * old list holds. The slot stays in place and later indices do not shift. Any other type is
     * removed, which moves every later entry down by one.
     */
    fun deleteFavorite(deleteAtIndex: Int, favorite: FavoriteWaypointModel) {
        val favorites = arrayListOf<FavoriteWaypointModel>()
        favorites.addAll(currentUserFavoriteLocations.value ?: arrayListOf())
        //only home and wok can be deleted wihout affecting index
        if (favorite.type == FavoriteType.HOME || favorite.type == FavoriteType.WORK) {
            favorites[deleteAtIndex].waypointModel = null
            favorites[deleteAtIndex].isEditing = false
        } else {
            favorites.removeAt(deleteAtIndex)
        }
        _currentUserFavoriteLocations.postValue(favorites)
        updateCurrentUserFavoriteLocations(favorites)
    }

    fun blockUser(userToBlock: UserModel) {
        blockedContentRepository.blockUser(userToBlock)
    }

    /**
     * A null id is ignored.
     */
    fun unblockUser(userId: String?) {
        if (userId != null) blockedContentRepository.unblockUser(userId)
    }

    /**
     * Sets the shared-preference flag that updateProfileCompletion reads when deciding whether the
     * image step is complete.
     */
    fun setHasProfileImage() {
        sharedPrefManager.setHasProfileImage(true)
    }

    /**
     * Always asks for the DEFAULT map type. The activity is passed so the manager can choose a
     * style for the current night mode.
     */
    fun getMapStyleForCurrentNightMode(activity: Activity): String {
        return mapStyleManager.getMapStyleForMapType(MapType.DEFAULT, activity)
    }

}
