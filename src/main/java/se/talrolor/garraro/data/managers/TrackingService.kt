/*
 * Runs a ride as a foreground service. Intents carrying the companion's action constants start,
 * pause, resume and end tracking. Location fixes are turned into distance, elapsed time, a
 * coordinate list and the rider's riding or stationary state, and these are published through the
 * companion's LiveData and flow fields for other code to read. Accelerometer and gyroscope
 * readings are merged with the latest fix into crash detection samples, which are buffered,
 * written through the logging manager and evaluated. A detected crash starts a cloud crash alarm
 * and, when the app is not in the foreground, a 60 second vibration, sound and notification
 * countdown that ends in an automatic trigger unless the alarm screen is opened. Elapsed time is
 * the start timestamp minus accumulated paused time, so pausing and restoring from file both work
 * by adjusting those two values.
 */
package se.talrolor.garraro.data.managers

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
import android.location.Location
import android.os.Build
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.firestore.GeoPoint
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlin.concurrent.timerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.enums.RiderState
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.local.SensorData
import se.talrolor.garraro.data.local.filterGravity
import se.talrolor.garraro.data.machines.RiderStateAction
import se.talrolor.garraro.data.machines.RiderStateMachine
import se.talrolor.garraro.data.machines.TrackingStateAction
import se.talrolor.garraro.data.machines.TrackingStateMachine
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.CrashDetectionSample
import se.talrolor.garraro.data.model.CurrentRideTrackingState
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.PrivateSafetyTrackingModel
import se.talrolor.garraro.data.model.SafetyTrackingModel
import se.talrolor.garraro.data.model.distanceTo
import se.talrolor.garraro.data.repositories.CurrentRideRepository
import se.talrolor.garraro.data.repositories.MapSettingsRepository
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.appendToMutableList
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.getBatteryLevel
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.isGranted
import se.talrolor.garraro.data.utils.requestPermissions
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.toFormattedDataString
import se.talrolor.garraro.data.utils.activity
import se.talrolor.garraro.ui.main.MainActivity

@AndroidEntryPoint
class TrackingService : Hilt_TrackingService() {

    /**
     * Shared state lives in the companion so screens can read it without binding to the service.
     * Each value is reset by postInitialValues at every tracking start.
     */
    companion object {

        /**
         * Used as both the notification channel id and its user-visible name.
         */
        const val NOTIFICATION_CHANNEL = "Current Tracking"
        const val SERVICE_ID: Int = 999
        /**
         * Intent actions handled by onStartCommand. Notification actions and other callers send
         * these back to this service.
         */
        const val START_TRACKING: String = "START_TRACKING"
        const val START_TRACKING_FROM_BACKUP: String = "START_TRACKING_FROM_BACKUP"
        const val PAUSE_TRACKING: String = "PAUSE_TRACKING"
        const val RESUME_TRACKING: String = "RESUME_TRACKING"
        const val END_TRACKING: String = "END_TRACKING"
        const val SET_CRASH_ALARM_TIMER = "SET_CRASH_ALARM_TIMER"
        const val ON_CRASH_ALARM_OPEN: String = "ON_CRASH_ALARM_OPEN"
        const val STOP_CRASH_ALARM: String = "STOP_CRASH_ALARM"
        const val UPLOAD_LOG_FILE: String = "UPLOAD_LOG_FILE"

        /**
         * Actions put on the MainActivity intents that notification taps open.
         */
        const val SHOW_TRACKING_UI: String = "SHOW_TRACKING_UI"
        const val SHOW_NAVIGATION_UI: String = "SHOW_NAVIGATION_UI"
        const val SHOW_CRASH_ALARM_UI: String = "SHOW_CRASH_ALARM_UI"

        /**
         * Set to true in postInitialValues and to false in endTracking. startTrackingFromBackup
         * ignores its intent while this is true.
         */
        var isServiceActive: Boolean = false
        var isTurnByTurnActive: Boolean = false
        /**
         * Becomes true when the countdown timer fires the automatic trigger. It is cleared at
         * tracking start and by stopCrashAlarm.
         */
        var isCrashAlarmTriggered = false
        /**
         * Seconds counted by the background countdown loop. It starts at 0 when the alarm starts
         * and is reset to null at tracking start.
         */
        var crashAlarmPassedTime: Int? = null
        val metersTraveled = MutableLiveData<Double>()
        var crashId: String? = null
        var distanceUnit: DistanceUnit = DistanceUnit.KILOMETER
        val timerInSeconds = MutableLiveData<Long>()
        /**
         * In metres per second, taken straight from Location.speed. lastSpeeds holds the same
         * readings converted to km/h.
         */
        val currentSpeed = MutableLiveData<Double>()
        val isCrashAlarmRunning = MutableLiveData<Boolean>()
        var shouldSendToSOSAlarm = false
        val coordinates = MutableLiveData<ArrayList<Coordinate>>()
        /**
         * Mirrors coordinates. Each fix emits a new list rather than mutating the old one, so
         * StateFlow equality sees a change.
         */
        val coordinatesFlow: MutableStateFlow<List<Coordinate>> = MutableStateFlow(emptyList())
        val userAddress = MutableLiveData<String>()
        var latestLocation: Location? = null
        /**
         * Shown as the tracking notification's content text whenever no crash alarm is running.
         */
        var upcomingManeuver: String? = null
        val smsSentCallback = MutableLiveData<ArrayList<HashMap<String, Any>>>()
        val isTrackingFileFailed = MutableLiveData<Boolean>()

        // Safety tracking
        var isSafetyTracking: Boolean = false
        var safetyTrackingUserName: String? = null
        var safetyTracking: PrivateSafetyTrackingModel? = null

        /**
         * Stores the results of a crash alarm cloud call for the UI. It does the same work as the
         * local callback inside startCrashAlarm.
         */
        fun startCrashAlarmCallback(crashId: String?, address: String?, sendToSOSAlarm: Boolean) {
            userAddress.postValue(address ?: "")
            TrackingService.crashId = crashId
            shouldSendToSOSAlarm = sendToSOSAlarm
        }
    }

