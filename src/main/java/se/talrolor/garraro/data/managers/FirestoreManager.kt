/*
 * Builds Firestore references and queries from fixed collection names, and writes and reads the
 * signed-in user's profile, vehicles, parts, emergency contacts, chat messages, blocks, reports,
 * SOS alarm and subscription data. Every reference and query getter rebuilds its path from the
 * default FirebaseFirestore instance on each access, so the object caches no state between calls.
 * Writes that need a user take the id from AuthManager.currentUser. Without a user they either
 * return silently or report a "Not logged in" exception through the UpdateCallback. Saves that
 * carry an image first upload it through StorageManager and write the document only from the
 * upload's success callback. Suspend readers await the Firestore task and turn any failure into
 * null.
 */
package se.talrolor.garraro.data.managers

import android.net.Uri
import android.os.Build
import android.util.Log

import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.mapbox.geojson.Point

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.tasks.await

import se.talrolor.garraro.data.extensions.roundTo
import se.talrolor.garraro.data.model.ChatMessageField
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.FriendModel
import se.talrolor.garraro.data.model.IceField
import se.talrolor.garraro.data.model.IceModel
import se.talrolor.garraro.data.model.MCField
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.MediaModel
import se.talrolor.garraro.data.model.Message
import se.talrolor.garraro.data.model.PartField
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.PlannedRouteField
import se.talrolor.garraro.data.model.PlannedRouteMediaModel
import se.talrolor.garraro.data.model.ReportModel
import se.talrolor.garraro.data.model.RouteField
import se.talrolor.garraro.data.model.RouteMediaModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostFields
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedLocationFields
import se.talrolor.garraro.data.model.SosAlarmModel
import se.talrolor.garraro.data.model.SosAlarmField
import se.talrolor.garraro.data.model.SubscriptionSaleMetadataField
import se.talrolor.garraro.data.model.UserField
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.model.getEmergencyAddMethod
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.getConvertedUpdateData
import se.talrolor.garraro.data.utils.getNameString
import se.talrolor.garraro.data.utils.save

/**
 * Each method resolves its path at call time, so the same call can point at a different user's
 * documents after sign-in changes.
 */
object FirestoreManager {

    // Versioning
    private const val USER_VERSION = 2

    // Collections
    private const val USER_COLLECTION = "v3_users"
    /**
     * Collection names are joined into paths exactly as written, so renaming one moves reads and
     * writes to a different collection.
     */
    private const val SOCIAL_FEED_COLLECTION = "v3_socialFeed"
    private const val SOCIAL_FEED_REPORTS_COLLECTION = "v3_socialFeedReports"
    private const val PLANNED_ROUTES_COLLECTION = "v3_plannedRoutes"
    private const val ROUTES_COLLECTION = "v3_routes"
    private const val ROUTE_DECODING_COLLECTION = "v3_routeDecoding"
    private const val ACTIVITIES_COLLECTION = "v3_activities"
    private const val RIDES_COLLECTION = "v3_rides"
    private const val SAFETY_TRACKING_COLLECTION = "v3_safetyTracking"
    private const val FRIENDS_COLLECTION = "v3_friends"
    private const val DEALS_COLLECTION = "v3_deals"
    /**
     * Subcollection under a route document that holds the private and public GPX documents chosen
     * by getRouteGPXRef.
     */
    private const val ROUTE_DETAILS = "details"
    private const val ALGORITHM_COLLECTION = "algorithm"
    private const val ALGORITHM_DOCUMENT = "N2T7CJpmZPbLLVBfid34"

    // Subcollections
    private const val MESSAGES = "messages"
    private const val FAVORITES = "favorites"
    private const val VEHICLES = "vehicles"
    private const val PARTS = "parts"
    private const val CONTACTS = "contacts"
    private const val BLOCKED_USERS = "blockedUsers"
    private const val BLOCKED_BY_USERS = "blockedByUsers"
    private const val BLOCKED_USER_CONTENT = "blockedUserContent"
    private const val PRIVATE = "private"
    private const val STATISTICS = "statistics"
    private const val FRIENDS = "friends"

    // Subdocuments
    private const val USER_CONTACT = "contact"
    private const val REGION = "region"
    private const val DEVICE_MODEL = "deviceModel"
    private const val PROPERTIES = "properties"

    // Location fields
    private const val CITY = "city"
    private const val COUNTRY = "country"
    private const val COORDINATE = "coordinate"


    private const val PRIVATE_GPX = "privateGPX"
    private const val PUBLIC_GPX = "publicGPX"

    /**
     * Getter, not a stored value: each access asks FirebaseFirestore for its default instance,
     * which the library returns as a shared singleton.
     */
    private val database get() = FirebaseFirestore.getInstance()
    val ridesCollection: CollectionReference get() = database.collection(RIDES_COLLECTION)
    val activityCollection: CollectionReference get() = database.collection(ACTIVITIES_COLLECTION)
    val socialFeedReportsCollection: CollectionReference get() = database.collection(SOCIAL_FEED_REPORTS_COLLECTION)
    val socialFeedCollection: CollectionReference get() = database.collection(SOCIAL_FEED_COLLECTION)

