/*
 * Wraps calls to server-side Firebase callable functions for social feed likes and deletes,
 * subscription linking, GPX route export and import, crash alarms, safety tracking, statistics
 * reset, region lookup, link scraping, user reports and name generation. Each method calls a
 * function by its string name on the single shared FirebaseFunctions instance, usually passing a
 * map of named arguments, and reads the returned data by casting it to a map or string. Many
 * methods are fire-and-forget and only log the outcome, some hand parsed values to a callback, and
 * the two suspend methods await the call and return a data class. The crash-alarm methods share a
 * crashId that startCrashAlarm receives from the server and that the cancel, trigger, revoke and
 * feedback calls send back.
 */
package se.talrolor.garraro.data.managers.FirestoreSubManagers

import android.util.Log
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.mapbox.geojson.Point
import kotlinx.coroutines.tasks.await
import se.talrolor.garraro.data.local.CancelReason
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedLinkModel
import se.talrolor.garraro.data.model.UserSubscription
import timber.log.Timber

object CloudFunctionsManager {
    /**
     * Both names are nullable because generateNameOnCall returns them as null when the call fails
     * or a key is missing or not a string.
     */
    data class GeneratedName(val firstName : String?, val lastName: String?)

    private const val TAG = "CloudFunctionsManager"
    /**
     * Created once, when the object is first accessed, and reused by every call below.
     */
    private val firebaseFunctions = FirebaseFunctions.getInstance()