    @Inject lateinit var trackingStateMachine: TrackingStateMachine
    @Inject lateinit var mapSettingsRepository: MapSettingsRepository
    @Inject lateinit var currentRideRepository: CurrentRideRepository
    @Inject lateinit var hazardWarningsManager: HazardWarningsManager
    @Inject lateinit var audioPlaybackManager: AudioPlaybackManager
    @Inject lateinit var loggingManager: LoggingManager

    /**
     * Together with the cached builder below, this posts every notification under SERVICE_ID, so
     * the tracking and crash notifications replace each other.
     */
    private lateinit var notificationManager: NotificationManagerCompat
    private var notificationBuilder: NotificationCompat.Builder? = null
    private lateinit var locationClient: FusedLocationProviderClient
    private lateinit var sensorManger: SensorManager
    private val deviceIdleModeManger by lazy { DeviceIdleModeManger(this) }
    private var trackingStateMachineJob: Job? = null
    private var timerJob: Job? = null
    /**
     * Start time in wall-clock milliseconds. restoreTrackingFromFile moves it back so the timer
     * continues from the restored duration.
     */
    private var trackingStartedTimestamp: Long = 0L
    /**
     * Non-null only while paused. updatePausedTime consumes it and sets it back to null.
     */
    private var pauseStartedTimestamp: Long? = null
    /**
     * Total paused time for the ride. It is subtracted from elapsed time in updateTimerInSeconds.
     */
    private var pausedTimeInMillis: Long = 0L
    private var currentMetersTraveled: Float = 0f
    /**
     * Set only by the accelerometer callback. Gyroscope readings do not advance it.
     */
    private var latestSensorDataTimestamp: Long = 0L
    private var latestAccelerationData: SensorData? = null
    private var latestGyroscopeData: SensorData? = null
    private val LOCATION_REQUEST_CODE = 5
    /**
     * Kotlin runs property initializers in declaration order, so this must stay above
     * locationRequest or the request would read 0. LocationRequest intervals are in milliseconds:
     * 5 ms normal, and 5 / 2 = 2 ms fastest by integer division.
     */
    private var updateFrequency: Long = 5
    /**
     * Recent speeds in km/h, capped at four entries by onLocation. Both rider state checks read
     * this list.
     */
    private var lastSpeeds = ArrayList<Double>()
    /**
     * In-memory buffer of crash detection samples. It is flushed to loggingManager at 1000
     * entries, on a crash, and on UPLOAD_LOG_FILE.
     */
    private var crashDetectionSamples = ArrayList<CrashDetectionSample>()
    /**
     * While false, the background countdown loop keeps ticking. Opening the alarm screen sets it
     * to true, which also ends that loop.
     */
    private var alarmScreenOpened = false
    private var crashAlarmStartTime: Long = 0L
    private var crashTimer: Timer? = null
    private val CRASH_TIMER = "CRASH_TIMER"
    private var vibrationTimer: Timer? = null
    private val VIBRATION_TIMER = "VIBRATION_TIMER"
    /**
     * Delay before the automatic crash trigger. The countdown in startAlarmInBackground hard-codes
     * 60 seconds, so the two values must change together.
     */
    private val crashAlarmTimeOutDuration: Long = 60_000
    private val vibrateFrequency: Long = 1000

    private val necessaryPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    private val locationRequest = LocationRequest()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setMaxWaitTime(updateFrequency)
        .setInterval(updateFrequency)
        .setFastestInterval(updateFrequency / 2)

    /**
     * Location callback, run on the main looper as requested in startLocationUpdates. It always
     * updates the speed history and rider state. Distance, timer, coordinates, persistence,
     * hazards and safety tracking are updated only while the tracking state machine reports
     * tracking.
     */
    private val onLocation = object : LocationCallback() {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)


            // A fix at exactly 0,0 latitude and longitude is dropped before anything is stored.
            if (locationResult.lastLocation.latitude == 0.0 && locationResult.lastLocation.longitude == 0.0) {
                return
            }

            latestLocation = locationResult.lastLocation

            // Example: a speed of 5 m/s becomes 5 × 3.6 = 18 km/h in lastSpeeds. currentSpeed
            // keeps the raw 5.
            if (locationResult.lastLocation.hasSpeed()) {
                val speedInKmh = locationResult.lastLocation.speed * 3.6
                lastSpeeds.add(speedInKmh)
                currentSpeed.postValue(locationResult.lastLocation.speed.toDouble())
            }

            // At most one speed is added per fix, so removing one entry when the size passes 4
            // keeps the list at four or fewer.
            val removeCount = 4
            if (lastSpeeds.size > removeCount) {
                lastSpeeds.removeFirst()
            }

            updateRiderState()


