/*
 * Relays UI requests to TrackingService and reads the state that service keeps in static fields
 * and LiveData. Commands go out as Intents whose action string names the request, optionally with
 * Boolean or Int extras, and are started on the application context. Queries and setters read and
 * write TrackingService's fields directly, with no Intent involved. Observer registration first
 * clears the owner's earlier observers on that LiveData, so calling it again replaces rather than
 * adds. Commands given a null Activity are dropped silently.
 */
package se.talrolor.garraro.data.managers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.PrivateSafetyTrackingModel

object TrackingServiceManager {

    fun shouldSendToSOSAlarm(): Boolean = TrackingService.shouldSendToSOSAlarm

    fun isCrashAlarmTriggered(): Boolean = TrackingService.isCrashAlarmTriggered

    fun getCrashAlarmPassedTime(): Int? = TrackingService.crashAlarmPassedTime

    fun getCrashId() = TrackingService.crashId

    /**
     * A LiveData that has never been set holds null, and that is reported as false.
     */
    fun isCrashAlarmRunning() = TrackingService.isCrashAlarmRunning.value == true

    fun getUserAddress(): String? = TrackingService.userAddress.value

    /**
     * Returns null when there is no latest location or when that location carries no bearing.
     */
    fun getLastLocationBearing() =
        if (TrackingService.latestLocation?.hasBearing() == true) TrackingService.latestLocation?.bearing else null
    /**
     * The JvmName annotation gives this getter a different JVM name, because the default getter
     * name would clash with getLastLocationBearing() above.
     */
    @get:JvmName("lastLocationBearingOf") val lastLocationBearing get() = getLastLocationBearing()

    fun getLatestLocation(): Location? {
        return TrackingService.latestLocation
    }

    /**
     * A speed LiveData with no value yet reads as 0.0.
     */
    fun getCurrentSpeed(): Double = TrackingService.currentSpeed.value ?: 0.0

