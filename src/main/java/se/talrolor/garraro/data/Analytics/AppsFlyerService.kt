/*
 * Wraps the AppsFlyer SDK singleton for startup, purchase tracking, user identification and event
 * logging. start registers the dev key through init and then calls start. startPurchaseObserver
 * builds a Google Play purchase client and keeps it in afPurchaseClient. The nested Event object
 * turns each user action into a MixpanelEvent key, sent with empty parameters through one private
 * logEvent that drops the event when no Context is given.
 */
package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store

object AppsFlyerService {

    private const val APPS_FLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

    /**
     * Keeps the purchase client alive after startPurchaseObserver returns; it is null until that
     * method runs, and a second call replaces it with a new client.
     */
    private var afPurchaseClient: PurchaseClient? = null

    fun start(context: Context) {
        AppsFlyerLib.getInstance().setDebugLog(false)
        // The null argument means no conversion-data listener is registered; init comes before
        // start so the key is set when tracking begins.
        AppsFlyerLib.getInstance().init(APPS_FLYER_DEV_KEY, null, context)
        AppsFlyerLib.getInstance().start(context)
    }

    fun startPurchaseObserver(context: Context) {
        // Watches Google Play transactions, subscriptions included, against production rather than
        // the sandbox.
        afPurchaseClient = PurchaseClient.Builder(context, Store.GOOGLE)
            .logSubscriptions(true)
            .setSandbox(false)
            .build()

        afPurchaseClient?.startObservingTransactions()
    }

    fun setCustomerUserId(userId: String?) {
        // A null id is ignored rather than passed on, so whatever customer id the SDK already
        // holds is left unchanged.
        if (userId == null) return
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    fun getAppsFlyerUID(context: Context): String? =
        AppsFlyerLib.getInstance().getAppsFlyerUID(context)

    object Event {
        fun appOpen(context: Context?) {
            logEvent(context, MixpanelEvent.APP_OPEN.key,mapOf())
        }

        fun onboardingBegin(context: Context?) {
            logEvent(context, MixpanelEvent.ONBOARDING_BEGIN.key,mapOf())
        }

        fun onboardingComplete(context: Context?) {
            logEvent(context, MixpanelEvent.ONBOARDING_COMPLETE.key,mapOf())
        }

        fun publishPost(context: Context?) {
            logEvent(context, MixpanelEvent.PUBLISH_POST.key,mapOf())
        }

        fun likePost(context: Context?) {
            logEvent(context, MixpanelEvent.LIKE_POST.key,mapOf())
        }


        fun startRide(context: Context?) {
            logEvent(context, MixpanelEvent.START_RIDE.key,mapOf())
        }

        fun startNavigation(context: Context?) {
            logEvent(context, MixpanelEvent.START_NAVIGATION.key,mapOf())
        }

        fun saveRoute(context: Context?) {
            logEvent(context, MixpanelEvent.SAVE_ROUTE.key,mapOf())
        }

        fun trackedRouteShared(context: Context?) {
            logEvent(context, MixpanelEvent.TRACKED_ROUTE_SHARED.key,mapOf())
        }

        fun plannedRouteShared(context: Context?) {
            logEvent(context, MixpanelEvent.PLANNED_ROUTE_SHARED.key,mapOf())
        }

        fun inviteFriends(context: Context?) {
            logEvent(context, MixpanelEvent.INVITE_FRIENDS.key,mapOf())
        }

        fun reportHazard(context: Context?) {
            logEvent(context, MixpanelEvent.REPORT_HAZARD.key,mapOf())
        }

        fun savePlannedRoute(context: Context?) {
            logEvent(context, MixpanelEvent.SAVE_PLANNED_ROUTE.key,mapOf())
        }

        fun placeAddSuggested(context: Context?) {
            logEvent(context, MixpanelEvent.PLACE_ADD_SUGGESTED.key,mapOf())
        }


        // Calls the SDK directly instead of going through logEvent, but keeps the same rule that a
        // null context silently skips the call.
        fun logLocation(context: Context?, latitude: Double, longitude: Double) {
            if (context == null) return
            AppsFlyerLib.getInstance().logLocation(context, latitude, longitude)
        }


        // Shared sink for every action helper above except logLocation; a null context returns
        // without logging, so callers may pass a possibly absent Context.
        private fun logEvent(
            context: Context?,
            eventName: String,
            parameters: Map<String, Any>
        ) {
            if (context == null) return
            AppsFlyerLib.getInstance().logEvent(context, eventName, parameters)
        }


    }
}