            if (trackingStateMachine.isTracking) {

                // Distance is measured from the previous last coordinate before the new one is
                // appended. The first fix of a ride therefore adds no distance.
                if (!coordinates.value.isNullOrEmpty()) {
                    val lastCoordinate = coordinates.value!!.last()
                    val currentLocation = locationResult.lastLocation
                    currentMetersTraveled += lastCoordinate.distanceTo(currentLocation)
                    metersTraveled.postValue(currentMetersTraveled.toDouble())
                }

                // The returned seconds are stored with the location, so each stored sample carries
                // the ride time at that fix.
                val currentTimerInSeconds = updateTimerInSeconds()

                val newCoordinate = Coordinate(locationResult.lastLocation.latitude, locationResult.lastLocation.longitude)
                coordinates.appendToMutableList(newCoordinate)
                coordinatesFlow.tryEmit(coordinatesFlow.value + newCoordinate)

                currentRideRepository.addLocation(locationResult.lastLocation, currentTimerInSeconds)

                // Hazards are fetched along the ride only without turn-by-turn. Nearby hazard
                // updates run in both modes and are told which mode is active.
                if (!isTurnByTurnActive) {
                    hazardWarningsManager.fetchHazardsDuringTracking(locationResult.lastLocation)
                }
                hazardWarningsManager.updateHazardsNearby(locationResult.lastLocation, isTurnByTurnActive)

                // The ride is sent to RidesManager when the coordinate count read back is a
                // multiple of 30, for example at 30, 60 and 90.
                if ((coordinates.value?.size ?: 0) % 30 == 0) {
                    RidesManager.updateRide(locationResult.lastLocation)
                }

                if (isSafetyTracking) {
                    SafetyTrackingManager.updateSafetyTracking(getNewSafetyTrackingData())
                }

            }
        }

    }
    /**
     * Removes gravity from each axis and records the reading. It then builds a sample only once a
     * location, an acceleration and a gyroscope reading all exist, and evaluates it. Any exception
     * is caught and ignored, so that reading is skipped.
     */
    private val onAcceleration = object : OnSensorChanged {
        override fun updateSensorValues(sensorValues: FloatArray, timestamp: Long) {
            try {
                val rawData = SensorData(
                    filterGravity(sensorValues[0]),
                    filterGravity(sensorValues[1]),
                    filterGravity(sensorValues[2])
                )
                latestAccelerationData = rawData
                latestSensorDataTimestamp = timestamp

                val latestSample = getLatestCrashDetectionSample()
                if (latestSample != null) {
                    addCrashDetectionSample(latestSample)
                }
                evaluateForCrash()
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Only stores the latest gyroscope values and re-evaluates the most recent buffered sample.
     * New samples are created on accelerometer readings alone.
     */
    private val onGyroscope = object : OnSensorChanged {
        override fun updateSensorValues(sensorValues: FloatArray, timestamp: Long) {
            try {
                val rawData = SensorData(
                    sensorValues[0],
                    sensorValues[1],
                    sensorValues[2]
                )

                latestGyroscopeData = rawData
                evaluateForCrash()

            } catch (e: Exception) {

            }
        }
    }

    /**
     * Rider state changes are decided from lastSpeeds on each fix. Any state other than STATIONARY
     * and RIDING is left alone.
     */
    private fun updateRiderState() {
        val currentState = RiderStateMachine.currentState.value

        when (currentState) {
            RiderState.STATIONARY -> checkIfRiderRiding()
            RiderState.RIDING -> checkIfRiderStationary()
            else -> {

            }
        }
    }

    /**
     * Needs at least three speeds, and all of the last three must be below 1 km/h. Example: [12,
     * 0.5, 0.8, 0.2] gives last three 0.5, 0.8 and 0.2, so the state machine receives STOP.
     */
    private fun checkIfRiderStationary() {
        if (lastSpeeds.size >= 3) {
            val lastThreeSpeeds = lastSpeeds.subList(lastSpeeds.size - 3, lastSpeeds.size)

            val allBelowThreshold = lastThreeSpeeds.all { it < 1.0 }
            if (!allBelowThreshold) {
                return
            }

            RiderStateMachine.transition(RiderStateAction.STOP)
        }
    }

    /**
     * Needs four speeds, which is the cap, and their average must be above 9 km/h. Example: [8,
     * 10, 11, 9] averages 9.5, so START_RIDING is sent. [8, 9, 9, 10] averages exactly 9 and is
     * ignored.
     */
    private fun checkIfRiderRiding() {
        if (lastSpeeds.size <= 3) return

        val currentAverageSpeed = lastSpeeds.average()
        val currentAverageSpeedIsEnoughToRegisterRide = (currentAverageSpeed > 9)

        if (currentAverageSpeedIsEnoughToRegisterRide) {
            RiderStateMachine.transition(RiderStateAction.START_RIDING)
        }
    }

    /**
     * Unlike pauseTracking, this leaves location and sensor updates running, so speeds keep
     * arriving for the rider state checks. Only the timer stops.
     */
    internal fun autoPauseTracking() {
        pauseStartedTimestamp = System.currentTimeMillis()
        currentRideRepository.writeSamplesToFile()
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.PAUSED)
        if (isSafetyTracking) {
            SafetyTrackingManager.pauseSafetyTracking(true)
            EventService.logEvent(Event.pauseRideWithSafetyTracking)
        }
        stopTimer()

        MixpanelService.Event.Tracking.autoPaused(this)
    }

    /**
     * Paused time is added before the timer restarts, so the first tick after resuming already
     * excludes the pause.
     */
    internal fun autoResumeTracking() {
        updatePausedTime()
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.DRIVING)
        if (isSafetyTracking) {
            SafetyTrackingManager.pauseSafetyTracking(false)
        }
        startTimer()

        MixpanelService.Event.Tracking.autoResumed(this)
    }

    /**
     * Example: paused at 10:00:00.000 and resumed at 10:02:30.000 adds 150000 ms. With no pause in
     * progress it returns at once, so a second resume adds nothing.
     */
    private fun updatePausedTime() {
        val pauseStartedTime = pauseStartedTimestamp ?: return
        pausedTimeInMillis += System.currentTimeMillis() - pauseStartedTime
        pauseStartedTimestamp = null
    }

    /**
     * Builds the wrapper that feeds accelerometer and gyroscope readings to onAcceleration and
     * onGyroscope, with updateFrequency passed as an int.
     */
    override fun onCreate() {
        super.onCreate()
        notificationManager = NotificationManagerCompat.from(this)
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        val sManager = getSystemService(Context.SENSOR_SERVICE) as android.hardware.SensorManager
        sensorManger = SensorManager(sManager, onAcceleration, onGyroscope, updateFrequency.toInt())
        // Notes when the device enters idle mode during a ride, for MainActivity's warning.
        deviceIdleModeManger.register()
    }

    /**
     * Unregisters the idle-mode listener registered in onCreate.
     */
    override fun onDestroy() {
        deviceIdleModeManger.unregister()
        super.onDestroy()
    }

    /**
     * Dispatches on the intent action. A null intent or an unknown action does nothing beyond
     * returning the superclass's start mode.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when(intent.action) {
                START_TRACKING -> startNewTracking(intent)
                START_TRACKING_FROM_BACKUP -> startTrackingFromBackup(intent)
                PAUSE_TRACKING -> pauseTracking()
                RESUME_TRACKING -> resumeTracking()
                END_TRACKING -> endTracking()
                ON_CRASH_ALARM_OPEN -> onScreenOpenedWhenAlarmIsRunning()
                STOP_CRASH_ALARM -> stopCrashAlarm()
                // A missing "secondsLeft" extra reads as 0, which shows the already-notified text.
                SET_CRASH_ALARM_TIMER -> intent.extras?.let { updateNotificationWhenCrash(it.getInt("secondsLeft")) }
                UPLOAD_LOG_FILE -> uploadAndClearLogFile()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The tracking machinery starts first. A new current ride record is then created with an empty
     * completion callback.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun startNewTracking(intent: Intent) {
        startTracking(intent)
        currentRideRepository.createNewCurrentRide { }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun startTrackingFromBackup(intent: Intent) {
        // Ignored while a ride is active, so a backup restore cannot reset a running ride.
        if (isServiceActive) return

        // Restoring must come after startTracking, because postInitialValues clears the shared
        // values and sets the start timestamp that the restore then shifts back.
        startTracking(intent)
        restoreTrackingFromFile()
    }

    /**
     * Extras are read first because the notification builder chooses its tap target from
     * isTurnByTurnActive. Shared values and the start timestamp are reset before the START
     * transition. The timer starts after it because its loop runs only while the machine reports
     * tracking.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun startTracking(intent: Intent) {
        setExtras(intent)
        listenForStateChanges()
        postInitialValues()
        trackingStateMachine.transition(TrackingStateAction.START)
        // From Android Q the foreground service type must be given, and location is declared here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(SERVICE_ID, getNotificationBuilder().build(), FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(SERVICE_ID, getNotificationBuilder().build())
        }
        startTimer()
        startSensorUpdates()
        startLocationUpdates()
        // Refreshes the tracking notification on each new elapsed second. Updates are skipped at 0
        // seconds and whenever the crash alarm flag is anything but false.
        timerInSeconds.observe(this) {
            if (it > 0 && isCrashAlarmRunning.value == false)
                updateNotification(it, trackingStateMachine.currentState.value as TrackingState)
        }
    }

    /**
     * The job runs on the main thread and is cancelled and cleared in endTracking.
     */
    private fun listenForStateChanges() {
        trackingStateMachineJob = CoroutineScope(Dispatchers.Main).launch {
            // The collector reports each transition to the live ride, drives auto pause / resume
            // and shows the paused states in the notification.
            trackingStateMachine.latestTransition.collect(TrackingStateTransitionCollector(this@TrackingService))
        }
    }

    /**
     * A missing key reads as false. If the intent has no extras at all, both flags keep their
     * previous values.
     */
    private fun setExtras(intent: Intent) {
        intent.extras?.let { bundle ->
            isSafetyTracking = bundle.getBoolean("isSafetyTrackingEnabled")
        }

        intent.extras?.let { bundle ->
            isTurnByTurnActive = bundle.getBoolean("isTurnByTurnActive")
        }
    }

    /**
     * Resumes from a manual pause or an auto pause. Location and sensor updates are restarted only
     * from PAUSED, because pauseTracking stops them and autoPauseTracking does not.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun resumeTracking() {
        updatePausedTime()
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.DRIVING)
        if (isSafetyTracking) {
            SafetyTrackingManager.pauseSafetyTracking(false)
        }
        if (trackingStateMachine.currentState.value == TrackingState.PAUSED) {
            startLocationUpdates()
            startSensorUpdates()
        }
        startTimer()
        trackingStateMachine.transition(TrackingStateAction.RESUME)
    }

    /**
     * LiveData values posted here reach observers later on the main thread. Reading .value right
     * after this call may still show the previous ride.
     */
    private fun postInitialValues() {
        isServiceActive = true
        trackingStartedTimestamp = System.currentTimeMillis()
        shouldSendToSOSAlarm = false
        isCrashAlarmTriggered = false
        crashAlarmPassedTime = null
        crashId = null
        coordinates.postValue(ArrayList<Coordinate>())
        coordinatesFlow.tryEmit(emptyList())
        currentMetersTraveled = 0f
        metersTraveled.postValue(0.0)
        currentSpeed.postValue(0.0)
        timerInSeconds.postValue(0)
        isCrashAlarmRunning.postValue(false)
        userAddress.postValue(null)
        smsSentCallback.postValue(null)
        isTrackingFileFailed.postValue(false)
    }

    /**
     * The null check keeps one timer coroutine at a time. The loop refreshes the shown seconds
     * every 500 ms and exits on its own once the machine stops reporting tracking.
     */
    private fun startTimer() {
        if (timerJob == null) {
            timerJob = CoroutineScope(Dispatchers.Main).launch {
                while (trackingStateMachine.isTracking) {
                    updateTimerInSeconds()
                    delay(500)
                }
            }
        }
    }

    /**
     * The job is cleared after cancelling so a later startTimer launches a fresh loop.
     */
    private fun stopTimer() {
        timerJob?.let {
            it.cancel()
            timerJob = null
        }
    }

    /**
     * Example: 125400 ms since start with 20000 ms paused gives 105400 ms, which becomes 105 s
     * after integer division. The value is posted only when it differs from the current one.
     */
    private fun updateTimerInSeconds(): Long {
        val now = System.currentTimeMillis()
        val elapsedTime = now - trackingStartedTimestamp - pausedTimeInMillis
        val newTimeInSeconds = elapsedTime / 1000
        if (timerInSeconds.value == null || timerInSeconds.value != newTimeInSeconds)
            timerInSeconds.postValue(newTimeInSeconds)

        return newTimeInSeconds
    }

    /**
     * A manual pause stops location, sensors and the timer, and records the pause start. It then
     * writes the buffered ride samples to file before marking the ride paused.
     */
    private fun pauseTracking() {
        trackingStateMachine.transition(TrackingStateAction.PAUSE)
        RiderStateMachine.transition(RiderStateAction.STOP)

        pauseStartedTimestamp = System.currentTimeMillis()

        stopLocationUpdates()
        sensorManger.stopSensorUpdates()
        stopTimer()
        currentRideRepository.writeSamplesToFile()
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.PAUSED)
        if (isSafetyTracking) {
            SafetyTrackingManager.pauseSafetyTracking(true)
            EventService.logEvent(Event.pauseRideWithSafetyTracking)
        }
    }

    /**
     * The active flag is cleared first, then both state machines are moved to their end states
     * before the ride is marked ended. After all updates, jobs and text-to-speech stop, the
     * foreground notification is removed and the service stops itself.
     */
    private fun endTracking() {
        isServiceActive = false
        RiderStateMachine.transition(RiderStateAction.STOP)
        trackingStateMachine.transition(TrackingStateAction.END)
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.ENDED)
        RidesManager.changeRideState(TrackingState.IDLE)
        stopLocationUpdates()
        sensorManger.stopSensorUpdates()
        trackingStateMachineJob?.cancel()
        trackingStateMachineJob = null
        audioPlaybackManager.shutdownTextToSpeech()
        stopTimer()
        stopForeground(true)
        stopSelf()
    }

    /**
     * Builds the ongoing tracking notification, for example "Duration: … · Distance: 12.3 km". The
     * subtext and the pause or resume action button follow the tracking state. The builder is the
     * cached one that updateNotificationWhenCrash also changes, so any setting not overwritten
     * here carries over from the last crash notification.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    internal fun updateNotification(secondsDuration: Long, state: TrackingState, afterAlarm: Boolean = false) {
        val durationString = getString(R.string.Duration)
        val duration: String = secondsToElapsedTimeString(secondsDuration)
        val distanceString = getString(R.string.Distance)
        val distance = toFormattedDataString(distanceUnit.convertLengthUnit(currentMetersTraveled.toDouble()))
        // From here on, distanceUnit names this local label string rather than the companion's
        // enum. The line above still uses the enum.
        val distanceUnit = if (distanceUnit == DistanceUnit.MILES) resources.getString(R.string.Miles) else resources.getString(R.string.km)
        val contentText = "$durationString: $duration · $distanceString: $distance $distanceUnit"

        val subText = when(state) {
            TrackingState.TRACKING, TrackingState.TRACKING_ALLOWING_AUTO_PAUSE -> getString(R.string.tracking)
            TrackingState.PAUSED -> getString(R.string.paused)
            TrackingState.AUTO_PAUSED -> getString(R.string.Auto_Paused)
            TrackingState.IDLE -> ""
        }

        val actionText = when(state) {
            TrackingState.TRACKING, TrackingState.TRACKING_ALLOWING_AUTO_PAUSE -> getString(R.string.pause)
            TrackingState.PAUSED, TrackingState.AUTO_PAUSED -> getString(R.string.Resume_Session)
            TrackingState.IDLE -> ""
        }

        val actionIcon = when(state) {
            TrackingState.PAUSED, TrackingState.AUTO_PAUSED -> R.drawable.no_tracking_icon
            else -> R.drawable.tracking_icon
        }

        // Different request codes keep the pause and resume PendingIntents separate.
        // FLAG_UPDATE_CURRENT would otherwise make one overwrite the other.
        val uiActionIntent = when(state) {
            TrackingState.PAUSED, TrackingState.AUTO_PAUSED -> 1
            else -> 2
        }

        val action = Intent(this, TrackingService::class.java)
        action.action = when(state) {
            TrackingState.TRACKING, TrackingState.TRACKING_ALLOWING_AUTO_PAUSE -> PAUSE_TRACKING
            TrackingState.PAUSED, TrackingState.AUTO_PAUSED -> RESUME_TRACKING
            TrackingState.IDLE -> ""
        }
        val pendingAction = PendingIntent.getService(
            this,
            uiActionIntent,
            action,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = getNotificationBuilder()
            .setContentTitle(contentText)
            .setSubText(subText)
        // The builder is reused across calls, so old actions are removed before adding the current
        // one. Without this, buttons would pile up.
        builder.mActions.clear()
        builder.addAction(actionIcon, actionText, pendingAction)

        // After a crash alarm ends, these reset the alert and colour settings that
        // updateNotificationWhenCrash put on the shared builder.
        if (afterAlarm) {
            builder.setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setColorized(false)
        }

        // While an alarm is running, the content text is left as the crash text set earlier.
        if (isCrashAlarmRunning.value != true) {
            builder.setContentText(upcomingManeuver)
        }

        // Without POST_NOTIFICATIONS granted the notification is not refreshed. The one posted by
        // startForeground stays as it was.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(SERVICE_ID, builder.build())
        }
    }

    /**
     * Turns the shared notification into a crash countdown. A tap opens the crash alarm screen.
     * The text names SOS or the emergency contacts depending on shouldSendToSOSAlarm. Example:
     * secondsLeft 45 shows that a notification goes out in the elapsed-time form of 45 seconds.
     */
    private fun updateNotificationWhenCrash(secondsLeft: Int) {
        val alarmNotificationBuilder = getNotificationBuilder()
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(getShowCrashAlarmPendingIntent())
            .setSubText(getString(R.string.warning))
            .setColor(getColor(R.color.colorPrimary))
            .setLights(getColor(R.color.colorPrimary), 500, 500)
            .setColorized(true)

        // At 0 or below, the countdown is over and the text says that SOS or the contacts have
        // been notified.
        if (secondsLeft > 0) {
            alarmNotificationBuilder.setContentTitle(getString(R.string.Crash_detected))
            if (shouldSendToSOSAlarm) {
                alarmNotificationBuilder.setContentText(getString(R.string.will_notify_sos_in, secondsToElapsedTimeString(secondsLeft.toLong())))
            } else {
                alarmNotificationBuilder.setContentText(getString(R.string.will_notify_contacts_in, secondsToElapsedTimeString(secondsLeft.toLong())))
            }
        } else {
            alarmNotificationBuilder.setContentTitle(getString(R.string.Crash_alarm_header))
            if (shouldSendToSOSAlarm) {
                alarmNotificationBuilder.setContentText(getString(R.string.sos_have_been_notified))
            } else {
                alarmNotificationBuilder.setContentText(getString(R.string.contacts_have_been_notified))
            }
        }
        // Removes the pause and resume button while the crash alarm is shown.
        alarmNotificationBuilder.mActions.clear()

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(SERVICE_ID, alarmNotificationBuilder.build())
        }
    }

    /**
     * Creates the channel and builder once and returns the cached builder after that. Both
     * notification methods mutate the same instance. The tap target is fixed at first creation
     * from isTurnByTurnActive.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getNotificationBuilder(): NotificationCompat.Builder {
        var builder = notificationBuilder
        if (builder != null) return builder

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL,
                NOTIFICATION_CHANNEL,
                NotificationManager.IMPORTANCE_HIGH
            )
            // Sound is disabled on the channel itself, and IMPORTANCE_HIGH keeps it prominent.
            channel.setSound(null, null)
            // Removes any channel with the id "Route Tracking" before this service's channel is
            // created.
            notificationManager.deleteNotificationChannel("Route Tracking")
            notificationManager.createNotificationChannel(channel)
        }

        builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOnlyAlertOnce(true)
            .setAutoCancel(false)
            .setOngoing(true)
            .setColor(getColor(R.color.colorPrimary))
            .setSmallIcon(R.drawable.ic_notification)
            .setSubText(getString(R.string.tracking))
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentIntent(if (isTurnByTurnActive) getShowNavigationPendingIntent() else getShowTrackingPendingIntent())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(NOTIFICATION_CHANNEL)
        }

        notificationBuilder = builder

        return builder
    }

    /**
     * The three MainActivity intents share request code 0 but differ by action. Intent matching
     * treats them as separate PendingIntents.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun getShowTrackingPendingIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java)
        intent.action = SHOW_TRACKING_UI
        return PendingIntent.getActivity(
            this,
            0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getShowNavigationPendingIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java)
        intent.action = SHOW_NAVIGATION_UI
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getShowCrashAlarmPendingIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java)
        intent.action = SHOW_CRASH_ALARM_UI
        return PendingIntent.getActivity(
            this,
            0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Without fine location permission, no updates are requested. A permission request is made
     * only when activity() returns a host.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun startLocationUpdates() {
        if (isGranted(this, necessaryPermissions[0])) {
            // Callbacks are delivered on the main looper, the same thread as the timer and
            // collector coroutines that read the same fields.
            locationClient.requestLocationUpdates(locationRequest, onLocation, Looper.getMainLooper())
        } else {
            this.activity()?.let { activity ->
                requestPermissions(activity, necessaryPermissions, LOCATION_REQUEST_CODE)
            }
        }
    }

    private fun stopLocationUpdates() {
        locationClient.removeLocationUpdates(onLocation)
    }

    /**
     * Crash detection sensors run only when the crash detection setting is on. Location tracking
     * does not depend on this setting.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun startSensorUpdates() {
        val isCrashDetectionEnabled = mapSettingsRepository.crashDetectionEnabled.value
        if (!isCrashDetectionEnabled) return

        sensorManger.startSensorUpdates { }
    }

    /**
     * Rebuilds distance, coordinates and elapsed time from the last saved sample, whose timestamp
     * is in seconds. If no samples can be read, the ride stays marked as paused and nothing else
     * changes.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun restoreTrackingFromFile() {
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.PAUSED)
        val restoredSamples = currentRideRepository.readSamplesFromFile() ?: return
        val lastSample = restoredSamples.lastOrNull()
        // Example: a last sample at 600 s moves the start back by 600000 ms, so the timer
        // continues from 10:00.
        trackingStartedTimestamp -= (lastSample?.timestamp ?: 0) * 1000
        currentMetersTraveled = lastSample?.distance?.toFloat() ?: 0f
        metersTraveled.postValue(currentMetersTraveled.toDouble())

        val restoredCoordinates = restoredSamples.map { Coordinate(it.latitude, it.longitude) }

        coordinates.postValue(ArrayList(restoredCoordinates))
        coordinatesFlow.tryEmit(restoredCoordinates)

        timerInSeconds.postValue(lastSample?.timestamp?.toLong() ?: 0L)
        MixpanelService.Event.RouteUpload.rideRestoredFromFile(
            ctx = this@TrackingService,
            distance = lastSample?.distance ?: 0.0,
            duration = lastSample?.timestamp ?: 0
        )
    }

    /**
     * Evaluates the newest buffered sample. The lambda records a phase-one analytics event
     * whenever the algorithm invokes it. Only a positive result, with the alarm flag reading
     * exactly false, starts a new alarm.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun evaluateForCrash() {
        val sample = crashDetectionSamples.lastOrNull() ?: return
        val hasCrashed = CrashDetectionAlgorithm.evaluate(sample) {
            MixpanelService.Event.Crash.CrashDetectionPhaseOne.track(this)
        }
        if (hasCrashed) {
            // A null flag also blocks the alarm here. postInitialValues sets it to false at every
            // tracking start.
            if (isCrashAlarmRunning.value == false) {
                isCrashAlarmRunning.postValue(true)
                EventService.logEvent(Event.crashDetected)
                MixpanelService.Event.Crash.CrashDetected.track(this)
                startCrashAlarm()
                isCrashAlarmRunning.postValue(true)
                // Samples are copied before clearing, so the IO coroutine writes data that no
                // longer changes as new readings arrive.
                val samplesCopy = ArrayList(crashDetectionSamples.map { it.copy() })
                crashDetectionSamples.clear()
                CoroutineScope(Dispatchers.IO).launch {
                    loggingManager.write(samplesCopy) { }
                }
                // In the foreground the alarm screen is counted as opened and no background
                // countdown starts. Otherwise the vibration, sound and countdown begin.
                if (isAppInForeground()) {
                    alarmScreenOpened = true
                } else {
                    alarmScreenOpened = false
                    startAlarmInBackground()
                }
            }
        }
    }

    /**
     * Returns null until a fix, an acceleration and a gyroscope reading all exist. Location speed
     * is in m/s, and the timestamp is the accelerometer's.
     */
    private fun getLatestCrashDetectionSample(): CrashDetectionSample? {
        val latestLocation = latestLocation ?: return null
        val latestAcceleration = latestAccelerationData ?: return null
        val latestGyro = latestGyroscopeData ?: return null

        val geoPoint = GeoPoint(latestLocation.latitude, latestLocation.longitude)
        val speed = latestLocation.speed.toDouble()
        val altitude = latestLocation.altitude

        return CrashDetectionSample(
            timestamp = latestSensorDataTimestamp,
            location = geoPoint,
            speed = speed,
            altitude = altitude,
            accelerometer = latestAcceleration,
            gyroscope = latestGyro,
            absAcc = latestAcceleration.absoluteValue,
            absGyro = latestGyro.absoluteValue
        )
    }

    /**
     * Example: the 1000th sample triggers a write of all 1000 copies on IO, and the buffer starts
     * again from empty.
     */
    private fun addCrashDetectionSample(sample: CrashDetectionSample) {
        crashDetectionSamples.add(sample)
        val logFileMemoryCapacity = 1000
        if (crashDetectionSamples.size >= logFileMemoryCapacity) {
            val samplesCopy = ArrayList(crashDetectionSamples.map { it.copy() })
            crashDetectionSamples.clear()
            CoroutineScope(Dispatchers.IO).launch {
                loggingManager.write(samplesCopy)
            }
        }
    }

    /**
     * Does nothing when crash detection is off. Otherwise it flushes the remaining buffer, passing
     * an UploadAndClearLogFileAction for this service to the write call.
     */
    private fun uploadAndClearLogFile() {
        val isCrashDetectionEnabled = mapSettingsRepository.crashDetectionEnabled.value
        if (!isCrashDetectionEnabled) return

        val samplesCopy = ArrayList(crashDetectionSamples.map { it.copy() })
        crashDetectionSamples.clear()
        CoroutineScope(Dispatchers.IO).launch {
            loggingManager.write(samplesCopy, UploadAndClearLogFileAction(this@TrackingService))
        }
    }

    /**
     * Values missing before the first fix or first timer tick fall back to 0. GPS signal is the
     * fix accuracy in metres.
     */
    private fun getNewSafetyTrackingData(): SafetyTrackingModel {
        val point = latestLocation?.let {
            GeoPoint(it.latitude, it.longitude)
        }

        return SafetyTrackingModel().apply {
            this.lastCoordinate = point
            this.gpsSignal = latestLocation?.accuracy?.toDouble() ?: 0.0
            this.totalRideTime = timerInSeconds.value?.toInt() ?: 0
            this.totalDistance = metersTraveled.value ?: 0.0
            this.currentSpeed = latestLocation?.speed?.toDouble() ?: 0.0
            this.batteryPercentage = getBatteryLevel(this@TrackingService)
        }
    }

    /**
     * Clears the address, crash id and SOS flag, then asks the cloud function to start an alarm.
     * The callback fills them back in with the result.
     */
    private fun startCrashAlarm() {
        fun callback(crashId: String?, address: String?, sendToSOSAlarm: Boolean = false) {
            userAddress.postValue(address ?: "")
            TrackingService.crashId = crashId
            shouldSendToSOSAlarm = sendToSOSAlarm
        }

        // The region code is the country of the current locale.
        val isoCountryCode = getLocale(this).country
        userAddress.postValue(null)
        crashId = null
        shouldSendToSOSAlarm = false

        // Falls back to the last recorded coordinate when latestLocation is null. That fallback
        // needs a non-empty coordinates list.
        val latitude = latestLocation?.latitude ?: coordinates.value!!.last().latitude
        val longitude = latestLocation?.longitude ?: coordinates.value!!.last().longitude
        val bearing = latestLocation?.bearing ?: 0f
        val speed = latestLocation?.speed ?: 0f

        CloudFunctionsManager.startCrashAlarm(
            simulated = false,
            notifyICEContacts = true,
            latitude = latitude,
            longitude = longitude,
            heading = bearing.toDouble(),
            speed = speed.toDouble(),
            regionCode = isoCountryCode,
            callback = ::callback
        )
    }

    /**
     * Called only when the app is not in the foreground, right after alarmScreenOpened was set to
     * false. It starts one-second vibrations, the alarm sound, a timer that triggers the alarm
     * after 60001 ms, and a countdown shown in the notification.
     */
    private fun startAlarmInBackground() {
        crashAlarmStartTime = System.currentTimeMillis()
        if (!alarmScreenOpened) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrationTimer = Timer(VIBRATION_TIMER).apply {
                scheduleAtFixedRate(timerTask {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                }, vibrateFrequency, vibrateFrequency)
            }
            audioPlaybackManager.playCrashAlarmSound()
        }
        // TimerTask runs on its own thread. When it fires, the automatic trigger is sent and the
        // vibration and sound stop.
        crashTimer = Timer(CRASH_TIMER).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    triggerCrashAlarmInBackground()
                    vibrationTimer?.cancel()
                    audioPlaybackManager.stopCrashAlarmSound()
                }
            }, crashAlarmTimeOutDuration + 1)
        }
        crashAlarmPassedTime = 0
        updateNotificationWhenCrash(60)
        // Ticks follow the wall clock, not loop iterations. Example: at 2.1 s after the start,
        // lastTickTime has advanced 0 → 1000 → 2000, passed time is 2, and 58 seconds are shown.
        // Polling every 200 ms keeps each tick within about 200 ms of the second. The loop ends
        // when the alarm flag turns off or the screen is opened.
        CoroutineScope(Dispatchers.Main).launch {
            var lastTickTime = 0L
            while (isCrashAlarmRunning.value == true && !alarmScreenOpened) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - crashAlarmStartTime >= lastTickTime + 1000) {
                    crashAlarmPassedTime = (crashAlarmPassedTime ?: 0) + 1
                    updateNotificationWhenCrash(60 - crashAlarmPassedTime!!)
                    lastTickTime += 1000
                }
                delay(200)
            }
        }
    }

    /**
     * Clears both alarm flags, cancels the elapsed-time coroutine and restores the tracking
     * notification with the after-alarm settings. It reads timerInSeconds.value with !!, so that
     * value must be set, which postInitialValues does.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun stopCrashAlarm() {
        isCrashAlarmRunning.postValue(false)
        isCrashAlarmTriggered = false
        timerJob?.cancel()
        timerJob = null
        updateNotification(timerInSeconds.value!!, trackingStateMachine.currentState.value as TrackingState, true)
    }

    /**
     * Runs on the crash timer thread. crashId is whatever the startCrashAlarm callback stored, and
     * it is null if that callback has not arrived yet.
     */
    private fun triggerCrashAlarmInBackground() {
        isCrashAlarmTriggered = true
        if (isSafetyTracking) {
            SafetyTrackingManager.toggleHasCrashed(true)
        }
        RidesManager.updateRide(true)
        CloudFunctionsManager.triggerCrashAlarm(crashId, automatic = true, simulated = false) { }
    }

    /**
     * Cancelling the crash timer stops the automatic trigger. Setting the flag also ends the
     * countdown loop.
     */
    private fun onScreenOpenedWhenAlarmIsRunning() {
        alarmScreenOpened = true
        crashTimer?.cancel()
        vibrationTimer?.cancel()
        audioPlaybackManager.stopCrashAlarmSound()
    }

    /**
     * getMyMemoryState fills in this process's importance. Either foreground or visible importance
     * counts as in the foreground.
     */
    private fun isAppInForeground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }
}