    fun startTracking(
        activity: Activity?,
        isSafetyTrackingEnabled: Boolean,
        isTurnByTurnActive: Boolean,
        fromBackup: Boolean,
        callback: (SensorErrorType?) -> Unit,
    ) {
        // A null Activity makes both flags false, so the caller gets NO_SENSORS and no Intent is
        // sent.
        val hasGyroscope = activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE) ?: false
        val hasAccelerometer = activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER) ?: false

        // Both sensors are required. For example, a device with an accelerometer but no gyroscope
        // gets NO_GYROSCOPE, and tracking is not started.
        if (!hasGyroscope && !hasAccelerometer) {
            callback.invoke(SensorErrorType.NO_SENSORS)
        } else if (!hasGyroscope && hasAccelerometer) {
            callback.invoke(SensorErrorType.NO_GYROSCOPE)
        } else if (hasGyroscope && !hasAccelerometer) {
            callback.invoke(SensorErrorType.NO_ACCELEROMETER)
        } else {
            // fromBackup only chooses which action string is sent. Both safety and turn-by-turn
            // flags travel as Boolean extras in either case.
            callService(
                activity,
                if (fromBackup) "START_TRACKING_FROM_BACKUP" else "START_TRACKING",
                arrayListOf(
                    Pair("isSafetyTrackingEnabled", isSafetyTrackingEnabled),
                    Pair("isTurnByTurnActive", isTurnByTurnActive),
                ),
            )
            // A null result means the request was handed to startService. It does not confirm that
            // the service has begun tracking.
            callback.invoke(null)
        }
    }

    fun resumeTracking(activity: Activity?, isSafetyTrackingEnabled: Boolean, isTurnByTurnActive: Boolean) {
        callService(
            activity,
            "RESUME_TRACKING",
            arrayListOf(
                Pair("isSafetyTrackingEnabled", isSafetyTrackingEnabled),
                Pair("isTurnByTurnActive", isTurnByTurnActive),
            ),
        )
    }

    /**
     * Sends the same action and extras as the normal path of startTracking, but skips the sensor
     * check and the callback.
     */
    fun startTrackingAfterAlert(activity: Activity?, isSafetyTrackingEnabled: Boolean, isTurnByTurnActive: Boolean) {
        callService(
            activity,
            "START_TRACKING",
            arrayListOf(
                Pair("isSafetyTrackingEnabled", isSafetyTrackingEnabled),
                Pair("isTurnByTurnActive", isTurnByTurnActive),
            ),
        )
    }

    fun onCrashAlarmOpen(activity: Activity?) =
        callService(
            activity,
            "ON_CRASH_ALARM_OPEN",
        )

    fun stopBackgroundCrashAlarm(activity: Activity?) =
        callService(
            activity,
            "STOP_CRASH_ALARM",
        )

    /**
     * The remaining seconds travel as an Int extra under the key "secondsLeft".
     */
    fun setNotificationCrashAlarmTimer(activity: Activity?, secondsLeft: Int) =
        callService(
            activity,
            "SET_CRASH_ALARM_TIMER",
            "secondsLeft",
            secondsLeft,
        )

    fun uploadAndClearCrashDetectionLogFile(activity: Activity?) =
        callService(
            activity,
            "UPLOAD_LOG_FILE",
        )

    fun endTracking(activity: Activity?) {
        callService(
            activity,
            "END_TRACKING",
        )
    }

    fun pauseTracking(activity: Activity?) {
        callService(
            activity,
            "PAUSE_TRACKING",
        )
    }

    /**
     * A null unit leaves the previously set unit unchanged.
     */
    fun updateDistanceUnit(unit: DistanceUnit?) {
        unit?.let {
            TrackingService.distanceUnit = it
        }
    }

    /**
     * Each argument is applied separately. A null model or a null name keeps whatever
     * TrackingService already holds for that field.
     */
    fun setupSafetyTracking(safetyTrackingModel: PrivateSafetyTrackingModel?, userName: String?) {
        safetyTrackingModel?.let {
            TrackingService.safetyTracking = it
        }
        userName?.let {
            TrackingService.safetyTrackingUserName = it
        }
    }

    /**
     * Takes effect only through the static field. No Intent is sent, so the running service sees
     * the change only when it next reads the field.
     */
    fun toggleSafetyTracking(enabled: Boolean) {
        TrackingService.isSafetyTracking = enabled
    }

    /**
     * Clearing this owner's observers first prevents duplicate callbacks when a fragment's view is
     * recreated and observes again. The same pattern is used by each observe method below.
     */
    fun observeIsCrashAlarmRunning(viewLifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        TrackingService.isCrashAlarmRunning.removeObservers(viewLifecycleOwner)
        TrackingService.isCrashAlarmRunning.observe(viewLifecycleOwner, observer)
    }

    fun observeCoordinates(viewLifecycleOwner: LifecycleOwner, observer: Observer<ArrayList<Coordinate>>) {
        TrackingService.coordinates.removeObservers(viewLifecycleOwner)
        TrackingService.coordinates.observe(viewLifecycleOwner, observer)
    }

    fun observeCurrentSpeed(viewLifecycleOwner: LifecycleOwner, observer: Observer<Double>) {
        TrackingService.currentSpeed.removeObservers(viewLifecycleOwner)
        TrackingService.currentSpeed.observe(viewLifecycleOwner, observer)
    }

    fun observeMetersTraveled(viewLifecycleOwner: LifecycleOwner, observer: Observer<Double>) {
        TrackingService.metersTraveled.removeObservers(viewLifecycleOwner)
        TrackingService.metersTraveled.observe(viewLifecycleOwner, observer)
    }

    fun observeTimerInSeconds(viewLifecycleOwner: LifecycleOwner, observer: Observer<Long>) {
        TrackingService.timerInSeconds.removeObservers(viewLifecycleOwner)
        TrackingService.timerInSeconds.observe(viewLifecycleOwner, observer)
    }

    fun observeUserAddress(viewLifecycleOwner: LifecycleOwner, observer: Observer<String?>) {
        TrackingService.userAddress.removeObservers(viewLifecycleOwner)
        TrackingService.userAddress.observe(viewLifecycleOwner, observer)
    }

    fun observeSmsSentCallback(viewLifecycleOwner: LifecycleOwner, observer: Observer<ArrayList<HashMap<String, Any>>>) {
        TrackingService.smsSentCallback.removeObservers(viewLifecycleOwner)
        TrackingService.smsSentCallback.observe(viewLifecycleOwner, observer)
    }

    fun observeIsTrackingFileFailed(viewLifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        TrackingService.isTrackingFileFailed.removeObservers(viewLifecycleOwner)
        TrackingService.isTrackingFileFailed.observe(viewLifecycleOwner, observer)
    }

    fun removeIsCrashAlarmRunningObserver(viewLifecycleOwner: LifecycleOwner) {
        TrackingService.isCrashAlarmRunning.removeObservers(viewLifecycleOwner)
    }

    /**
     * Clears six of the LiveData streams for this owner. Observers on userAddress and
     * smsSentCallback registered with the same owner stay attached.
     */
    fun removeAllTrackingObservers(viewLifecycleOwner: LifecycleOwner) {
        TrackingService.currentSpeed.removeObservers(viewLifecycleOwner)
        TrackingService.metersTraveled.removeObservers(viewLifecycleOwner)
        TrackingService.timerInSeconds.removeObservers(viewLifecycleOwner)
        TrackingService.coordinates.removeObservers(viewLifecycleOwner)
        TrackingService.isCrashAlarmRunning.removeObservers(viewLifecycleOwner)
        TrackingService.isTrackingFileFailed.removeObservers(viewLifecycleOwner)
    }

    /**
     * Each overload uses the application context, so the Intent does not depend on the Activity's
     * lifetime. A running service receives every call as a new start command carrying the given
     * action.
     */
    private fun callService(activity: Activity?, action: String) {
        activity ?: return
        val serviceIntent = Intent(activity?.applicationContext, TrackingService::class.java)
        serviceIntent.action = action
        activity?.applicationContext?.startService(serviceIntent)
    }

    /**
     * Same as the plain overload, plus one Int extra.
     */
    private fun callService(activity: Activity?, action: String, extraName: String, extra: Int) {
        activity ?: return
        val serviceIntent = Intent(activity?.applicationContext, TrackingService::class.java)
        serviceIntent.action = action
        serviceIntent.putExtra(extraName, extra)
        activity?.applicationContext?.startService(serviceIntent)
    }

    /**
     * Same as the plain overload, plus one String extra.
     */
    private fun callService(activity: Activity?, action: String, extraName: String, extra: String) {
        activity ?: return
        val serviceIntent = Intent(activity?.applicationContext, TrackingService::class.java)
        serviceIntent.action = action
        serviceIntent.putExtra(extraName, extra)
        activity?.applicationContext?.startService(serviceIntent)
    }

    /**
     * Each pair becomes one Boolean extra. If two pairs share a key, the later one overwrites the
     * earlier one in the Intent.
     */
    private fun callService(activity: Activity?, action: String, extraArray: ArrayList<Pair<String, Boolean>>) {
        activity ?: return
        val serviceIntent = Intent(activity?.applicationContext, TrackingService::class.java)
        serviceIntent.action = action
        for (pair in extraArray) {
            serviceIntent.putExtra(pair.first, pair.second)
        }
        activity?.applicationContext?.startService(serviceIntent)
    }
}