    /**
     * Has no filter and no order, so it spans every post in the social feed collection.
     */
    val socialFeedGlobalPostsQuery: Query get() = socialFeedCollection
    private const val LIKES = "likes"
    private const val COMMENTS = "comments"

    private const val SUBSCRIPTIONS = "subscriptions"
    private const val PREMIUM = "premium"
    private const val IAP = "iap"
    private const val SECRET = "secret"
    private const val MIXPANEL_SUPER_PROPERTIES = "mixpanelSuperProperties"

    private const val EXTERNAL_IDS = "externalIds"
    private const val SUBSCRIPTION_SALES_COLLECTION = "v4_subscription_sales"

    private const val POI_SUGGESTION_COLLECTION = "v4_poi_suggestions"

    // Private subdocuments
    private const val PRIVATE_SAFETY_TRACKING = "safetyTracking"
    private const val SOS_ALARM = "sosAlarm"

    /**
     * Filters on a dotted path into the post's location map, for example "location.country" if the
     * field names resolve that way, and matches the country string exactly.
     */
    fun getSocialFeedLocalPostsQuery(country: String) =
        socialFeedCollection.whereEqualTo(FeedPostFields.LOCATION.fieldName + "." + SocialFeedLocationFields.COUNTRY.fieldName, country)

    fun getSocialFeedUserPostsQuery(userId: String) =
        socialFeedCollection.whereEqualTo(FeedPostFields.USER_ID.fieldName, userId)

    /**
     * Comments are a subcollection of the post document, so a comment id is only unique within its
     * post.
     */
    fun getSocialFeedPostCommentsCollection(postId: String) = database.collection(SOCIAL_FEED_COLLECTION).document(postId).collection(
        COMMENTS)

    fun getSocialFeedPostCommentRef(postId: String, commentId: String) = database.collection(SOCIAL_FEED_COLLECTION).document(postId).collection(
        COMMENTS).document(commentId)

    fun getSocialFeedPostLikesCollection(postId: String) = database.collection(SOCIAL_FEED_COLLECTION).document(postId).collection(
        LIKES)

    fun getUserRef(userId: String) = database.collection(USER_COLLECTION).document(userId)

    val routeCollection: CollectionReference get() = database.collection(ROUTES_COLLECTION)
    fun getRouteRef(routeId: String) = routeCollection.document(routeId)

    val plannedRouteCollection: CollectionReference get() = database.collection(PLANNED_ROUTES_COLLECTION)
    fun getPlannedRouteRef(plannedRouteId: String) = plannedRouteCollection.document(plannedRouteId)

    /**
     * A null or false isPrivate both give the public GPX document; only an explicit true selects
     * the private one.
     */
    fun getRouteGPXRef(routeRef: DocumentReference, isPrivate: Boolean? = false): DocumentReference {
        return if (isPrivate == true) routeRef.collection(ROUTE_DETAILS).document(
            PRIVATE_GPX
        ) else routeRef.collection(ROUTE_DETAILS).document(PUBLIC_GPX)
    }

    fun getRouteDecodingRef(routeId: String) = database.collection(ROUTE_DECODING_COLLECTION).document(routeId)
    fun getRouteDetailCollection(routeId: String) = getRouteRef(routeId).collection(ROUTE_DETAILS)
    fun getRouteCommentCollection(routeId: String) = getRouteRef(routeId).collection(
        COMMENTS)
    fun getGetRouteCommentRef(routeId: String, commentId: String) = getRouteCommentCollection(routeId).document(commentId)

    /**
     * Vehicles, parts and contacts live under the user's own document, so these paths need the
     * owner's user id and not just the item id.
     */
    private fun getMCRef(userId: String, mcId: String) = database.collection(USER_COLLECTION).document(userId).collection(VEHICLES).document(mcId)
    private fun getPartRef(userId: String, partId: String) = database.collection(USER_COLLECTION).document(userId).collection(PARTS).document(partId)
    private fun getIceRef(userId: String, iceId: String) = database.collection(USER_COLLECTION).document(userId).collection(
        CONTACTS).document(iceId)
    private fun getMCCollection(userId: String) = database.collection(USER_COLLECTION).document(userId).collection(VEHICLES)
    fun getContactsCollection(userId: String) = database.collection(USER_COLLECTION).document(userId).collection(CONTACTS)
    /**
     * Sorted by the "name" field ascending; Firestore leaves contacts that lack a "name" field out
     * of an orderBy query.
     */
    fun getContactsQuery(userId: String) =
        database.collection(USER_COLLECTION).document(userId).collection(CONTACTS).orderBy("name", Query.Direction.ASCENDING)
    fun getUserFavoriteReference(userId: String) =
        database.collection(USER_COLLECTION).document(userId).collection(PRIVATE).document(FAVORITES)
    /**
     * Routes are favorited by listing user ids in an array on the route, and only routes whose
     * version field equals 1 are matched.
     */
    fun getUserFavoriteRoutesQuery(userId: String) =
        database.collection(ROUTES_COLLECTION).whereArrayContains(RouteField.FAVORITED_BY.fieldName, userId)
            .whereEqualTo(RouteField.VERSION.fieldName, 1)
    fun getUserContactRef(userId: String) =
        database.collection(USER_COLLECTION).document(userId).collection(PRIVATE).document(USER_CONTACT)
    /**
     * The owner sees all of their routes, while any other viewer gets only routes whose private
     * flag is stored as false.
     */
    fun getUserRouteQuery(userId: String, isCurrentUser: Boolean): Query {
        var query = database.collection(ROUTES_COLLECTION).whereEqualTo(RouteField.USER_ID.fieldName, userId)

        if (isCurrentUser.not()) {
            query = query.whereEqualTo(RouteField.PRIVATE_ROUTE.fieldName, false)
        }

        return query
    }
    fun getUserPlannedRoutesQuery(userId: String) = database.collection(PLANNED_ROUTES_COLLECTION).whereEqualTo(PlannedRouteField.USER_ID.fieldName, userId)
    /**
     * Same document that getPrivatePropsRef and the blocking and login helpers reach through the
     * literal "properties".
     */
    fun getUserPrivatePropertiesReference(userId: String) = getUserRef(userId).collection(PRIVATE).document("properties")
    fun getUserStatisticsCollection(userId: String) = database.collection(USER_COLLECTION).document(userId).collection(STATISTICS)
    val friendsCollection: CollectionReference get() = database.collection(FRIENDS_COLLECTION)
    val dealsCollection: CollectionReference get() = database.collection(DEALS_COLLECTION)
    val algorithmDocument: DocumentReference get() = database.collection(ALGORITHM_COLLECTION).document(ALGORITHM_DOCUMENT)
    val safetyTrackingCollection: CollectionReference get() = database.collection(SAFETY_TRACKING_COLLECTION)
    fun getSafetyTrackingRef(trackingId: String) = database.collection(SAFETY_TRACKING_COLLECTION).document(trackingId)

