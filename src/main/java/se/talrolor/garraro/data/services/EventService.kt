/*
 * Sends analytics events to both Firebase Analytics and the Facebook app events logger from one
 * process-wide object. initialize must run first with a Context; it creates each backend once, and
 * the first time Firebase is created it also records an app-open event. Before initialize,
 * logEvent writes one debug log per missing backend and sends nothing, and setScreenName silently
 * does nothing.
 */
package se.talrolor.garraro.data.services

import android.content.Context
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.EventScreen

object EventService : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private var analytics: FirebaseAnalytics? = null

    private var logger: AppEventsLogger? = null

    private const val TAG = "EventService"

    fun initialize(context: Context) {
        context.run {
            // The null checks make repeated initialize calls harmless. The app-open event is
            // logged only on the call that creates the Firebase instance, and because logger is
            // still null at that moment, only Firebase receives it while the Facebook side just
            // writes the debug log.
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(this)
                //Log first app open event
                logEvent(Event.appOpen)
            }
            if (logger == null) {
                logger = AppEventsLogger.newLogger(this)
            }
        }
    }

    fun logEvent(event: Event, parameters: EventParameters = EventParameters()) {
        analytics?.run {
            logEvent(event.eventName, parameters.getBundle())
        } ?: Log.d(TAG, "EventService not initialized")
        logger?.run {
            logEvent(event.eventName, parameters.getBundle())
        } ?: Log.d(TAG, "EventService not initialized")
    }

    fun setScreenName(name: EventScreen, overridenClassName: String? = null) {
        launch(Dispatchers.Main.immediate) {
            analytics?.run {
                logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        ParametersBuilder().apply {
                                param(FirebaseAnalytics.Param.SCREEN_NAME, name.name)
                                param(FirebaseAnalytics.Param.SCREEN_CLASS, overridenClassName ?: name.name)
                        }.bundle
                )
            }
        }
    }

}