    fun toggleSocialFeedPostLike(userId: String, userName: String, postId: String) {
        val data = mapOf(
            "userId" to userId,
            "userName" to userName,
            "postId" to postId
        )
        // The Task returned by continueWith is discarded, so the caller never learns the outcome;
        // success or failure only reaches the debug log.
        firebaseFunctions.getHttpsCallable("v3_toggleSocialFeedPostLike").call(data)
            .continueWith { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Success calling toggle like")
                }
                else
                {
                    Log.d(TAG, "Error calling toggle like" + (task.exception?.localizedMessage))
                }
            }
    }

    fun deletePost(postId: String) {
        val data = mapOf(
            "postId" to postId,
        )
        // Same pattern as the like toggle: the result is not returned, and the outcome is only
        // logged.
        firebaseFunctions.getHttpsCallable("v3_onCallDeletePost").call(data)
            .continueWith { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Success calling toggle like")
                }
                else
                {
                    Log.d(TAG, "Error calling toggle like" + (task.exception?.localizedMessage))
                }
            }
    }

    /**
     * On success, userSubscription holds the parsed result and exception is null; on failure,
     * userSubscription is null and exception is set only when the failure was a
     * FirebaseFunctionsException.
     */
    data class CreateSubscriptionLinkResponse(
        val isSuccessful: Boolean,
        val userSubscription: UserSubscription?,
        val exception: FirebaseFunctionsException?
    )


    /**
     * Suspends until the callable finishes; await throws on a failed Task, and the catch below
     * turns any Exception into a failed response rather than letting it propagate.
     */
    suspend fun createSubscriptionLink(token: String): CreateSubscriptionLinkResponse {
        return try {
            // The "dev" flag is always sent as false from here.
            val data = mapOf(
                "token" to token,
                "dev" to false
            )
            val result =
                firebaseFunctions.getHttpsCallable("createGoogleSubscriptionLinkOnCall").call(data)
                    .await()
            // A result that is not a map becomes an empty map, so createFromJson is still called
            // and its handling of missing keys decides the subscription value.
            val map = result.data as? Map<String, Any> ?: emptyMap()
            val userSubscription = UserSubscription.createFromJson(map)

            CreateSubscriptionLinkResponse(true, userSubscription, null)

        } catch (e: Exception) {
            // For example, an error thrown by createFromJson is not a FirebaseFunctionsException,
            // so the response is (false, null, null) and carries no error detail.
            if (e is FirebaseFunctionsException) {
                CreateSubscriptionLinkResponse(false, null, e)
            } else {
                CreateSubscriptionLinkResponse(false, null, null)
            }
        }
    }

    fun sendGpx(id: String, email: String, onCompletion: (Boolean) -> Unit) {
        val data = mapOf("routeId" to id, "email" to email)
        firebaseFunctions.getHttpsCallable("v3_sendGPXEmail")
            .call(data).continueWith {
                // Only the success flag is passed on; any data the function returns is ignored.
                onCompletion(it.isSuccessful)
            }
    }

    fun getGPXTokenURL(onCompletion: (Int?, String?) -> Unit) {
       firebaseFunctions.getHttpsCallable("v3_generateImportGPXToken")
            .call().continueWith { task ->
                if(task.isSuccessful) {
                    Log.d(TAG, "Success calling getGPXTokenURL")
                    Log.d(TAG, task.result?.data.toString())
                    // Missing or mistyped keys become null: for {"token":"t"} the callback
                    // receives (null, "t"), and importedRoutes is non-null only when the value is
                    // an Int.
                    val map = task.result?.data as? Map<String, Any> ?: emptyMap()
                    val token = map["token"] as? String
                    val importedRoutes = map["importedRoutes"] as? Int

                    // Note the argument order: the route count comes first, then the token.
                    onCompletion(importedRoutes, token)
                }
                else
                {
                    Log.d(TAG, "Error calling getGPXTokenURL " + task.exception?.localizedMessage)
                    onCompletion(null, null)
                }
            }
    }

    fun sendImportGPX(firstName: String, token: String, email: String) {
        val data = mapOf(
            "firstName" to firstName,
            "token" to token,
            "email" to email
        )
        // Only success is logged; a failed call produces no log line and nothing is reported to
        // the caller.
        firebaseFunctions.getHttpsCallable("v3_sendImportGPXEmail")
            .call(data).continueWith { task ->
                if(task.isSuccessful) {
                    Log.d(TAG, "Success calling sendImportGPX")
                }
            }
    }

    /**
     * Coordinate, heading and speed default to 0.0 but are nullable, so an explicit null is sent
     * to the server as null; callback is optional and may be omitted.
     */
    fun startCrashAlarm(
        simulated: Boolean,
        notifyICEContacts: Boolean,
        latitude: Double? = 0.0,
        longitude: Double? = 0.0,
        heading: Double? = 0.0,
        speed: Double? = 0.0,
        regionCode: String = "",
        callback: ((crashId: String?, address: String?, shouldSendToAlarm: Boolean) -> Unit)? = null
    ) {
        val data = mapOf(
            "simulated" to simulated,
            "notifyICEContacts" to notifyICEContacts,
            "latitude" to latitude,
            "longitude" to longitude,
            "heading" to heading,
            "speed" to speed,
            "regionCode" to regionCode
        )

        firebaseFunctions.getHttpsCallable("v3_startCrashAlarm")
            .call(data).continueWith { task ->
                if(task.isSuccessful) {
                    Log.d(TAG, "Success calling startCrashAlarm")
                    Log.d(TAG, task.result?.data.toString())
                    // Missing keys fall back to null for crashId and address and to false for
                    // shouldSend; for {"crashId":"c1"} the callback gets ("c1", null, false).
                    val map = task.result?.data as? Map<String, Any> ?: emptyMap()
                    val crashId = map["crashId"] as String?
                    val address = map["address"] as String?
                    val shouldSend = map["shouldSendToAlarm"] as? Boolean ?: false
                    callback?.invoke(crashId, address, shouldSend)
                }
                else
                {
                    Log.d(TAG, "Error calling startCrashAlarm " + task.exception?.localizedMessage)
                    // A failed call reports (null, null, false), so callers receive a null crashId
                    // and cannot pass it on to cancel, trigger or revoke.
                    callback?.invoke(null, null, false)
                }
            }
    }

    fun cancelCrashAlarm(crashId: String?) {
        val data = mapOf(
            "crashId" to crashId
        )

        // With a null crashId no request is sent and nothing is logged, even though the argument
        // map was already built.
        if (crashId != null) {
            firebaseFunctions.getHttpsCallable("v3_cancelCrashAlarm")
                .call(data).continueWith { task ->
                    if(task.isSuccessful) {
                        Log.d(TAG, "Success calling cancelCrashAlarm")
                    }
                    else
                    {
                        Log.d(TAG, "Error calling cancelCrashAlarm " + task.exception?.localizedMessage)
                    }
                }
        }
    }

    fun getGPXLink(routeId: String?, callback: (hash: String?) -> Unit) {
        val data = mapOf(
            "routeId" to routeId
        )
        firebaseFunctions.getHttpsCallable("v3_getGPXLink")
            .call(data).continueWith { task ->
                if(task.isSuccessful) {
                    Log.d(TAG, "Success calling getGPXLink")
                    // The function's result is expected to be a plain string; any other type
                    // reaches the callback as null, the same value as on failure.
                    callback(task.result?.data as? String)
                }
                else
                {
                    Log.d(TAG, "Error calling getGPXLink " + task.exception?.localizedMessage)
                    callback(null)
                }
            }
    }

    /**
     * The callback fires only on success; on failure, or when crashId is null, it is never
     * invoked, so callers must not wait on it.
     */
    fun triggerCrashAlarm(crashId: String?, automatic: Boolean, simulated: Boolean, callback: ((list: ArrayList<HashMap<String, Any?>>) -> Unit)? = null) {
        val data = mapOf(
            "crashId" to crashId,
            "automatic" to automatic,
            "simulated" to simulated
        )
        if (crashId != null) {
            firebaseFunctions.getHttpsCallable("v3_triggerCrashAlarm")
                .call(data).continueWith { task ->
                    if(task.isSuccessful) {
                        Log.d(TAG, "Success calling triggerCrashAlarm")
                        val map = task.result?.data as? Map<String, Any> ?: emptyMap()
                        // A response without "smsSent" gives the callback an empty list rather
                        // than null.
                        val recipients = map["smsSent"] as ArrayList<HashMap<String, Any?>>? ?: arrayListOf()
                        callback?.invoke(recipients)
                    }
                    else
                    {
                        Log.d(TAG, "Error calling triggerCrashAlarm " + task.exception?.localizedMessage)
                    }
                }
        }
    }

    fun revokeCrashAlarm(crashId: String?) {
        val data = mapOf(
            "crashId" to crashId
        )
        if (crashId != null) {
            firebaseFunctions.getHttpsCallable("v3_revokeCrashAlarm")
                .call(data).continueWith { task ->
                    if(task.isSuccessful) {
                        Log.d(TAG, "Success calling revokeCrashAlarm")
                    }
                    else
                    {
                        Log.d(TAG, "Error calling revokeCrashAlarm " + task.exception?.localizedMessage)
                    }
                }
        }
    }

    fun sendFeedBack(crashId: String?, reason: CancelReason, feedback: String = "") {

        // The enum is sent as its reasonString; feedback defaults to an empty string when none is
        // given.
        val data = mapOf(
            "crashId" to crashId,
            "reason" to reason.reasonString,
            "feedback" to feedback
        )
        if (crashId != null) {
            firebaseFunctions.getHttpsCallable("v3_sendCrashFeedback")
                .call(data).continueWith { task ->
                    if(task.isSuccessful) {
                        Log.d(TAG, "Success calling sendCrashFeedback")
                    }
                    else
                    {
                        Log.d(TAG, "Error calling sendCrashFeedback " + task.exception?.localizedMessage)
                    }
                }
        }

    }

    /**
     * regionCode defaults to an empty string but may be null, in which case null is sent; the
     * outcome is only logged.
     */
    fun startSafetyTracking(id: String, regionCode: String? = "") {
        val data = mapOf(
            "safetyTrackingId" to id,
            "regionCode" to regionCode
        )
        firebaseFunctions.getHttpsCallable("v3_startSafetyTracking")
            .call(data).continueWith { task ->
                if(task.isSuccessful) {
                    Log.d(TAG, "Success calling startSafetyTracking")
                }
                else
                {
                    Log.d(TAG, "Error calling startSafetyTracking " + task.exception?.localizedMessage)
                }
            }
    }

    fun resetStatistics(afterReset: () -> Unit) {
        firebaseFunctions
            .getHttpsCallable("v3_resetUserStatistics")
            .call()
            .continueWith { task ->
                if(task.isSuccessful) {
                    Log.d(TAG, "Success calling resetUserStatistics")
                    // afterReset runs only after the server confirms; on failure the caller is not
                    // notified and only a log line is written.
                    afterReset()
                }
                else
                {
                    Log.d(TAG, "Error calling resetUserStatistics " + task.exception?.localizedMessage)
                }
            }
    }
    

    /**
     * The callback is optional: without it, the call still runs and the region is only logged.
     */
    fun getRegionFromCoordinate(point: Point, callback: ((region: String?) -> Unit)?) {
        val data = mapOf(
            "latitude" to point.latitude(),
            "longitude" to point.longitude()
        )
        firebaseFunctions.getHttpsCallable("v3_getRegionFromCoordinate")
            .call(data).continueWith { task ->
                if(task.isSuccessful) {
                    Log.d(TAG, "Success calling getRegionFromCoordinate")
                    val region = task.result?.data as? String
                    Log.d(TAG, "region $region")
                    callback?.invoke(region)
                }
                else
                {
                    Log.d(TAG, "Error calling getRegionFromCoordinate " + task.exception?.localizedMessage)
                    callback?.invoke(null)
                }
            }
    }

    fun getRegionAndCountryFromCoordinate(point: Point, callback: ((map: HashMap<String, String>?) -> Unit)?) {
        val data = mapOf(
            "latitude" to point.latitude(),
            "longitude" to point.longitude()
        )
        firebaseFunctions.getHttpsCallable("v3_getRegionAndCountryFromCoordinate")
            .call(data).continueWith { task ->
                if(task.isSuccessful) {
                    Log.d(TAG, "Success calling getRegionFromCoordinate")
                    // The result must be a HashMap to pass the safe cast; otherwise map is null
                    // and the callback receives null as it does on failure.
                    val map =  task.result?.data as? HashMap<String, String>
                    // The "" fallbacks for region and country are used only in the log line; the
                    // callback gets the raw map, which may lack either key.
                    val region = map?.get("region")?:""
                    val country = map?.get("country") ?: ""
                    Log.d(TAG, "Region: $region Country: $country")
                    callback?.invoke(map)
                }
                else
                {
                    Log.d(TAG, "Error calling getRegionFromCoordinate " + task.exception?.localizedMessage)
                    callback?.invoke(null)
                }
            }
    }

    fun getMetadataFromUrl(url: String, callback: (link: SocialFeedLinkModel?) -> Unit) {
        val data = mapOf(
            "url" to url
        )
        firebaseFunctions.getHttpsCallable("v3_onCallScrapeLink")
            .call(data).continueWith { task ->
                if(task.isSuccessful) {
                    Log.d(TAG, "Success calling v3_onCallScrapeLink")
                    val map =  task.result?.data as? HashMap<String, Any?>
                    // SocialFeedLinkModel is built from the returned map; a non-map result gives
                    // the callback null, the same value as on failure.
                    val model = map?.let { SocialFeedLinkModel(it) }
                    Log.i(TAG, "getMetadataFromUrl: ")
                    callback(model)
                }
                else
                {
                    Log.d(TAG, "Error calling v3_onCallScrapeLink " + task.exception?.localizedMessage)
                    callback(null)
                }
            }
    }

    fun notifyRouteDecodingErrorRetry(routeId: String) {
        val data = mapOf(
            "routeId" to routeId
        )
        firebaseFunctions.getHttpsCallable("v3_onCallNotifyRouteDecodingError")
            .call(data).continueWith { task ->
                if(task.isSuccessful) {
                    // The outcome is logged through Timber under the same tag; the callback-free
                    // design gives the caller no result.
                    Timber.tag(TAG).d("Success calling notifyRouteDecodingErrorRetry")
                }
                else
                {
                    Timber.tag(TAG).d("Failed calling notifyRouteDecodingErrorRetry")
                }
            }
    }

    fun reportUser(userId: String, userName: String, currentUserName: String) {
        val data = mapOf(
            "reportedUserId" to userId,
            "reportedUserName" to userName,
            "reportingUserName" to currentUserName
        )
        // The reported user's id and name and the reporting user's name are sent; the outcome is
        // only logged.
        firebaseFunctions.getHttpsCallable("v3_onCallReportUser")
            .call(data).continueWith { task ->
                if(task.isSuccessful) {
                    Timber.tag(TAG).d("Success calling ReportUser")
                }
                else
                {
                    Timber.tag(TAG).d("Failed calling ReportUser")
                }
            }
    }
    /**
     * Suspends until the server returns a name pair; takes no arguments and never throws an
     * Exception to the caller.
     */
    suspend fun generateNameOnCall(): GeneratedName {
        return try {
            val result = firebaseFunctions.getHttpsCallable("generateNameOnCall").call().await()
            // This cast is not safe: a result that is not a map throws here, and the catch below
            // turns that into GeneratedName(null, null).
            val map = result.data as Map<*, *>

            // Each name is read on its own, so a response with only "firstName" gives ("name",
            // null).
            val firstName = map["firstName"] as? String
            val lastName  = map["lastName"]  as? String

            GeneratedName(firstName, lastName)
        } catch (e: Exception) {
            // Any failure yields both names as null, the same value as a response carrying neither
            // key, so callers cannot tell the two apart.
            GeneratedName(null, null)
        }
    }

}