    /**
     * Ordered by the friends flag and filtered to friend documents whose users array holds the
     * current uid; when nobody is signed in, uid.toString() gives the text "null" and that text is
     * used as the filter value.
     */
    val friendsQuery: Query get() = database.collection(FRIENDS_COLLECTION).orderBy(FriendModel.FriendModelField.IS_FRIENDS.fieldName).whereArrayContains(
        FriendModel.FriendModelField.USERS.fieldName, AuthManager.currentUser?.uid.toString())
    /**
     * Blocked users are keyed by the blocked user's id under private/properties, so blockUser and
     * unblockUser address the same document id.
     */
    fun getBlockedUsersQuery(currentUserId: String): Query =
        database.collection(USER_COLLECTION).document(currentUserId).collection(PRIVATE).document("properties").collection(BLOCKED_USERS)
    fun getBlockedByUsersQuery(currentUserId: String): Query =
        database.collection(USER_COLLECTION).document(currentUserId).collection(PRIVATE).document("properties").collection(BLOCKED_BY_USERS)
    /**
     * Blocked routes and posts share one subcollection and are told apart only by the "type"
     * field, "route" or "post".
     */
    fun getBlockedRoutesQuery(currentUserId: String) =
        database.collection(USER_COLLECTION).document(currentUserId).collection(PRIVATE).document("properties").collection(BLOCKED_USER_CONTENT)
            .whereEqualTo("type", "route")
    fun getBlockedPostsQuery(currentUserId: String) =
        database.collection(USER_COLLECTION).document(currentUserId).collection(PRIVATE).document("properties").collection(BLOCKED_USER_CONTENT)
            .whereEqualTo("type", "post")

    fun getProfileFriendsListQuery(userId: String) =
        database.collection(FRIENDS_COLLECTION).whereArrayContains("users", userId)

    /**
     * Matches users whose keywords array holds text as an exact element, so a search string only
     * hits keywords that are stored in that form; results are ordered by first name.
     */
    fun getAllUsersQuery(text: String): Query {
        return database.collection(USER_COLLECTION)
                .whereArrayContains(UserField.KEYWORDS.fieldName, text)
                .orderBy(UserField.FIRST_NAME.fieldName)
    }

    fun getUserVehiclesCollection(userId: String): CollectionReference {
        return getUserRef(userId).collection(VEHICLES)
    }

    fun getUserPartsCollection(userId: String): CollectionReference {
        return getUserRef(userId).collection(PARTS)
    }

    /**
     * Newest message first, because creation time is sorted descending.
     */
    fun getMessagesQuery(chatPath: String): Query =
        database.collection(FRIENDS_COLLECTION).document(chatPath).collection(MESSAGES).orderBy(ChatMessageField.CREATED.field, Query.Direction.DESCENDING)

    fun getMessagesRef(path: String) = database.collection(
        FRIENDS_COLLECTION).document(path).collection(MESSAGES)
    fun getFriendDocumentRef(path: String) = database.collection(FRIENDS_COLLECTION).document(path)

    /**
     * Null while nobody is signed in, so callers must handle a missing reference.
     */
    val privateSafetyTrackingDocumentRef: DocumentReference? get() {
        return AuthManager.currentUser?.uid?.let {
            database.collection(USER_COLLECTION).document(it).collection(PRIVATE).document(
                PRIVATE_SAFETY_TRACKING
            )
        }
    }

    fun getSecretPropsPRef(userId: String): DocumentReference =
        database.collection(USER_COLLECTION).document(userId).collection(SECRET).document("properties")

    fun getPrivatePropsRef(userId: String): DocumentReference =
        database.collection(USER_COLLECTION).document(userId).collection(PRIVATE).document("properties")


    // MARK: - Private collections

    val privateCollection: CollectionReference? get()  = AuthManager.currentUser?.uid?.let {
        database.collection(USER_COLLECTION).document(it).collection(PRIVATE)
    }

    /**
     * Null whenever privateCollection is null, so SOS reads and writes do nothing or report
     * failure while signed out.
     */
    val sosAlarmRef: DocumentReference? get() = privateCollection?.document(SOS_ALARM)

    // MARK: - Public collections

    private const val PUBLIC_USERS_COLLECTION = "v4_public_users"

    /**
     * Public user documents use the same user id as the document id, but live in a separate
     * collection from the main user documents.
     */
    fun getPublicUserRef(userId: String) = database.collection(PUBLIC_USERS_COLLECTION).document(userId)

    /**
     * Writes profile fields to the current user's document with a merge. When image is given, the
     * upload runs first and the document is saved only if it succeeds. When image is null, the
     * converted fields are written directly.
     */
    fun saveUser(updateData: HashMap<UserField, Any?>, callback: UpdateCallback, image: Uri? = null, onCompletion: ((success: Boolean) -> Unit)?) {
        // Returning the callback's result lets the missing-user case exit early with an error and
        // no write.
        val userId = AuthManager.currentUser?.uid ?: return callback.onError(Exception("Not logged in"))
        val documentRef = getUserRef(userId)

        // Elvis on let: the run branch only executes when image is null, because the callback
        // block returns Unit, which is non-null.
        image?.let { documentUrl ->
            val imageUploadCallback = object : ImageUploadCallback {
                override fun onSuccess(downloadUri: String) {
                    // The download URI is only logged here; updateData is saved as the caller
                    // passed it.
                    Log.d("uploadImage", "downloadUri $downloadUri")
                    documentRef.save(updateData, callback)
                    // Called right after the save is started, so onCompletion(true) reports the
                    // upload's success and not the outcome of the document write.
                    onCompletion?.let { it(true) }
                }

                override fun onError(exception: Exception?) {
                    Log.d("Error uploading image", "")
                    callback.onError(exception)
                    onCompletion?.let { it(false) }
                }
            }
            StorageManager.uploadProfileImage(documentUrl, imageUploadCallback)
        } ?: run {
            // Converts the UserField-keyed map into the map Firestore stores, then merges it so
            // fields not in updateData stay untouched.
            val convertedUpdateData = getConvertedUpdateData(updateData)
            documentRef.set(convertedUpdateData, SetOptions.merge()).addOnCompleteListener { task ->
                when {
                // An exception is checked before isSuccessful, so a failed task reports its error
                // and onCompletion is not called.
                task.exception != null -> callback.onError(task.exception)
                task.isSuccessful      -> {
                    callback.onSuccess(documentRef.id)
                    onCompletion?.let { it(true) }
                }
                else                   -> callback.onError(task.exception)
            } }
        }
    }

    /**
     * A null or empty mcId creates a new vehicle under a fresh id, while a non-empty one edits
     * that vehicle. The image, when given, is stored under the same docId so the file and document
     * share an id.
     */
    fun saveMC(updateData: HashMap<MCField, Any?>, callback: UpdateCallback, mcId: String? = null, uri: Uri? = null) {
        val userId = AuthManager.currentUser?.uid ?: return callback.onError(Exception("Not logged in"))
        // document() only allocates a random id locally; nothing is written until save runs below.
        val docId = if (mcId.isNullOrEmpty()) {
            getMCCollection(userId).document().id
        } else {
            mcId
        }
        var documentRef = getMCRef(userId, docId)
        // The caller's map is modified in place, so the timestamp (and HAS_IMAGE after an upload)
        // stay in that map after the call.
        updateData[MCField.TIMESTAMP] = Timestamp(
            Calendar.getInstance().time
        )
        // Edits log only an event name. New vehicles log their details, which are rebuilt from
        // updateData.
        if (!mcId.isNullOrEmpty()) {
            EventService.logEvent(Event.vehicleEdited)
        } else {
            // For a new vehicle, brand, model, cc, mileage and model year must all be present with
            // exactly these types; a missing value or an Int instead of a Long makes the cast
            // throw before anything is saved.
            val mcModel = MCModel().apply {
                brand = updateData[MCField.BRAND] as String
                model = updateData[MCField.MODEL] as String
                cc = updateData[MCField.CC] as Long
                mileage = updateData[MCField.MILEAGE] as Long
                modelYear = updateData[MCField.MODELYEAR] as Long
            }
            val eventParameter = EventParameters(mcModel.getEventParameters())
            EventService.logEvent(Event.vehicleAdded, eventParameter)
        }

        // On upload failure the error goes to the callback and the vehicle document is not written
        // at all.
        uri?.let { documentUrl ->
            val imageUploadCallback = object : ImageUploadCallback {
                override fun onSuccess(downloadUri: String) {
                    // Set only after a successful upload, so the flag is written only when the
                    // image upload has succeeded.
                    updateData[MCField.HAS_IMAGE] = true
                    EventService.logEvent(Event.vehicleImageAdded)
                    documentRef.save(updateData, callback)
                }

                override fun onError(exception: Exception?) {
                    Log.d("Error uploading image", "")
                    callback.onError(exception)
                }
            }
            StorageManager.uploadVehicleImage(documentUrl, docId, imageUploadCallback)
        } ?: documentRef.save(updateData, callback)
    }

    /**
     * Returns silently when signed out; the delete task has no listener, so its result is not
     * reported.
     */
    fun deleteMc(mcId: String) {
        val userId = AuthManager.currentUser?.uid ?: return
        getMCRef(userId, mcId)
                .apply {
                    // apply runs before delete() is called, so the removal event is logged
                    // whatever the delete later does.
                    EventService.logEvent(Event.vehicleRemoved)
                }
            .delete()
    }

    /**
     * A non-null iceId merges fields into that existing contact document. A null iceId adds a new
     * contact with a Firestore-generated id, which is passed to onSuccess.
     */
    fun saveIce(updateData: HashMap<IceField, Any?>, callback: UpdateCallback, iceId: String? = null, fromPhoneBook: Boolean) {
        AuthManager.currentUser ?: return callback.onError(Exception("Not logged in"))
        // onLoading(true) is signalled after the first sign-in check; the missing-user exit before
        // it sends only onError.
        callback.onLoading(true)
        val userId = AuthManager.currentUser?.uid ?: return callback.onError(Exception("Not logged in"))
        if (iceId != null) {
            val documentRef = getIceRef(userId, iceId)
            val convertedUpdateData = getConvertedUpdateData(updateData)
            // Merge keeps any contact fields not in updateData.
            documentRef.set(convertedUpdateData, SetOptions.merge()).addOnCompleteListener { task ->
                when {
                task.exception != null -> callback.onError(task.exception)
                task.isSuccessful -> {
                    callback.onSuccess(documentRef.id)
                }
                else -> callback.onError(task.exception)
            } }
                    .apply {
                        // This apply runs as soon as the listener is attached, so the edit event
                        // is logged before the write completes.
                        EventService.logEvent(Event.emergencyContactEdited)
                    }
        } else {
            val convertedUpdateData = getConvertedUpdateData(updateData)
            getContactsCollection(userId).add(convertedUpdateData).addOnCompleteListener { task ->
                when {
                    task.exception != null -> callback.onError(task.exception)
                    task.isSuccessful -> callback.onSuccess(task.result.id)
                    else -> callback.onError(task.exception)
                }
            }
                    .apply {
                        // The add method is derived from fromPhoneBook and logged at once, not
                        // after the add succeeds.
                        val emergencyContactAddMethod = hashMapOf<EventParameterKey, Any?>(
                            EventParameterKey.emergencyContactAddMethod to getEmergencyAddMethod(
                                fromPhoneBook
                            )
                        )
                        val eventParameter = EventParameters(emergencyContactAddMethod)
                        EventService.logEvent(Event.emergencyContactAdded, eventParameter)
                    }
        }
    }

    /**
     * Does nothing when signed out or when the item has no id.
     */
    fun deleteIce(item: IceModel) {
        val userId = AuthManager.currentUser?.uid ?: return
        item.id?.let {
            // Unlike deleteMc, the removal event is logged only after Firestore reports the delete
            // as successful.
            getContactsCollection(userId).document(it).delete().addOnSuccessListener {
                EventService.logEvent(Event.emergencyContactRemoved)
            }
        }
    }

    /**
     * Stores language and country joined by an underscore, for example Swedish in Sweden gives
     * "sv_SE"; a locale without a country gives "sv_".
     */
    fun setRegionCode(locale: Locale) {
        AuthManager.currentUser?.let { user ->
            val regionCode = hashMapOf<String, Any?>("regionCode" to locale.language + "_" + locale.country)
            getUserRef(user.uid).collection(PRIVATE).document(REGION).set(regionCode, SetOptions.merge())
        }
    }

    /**
     * Build number and version are fixed literals in this map, while device brand, model and SDK
     * level come from android.os.Build at call time.
     */
    fun setDeviceModel() {
        AuthManager.currentUser?.let { user ->
            val deviceModel = hashMapOf<String, Any?>(
                    "BuildNumber" to "31604395",
                    "BuildVersion" to "3.16.4",
                    "Device" to Build.BRAND + " " + Build.MODEL,
                    "OS" to "Android",
                    "OSVersion" to Build.VERSION.SDK_INT.toString())
            getUserRef(user.uid).collection(PRIVATE).document(DEVICE_MODEL).set(deviceModel, SetOptions.merge())
        }
    }

    /**
     * Same write as setDeviceModel, but suspends until Firestore finishes and rethrows a failure
     * to the caller.
     */
    suspend fun awaitDeviceModel() {
        AuthManager.currentUser?.let { user ->
            val deviceModel = hashMapOf<String, Any?>(
                    "BuildNumber" to "31604395",
                    "BuildVersion" to "3.16.4",
                    "Device" to Build.BRAND + " " + Build.MODEL,
                    "OS" to "Android",
                    "OSVersion" to Build.VERSION.SDK_INT.toString())
            getUserRef(user.uid).collection(PRIVATE).document(DEVICE_MODEL).set(deviceModel, SetOptions.merge())
                .await()
        }
    }

    /**
     * Merges only the version field, so the rest of the user document is kept.
     */
    fun setUserVersion() {
        AuthManager.currentUser?.let {user ->
            val data = hashMapOf<String, Any?>(UserField.VERSION.fieldName to USER_VERSION)
            getUserRef(user.uid).set(data, SetOptions.merge())
        }
    }

    /**
     * update() fails when the user document does not yet exist; the task result is not observed
     * here.
     */
    fun setFinishedWalkthrough() {
        AuthManager.currentUser?.let {user ->
            getUserRef(user.uid).update(UserField.HAS_FINISHED_WALKTHROUGH.field, true)
        }
    }

    /**
     * Coordinates are passed through roundTo(6) and stored as a GeoPoint in latitude, longitude
     * order, the reverse of the order a GeoJSON Point keeps them in.
     */
    fun setLatestLocation(city: String, region: String, country: String, coordinate: Point) {
        AuthManager.currentUser?.let {user ->
            val coordinateData =
                mapOf(
                    CITY to city,
                    "region" to region,
                    COUNTRY to country,
                    COORDINATE to GeoPoint(coordinate.latitude().roundTo(6), coordinate.longitude().roundTo(6)))
            // The whole latestLocation map is replaced, so a field dropped from coordinateData
            // disappears from the stored location.
            val data = hashMapOf<String, Any?>(
                "latestLocation" to coordinateData
            )
            // update() needs an existing user document; without one this write fails and nothing
            // reports it.
            getUserRef(user.uid).update(data)
        }
    }

    /**
     * Writes the message to the friend document's messages subcollection and then updates the
     * friend document's lastMessage summary; the two writes are separate and neither is awaited.
     */
    fun sendChatMessage(text: String, friendsId: String) {
        AuthManager.currentUser?.let { user ->
            val data = hashMapOf<String, Any?>(
                    ChatMessageField.CREATED.field to Timestamp.now(),
                    ChatMessageField.READ.field to false,
                    ChatMessageField.TEXT.field to text,
                    ChatMessageField.USER_ID.field to user.uid
            )
            val messageRef = getMessagesRef(friendsId)
            // document() picks a random id, so sending the same text twice stores two messages.
            messageRef.document().set(data)

            EventService.logEvent(Event.messageSent)
            // The summary text is the message itself, so chat lists can show it without reading
            // the messages subcollection.
            updateLastMessage(lastMessageText = text, currentUserId = user.uid, friendsId = friendsId)
        }
    }

    /**
     * Media messages store an empty text. The media map is stored only for route and planned route
     * media, and any other MediaModel gets a null media field. The disclaimer is attached only for
     * planned routes.
     */
    fun sendChatMessage(mediaModel: MediaModel, mediaTypeString: String, friendsId: String) {
        AuthManager.currentUser?.let { user ->
            val data = hashMapOf<String, Any?>(
                ChatMessageField.CREATED.field to Timestamp.now(),
                ChatMessageField.READ.field to false,
                ChatMessageField.TEXT.field to "",
                ChatMessageField.USER_ID.field to user.uid,
                ChatMessageField.MEDIA.field to when (mediaModel) {
                    is RouteMediaModel -> mediaModel.getData()
                    is PlannedRouteMediaModel -> mediaModel.getData()
                    else -> null
                },
                ChatMessageField.DISCLAIMER.field to if (mediaModel is PlannedRouteMediaModel) PlannedRouteMediaModel.disclaimerMap else null
            )
            val messageRef = getMessagesRef(friendsId)
            messageRef.document().set(data)

            EventService.logEvent(Event.messageSent)
            // The summary shows mediaTypeString instead of the empty message text.
            updateLastMessage(lastMessageText = mediaTypeString, currentUserId = user.uid, friendsId = friendsId)
        }
    }

    /**
     * Marks the summary unread, records the sender and refreshes the friend document's updated
     * timestamp; update() fails if the friend document does not exist.
     */
    private fun updateLastMessage(lastMessageText: String, currentUserId: String, friendsId: String) {
        val lastMessage = hashMapOf<String, Any?>(
                Message.MessageField.READ.fieldName to false,
                Message.MessageField.SENDER.fieldName to currentUserId,
                Message.MessageField.TEXT.fieldName to lastMessageText)
        val reference = getFriendDocumentRef(friendsId)
        // The field-value pairs form one update, so lastMessage and updated change together.
        reference.update("lastMessage", lastMessage,
            "updated", Timestamp.now())
    }

    /**
     * Each call adds a new document with its own id, so logins accumulate as one document per
     * call.
     */
    fun trackLogin() {
        AuthManager.currentUser?.let { user ->
            getUserRef(user.uid).collection(PRIVATE).document("properties").collection("logins")
                .add(mapOf("login" to Timestamp.now()))

        }
    }

    /**
     * FieldValue.increment applies on the server, so concurrent calls do not lose counts; with
     * merge, a missing document or field starts from zero and becomes 1.
     */
    fun incrementSavedRoutes() {
        AuthManager.currentUser?.let { user ->
            getUserRef(user.uid).collection(PRIVATE).document("properties")
                .set(hashMapOf("savedRoutes" to FieldValue.increment(1L)), SetOptions.merge())
        }
    }

    /**
     * Returns null when signed out, when the read fails, or when the document does not exist,
     * since a missing snapshot has null data.
     */
    suspend fun getSuperProperties(): Map<String, Any>? {
        val user = AuthManager.currentUser ?: return null
        val uid = user.uid ?: return null
        val doc = getUserRef(uid).collection(PRIVATE).document(MIXPANEL_SUPER_PROPERTIES)
        return try {
            val docSnap = doc.get().await()
            docSnap.data
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Merge keeps existing properties, so only the keys in data are added or overwritten.
     */
    fun setSuperProperty(data: Map<String, Any?>) {
        AuthManager.currentUser?.let { user ->
            user.uid?.let { uid ->
                val doc = getUserRef(uid).collection(PRIVATE).document(MIXPANEL_SUPER_PROPERTIES)
                doc.set(data, SetOptions.merge())
            }
        }
    }

    /**
     * Does nothing when the user already has memberSince. Otherwise it stores the account creation
     * time from the auth metadata, or the current time if that is unavailable.
     */
    private fun updateMemberSince(user: UserModel?) {
        // let with an empty block returns Unit, which is non-null, so run only executes when
        // memberSince is null.
        user?.memberSince?.let {  } ?: run {
            val updateData = HashMap<UserField, Any?>()
            // creationTimestamp is in milliseconds since the epoch, which is what the Date
            // constructor expects.
            updateData[UserField.MEMBER_SINCE] = AuthManager.currentUser?.metadata?.creationTimestamp?.let {
                Date(it)
            } ?: Date()
            // Outcome is ignored: all three callback methods are empty.
            this.saveUser(updateData, object : UpdateCallback {
                override fun onSuccess(id: String?) {}
                override fun onError(exception: Exception?) {}
                override fun onLoading(isLoading: Boolean) {}
            }, null, null)
        }
    }

    /**
     * Mirrors saveMC for parts: mcId here selects the part document, and a null or empty value
     * creates a new part under a fresh id.
     */
    fun savePart(updateData: HashMap<PartField, Any?>, callback: UpdateCallback, mcId: String? = null, uri: Uri? = null) {
        val userId = AuthManager.currentUser?.uid ?: return callback.onError(Exception("Not logged in"))
        val docId = if (mcId.isNullOrEmpty()) {
            getUserPartsCollection(userId).document().id
        } else {
            mcId
        }
        var documentRef = getPartRef(userId, docId)

        // Unlike saveMC, missing fields for a new part fall back to an empty string or 0L instead
        // of throwing, so a partial map still logs an event.
        if (!mcId.isNullOrEmpty()) {
            EventService.logEvent(Event.partEdited)
        } else {
            val partModel = PartModel().apply {
                this.brand = (updateData[PartField.BRAND] as String?) ?: ""
                this.model = (updateData[PartField.MODEL] as String?) ?: ""
                this.modelYear = (updateData[PartField.YEAR] as Long?) ?: 0L
                this.notes = (updateData[PartField.NOTES] as String?) ?: ""
                this.connectedToVehicleId = (updateData[PartField.CONNECTED_TO_VEHICLE] as String?) ?: ""
            }
            val eventParameter = EventParameters(partModel.getEventParameters())
            EventService.logEvent(Event.partAdded, eventParameter)
        }

        // If the upload fails, the part document is not written and only the callback hears the
        // error.
        uri?.let { documentUrl ->
            val imageUploadCallback = object : ImageUploadCallback {
                override fun onSuccess(downloadUri: String) {
                    updateData[PartField.HAS_IMAGE] = true
                    EventService.logEvent(Event.partImageAdded)
                    documentRef.save(updateData, callback)
                }

                override fun onError(exception: Exception?) {
                    Log.d("Error uploading image", "")
                    callback.onError(exception)
                }
            }
            // The image is stored under docId, the same id the part document uses.
            StorageManager.uploadPartImage(documentUrl, docId, imageUploadCallback)
        } ?: documentRef.save(updateData, callback)
    }

    /**
     * onResult reports the delete task's success or failure, but the removal event is logged
     * before the delete starts.
     */
    fun deletePart(mcId: String, onResult: ((success: Boolean) -> Unit)) {
        // Requires a signed-in user: with none, the !! throws a NullPointerException before any
        // write.
        val userId = AuthManager.currentUser!!.uid
        getPartRef(userId, mcId)
            .apply {
                EventService.logEvent(Event.partRemoved)
            }.delete().addOnSuccessListener { onResult(true) }
            .addOnFailureListener { onResult(false) }
    }

    // MARK - SOS alarm

    fun saveSosModel(data: SosAlarmModel, completion: ((isSuccess: Boolean) -> Unit)) {
        // Signed out means no SOS document path, so completion(false) is reported and nothing is
        // written.
        val doc = sosAlarmRef ?: run {
            completion(false)
            return
        }
        // The model's map is copied into a HashMap keyed by SosAlarmField so it can go through the
        // same save helper as the other fields.
        doc.save(HashMap<SosAlarmField, Any?>(data.toMap()), object : UpdateCallback {
            override fun onSuccess(id: String?) {
                completion(true)
            }

            override fun onError(exception: Exception?) {
                completion(false)
            }

            override fun onLoading(isLoading: Boolean) {}
        })
    }

    /**
     * Calls back only when the read succeeds; when signed out or on failure, sosAlarmCompletion is
     * never invoked. A missing document gives a null model.
     */
    fun getSosModel(sosAlarmCompletion: ((SosAlarmModel?) -> Unit)) {
        sosAlarmRef?.get()?.addOnSuccessListener { doc ->
            doc?.let {
                val sosAlarm = it.toObject(SosAlarmModel::class.java)
                sosAlarmCompletion(sosAlarm)
            }
        }
    }

    /**
     * A user without a userId is not blocked. The blocked user's id is the document id, so
     * blocking again overwrites created and name instead of adding a duplicate.
     */
    fun blockUser(currentUserId: String, userToBlock: UserModel) {
        userToBlock.userId?.let {
            val description: String = getNameString(userToBlock)
            // The stored name comes from getNameString at block time and does not follow later
            // name changes.
            database.collection(USER_COLLECTION).document(currentUserId).collection(PRIVATE).document("properties").collection(BLOCKED_USERS).document(it).set(mapOf("created" to Timestamp.now(), "name" to description))
        }
    }

    /**
     * Uses a random document id, so blocking the same route twice stores two entries with the same
     * id and type.
     */
    fun blockRoute(currentUserId: String, routeIdToBlock: String) {
        database.collection(USER_COLLECTION).document(currentUserId).collection(PRIVATE).document("properties").collection(
            BLOCKED_USER_CONTENT
        ).document().set(mapOf("created" to Timestamp.now(), "id" to routeIdToBlock, "type" to "route"))
    }

    /**
     * Same as blockRoute but tagged "post"; getBlockedPostsQuery reads these entries back.
     */
    fun blockPosts(currentUserId: String, postIdToBlock: String) {
        database.collection(USER_COLLECTION).document(currentUserId).collection(PRIVATE).document("properties").collection(
            BLOCKED_USER_CONTENT
        ).document().set(mapOf("created" to Timestamp.now(), "id" to postIdToBlock, "type" to "post"))
    }

    private const val REPORTS = "v4_reports"
    /**
     * Each report gets a fresh random document id; the write result is not observed.
     */
    fun postReport(reportModel: ReportModel) {
        database.collection(REPORTS).document().set(reportModel.getData())
    }

    /**
     * Deletes by user id, which matches the id blockUser used; deleting an absent entry is not an
     * error in Firestore.
     */
    fun unblockUser(currentUserId: String, userToUnblockId: String) {
        database.collection(USER_COLLECTION).document(currentUserId).collection(PRIVATE).document("properties").collection(
            BLOCKED_USERS
        ).document(userToUnblockId).delete()
    }

    /**
     * Reports null both for a failed read and for a missing document.
     */
    fun getPlannedRoute(plannedRouteId: String, callback: (PlannedRoute?) -> Unit) {
        val plannedRouteRef = getPlannedRouteRef(plannedRouteId)
        plannedRouteRef.get().addOnCompleteListener { task ->
            if (task.isSuccessful && task.result.data != null) {
                var plannedRouteWithId = PlannedRoute.createWith(task.result.data, task.result.id)
                callback(plannedRouteWithId)
            }
            else callback(null)
        }
    }

    /**
     * Null while signed out, so getUserPremiumSubscriptionSnap then returns null without reading.
     */
    val userPremiumSubscriptionRef: DocumentReference? get() = AuthManager.currentUser?.uid?.let { uid ->
        getUserRef(uid).collection(SECRET).document(IAP).collection(SUBSCRIPTIONS).document(PREMIUM)
    }


    /**
     * A returned snapshot can still be for a missing document; callers check exists before reading
     * fields.
     */
    suspend fun getUserPremiumSubscriptionSnap(): DocumentSnapshot? {
        return try {
            userPremiumSubscriptionRef?.get()?.await()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Matches sales whose code equals the given code and whose platforms array contains "android".
     * An empty snapshot means no match, and null means the read failed.
     */
    suspend fun getSubscriptionSaleSnap(code: String?): QuerySnapshot? {
        val ref = database.collection(SUBSCRIPTION_SALES_COLLECTION)
            .whereEqualTo(SubscriptionSaleMetadataField.CODE.field, code)
            .whereArrayContains(SubscriptionSaleMetadataField.PLATFORMS.field, "android")
        return try {
            ref.get().await()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads the user's own friends subcollection, not the shared friends collection used for
     * chats.
     */
    suspend fun getUserFriends(userId: String): QuerySnapshot? {
        val ref = getUserRef(userId).collection(FRIENDS)
        return try {
            ref.get().await()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the generated id of the new suggestion, or null if the write fails.
     */
    suspend fun sendPoiSuggestion(map: Map<String, Any?>): String? {
        val ref = database.collection(POI_SUGGESTION_COLLECTION)
        return try {
            // add() picks the document id, so each call creates a separate suggestion.
            ref.add(map).await().id
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Merges into the externalIds document so other external ids stored there are kept; does
     * nothing while signed out.
     */
    fun setPrivateAppsFlyerId(appsFlyerId: String) {
        AuthManager.currentUser?.let { user ->
            user.uid?.let { uid ->
                getUserRef(uid).collection(PRIVATE).document(EXTERNAL_IDS).set(mapOf("appsFlyerId" to appsFlyerId), SetOptions.merge())
            }
        }
    }
}
