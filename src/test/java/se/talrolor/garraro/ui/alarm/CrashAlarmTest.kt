/*
 * Drives the crash alarm from two starting points and checks the server calls it makes.
 * Callables.outbox records each callable invocation with its name, uid and data, and call()
 * returns the data of the newest one that matches. simulateCrash starts from Settings and pauses
 * the Choreographer, so that from then on only frames() moves the countdown animation. This lets
 * the tests see the state just before and just after the 60 s end. The sensor test starts real
 * tracking and reaches into TrackingService's location callback and the sensor manager to feed a
 * hard hit followed by stillness. It then slides the cancel switch, sends a reason, and checks
 * which calls reached the server.
 */
package se.talrolor.garraro.ui.alarm

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.os.Looper
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.time.Duration
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.Callables
import com.facebook.internal.FacebookInitProvider
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.data.local.CancelReason
import se.talrolor.garraro.databinding.AlarmCanceledFragmentBinding
import se.talrolor.garraro.databinding.AlarmFragmentBinding
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.GarraroAlertBinding
import se.talrolor.garraro.ui.settings.SettingsActivity

/** A crash (simulated from Settings, or in a ride's sensor data) opens the crash alarm countdown and starts a crash alarm on the server. */
@RunWith(RobolectricTestRunner::class)
class CrashAlarmTest {

    /**
     * Opens the simulated crash alarm from Settings ("Yes": it also notifies the emergency contacts) and waits for its start
     * on the server. From here the frame clock only moves with [frames]: left to itself, Robolectric runs every animation
     * to its end within one idle(), the countdown's 60 s circle (whose end triggers the alarm) included.
     */
    private fun simulateCrash(): Pair<SettingsActivity, String> {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // Android runs the manifest providers at process start
        // A random address gives each run its own account; the uid is read from currentUser rather
        // than from the returned task.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("crash-${UUID.randomUUID()}@example.com", "secret12").let { FirebaseAuth.getInstance().currentUser!!.uid }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Running the posted work creates the preference fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val header = activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        header.findPreference<Preference>("simulateCrash")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // From here the countdown's circle advances only as the looper clock is idled.
        ShadowChoreographer.setPaused(true)
        // findBinding resolves the dialog layout's binding from its title view, giving the primary
        // button.
        DataBindingUtil.findBinding<GarraroAlertBinding>(ShadowDialog.getLatestDialog().findViewById<View>(R.id.title)!!)!!.primaryButton.performClick()
        // The wait's result is asserted, so a start call that never arrives fails here and not in
        // the tests that use it.
        assertTrue(MainScreen.waitFor { call(uid, "v3_startCrashAlarm") != null })
        frames(500) // the screen fades in
        return activity to uid
    }

    /**
     * The outbox is locked while it is scanned; lastOrNull picks the latest call for this user and
     * function, and the result is its data map, or null when there is none.
     */
    private fun call(uid: String, name: String) = synchronized(Callables.outbox) { Callables.outbox.lastOrNull { it["name"] == name && it["uid"] == uid } }?.get("data") as Map<*, *>?

    /** Moves the clock on in steps of 100 ms, each giving a frame to animations, layout and bindings. */
    private fun frames(millis: Long) = repeat((millis / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun simulateCrashOpensAlarmScreenAndStartsCrashAlarm() {
        val (activity, uid) = simulateCrash()
        val data = call(uid, "v3_startCrashAlarm")!!
        // Both flags come from the data sent with the start call: simulated from the Settings
        // path, and notifyICEContacts from choosing "Yes".
        assertEquals(true, data["simulated"])
        assertEquals(true, data["notifyICEContacts"])
        // isResumed picks out the alarm screen in front, not one left in the back stack.
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlarmFragment && it.isResumed })
    }

    /** The countdown runs its 60 s before the alarm is triggered on the server (automatically: SOS was not pressed). */
    @Test
    fun countdownTriggersTheAlarmOnlyAtItsEnd() {
        val (activity, uid) = simulateCrash()
        // Added to the 500 ms fade already run, this reaches 59 s, still short of the 60 s end.
        frames(58_500)
        assertEquals(null, call(uid, "v3_triggerCrashAlarm"))
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlarmFragment && it.isResumed })
        // Two more seconds pass 60 s (61 s in all), so the end has fired.
        frames(2_000)
        // automatic and simulated are both true: SOS was never pressed, and the crash came from
        // Settings.
        assertEquals(listOf(true, true), call(uid, "v3_triggerCrashAlarm")?.let { listOf(it["automatic"], it["simulated"]) })
        // Once triggered, the triggered-alarm screen is among the fragments.
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlarmTriggeredFragment })
    }

    /**
     * A crash in a ride's sensor data (a hard hit at 12 m/s, then lying still past the algorithm's wait) starts a real
     * crash alarm and opens the alarm screen, which waits for the address without failing on its absence. Slid to cancel, it
     * asks why: the reason reaches the server with the cancel, no alarm is triggered, and the alarm screens close.
     */
    @Test
    fun crashFromSensorDataOpensTheAlarmWhichIsCancelledWithAReason() {
        val uid = MainScreen.signUp()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Tracking is started with location and notification permissions granted and with battery
        // optimisation ignored for the app.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val sensors = app.getSystemService(SensorManager::class.java)
        // Both sensor types are registered with the sensor manager and also declared as device
        // features.
        listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE).forEach {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(it))
            shadowOf(app.packageManager).setSystemFeature(if (it == Sensor.TYPE_GYROSCOPE) PackageManager.FEATURE_SENSOR_GYROSCOPE else PackageManager.FEATURE_SENSOR_ACCELEROMETER, true)
        }
        val activity = MainScreen.launch()
        // A first location is given before tracking is started.
        MainScreen.gpsFix(59.0, 18.0)
        MainScreen.binding<MapFragmentBinding, MapFragment>(activity).startTrackingButton.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Started services are drained until the START_TRACKING intent; first throws if the queue
        // runs out without one.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.action == TrackingService.START_TRACKING }
        // The service is built from the very intent the button produced.
        val service = Robolectric.buildService(TrackingService::class.java, start).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()

        // The field is reached by reflection, giving the callback the service receives location
        // updates on.
        val onLocation = TrackingService::class.java.getDeclaredField("onLocation").apply { isAccessible = true }.get(service) as LocationCallback
        // Each fix is one fused location at the same coordinates, with the given speed in m/s and
        // the current time.
        fun fix(speed: Float) = onLocation.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = 59.0; longitude = 18.0; this.speed = speed; time = System.currentTimeMillis() })))
        fun sense(type: Int, vararg values: Float) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(type), values).build())
            Thread.sleep(6) // the service takes a reading each 5 ms
        }
        // The hit in order: moving at 12 m/s, a 12 rad/s turn about x, a 90 m/s² spike on x with
        // gravity on z, then speed 0.
        fix(12f)
        sense(Sensor.TYPE_GYROSCOPE, 12f, 0f, 0f)
        sense(Sensor.TYPE_ACCELEROMETER, 90f, 0f, 9.81f)
        fix(0f)
        ShadowChoreographer.setPaused(true) // the countdown's circle moves with the clock below, not to its end at once
        // Stillness is kept up for at most 60 s of wall-clock time, which bounds the wait for the
        // alarm.
        val deadline = System.currentTimeMillis() + 60_000
        fun alarm() = activity.supportFragmentManager.all().lastOrNull { it is AlarmFragment && it.isResumed }
        // Each turn sends a still reading (no rotation, only gravity), moves the looper on 200 ms
        // and sleeps 200 ms, so both main-thread work and the service's real-time wait advance.
        while (alarm() == null && System.currentTimeMillis() < deadline) {
            sense(Sensor.TYPE_GYROSCOPE, 0f, 0f, 0f)
            sense(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(200)
        }
        val screen = DataBindingUtil.getBinding<AlarmFragmentBinding>(alarm()!!.requireView())!!
        // Either the spinner or the location text is visible, so the screen passes both while the
        // address is loading and when it is absent.
        assertTrue(screen.addressSpinner.visibility == View.VISIBLE || screen.locationText.visibility == View.VISIBLE)
        // simulated false marks a real alarm; crashId is read from TrackingService to compare with
        // the cancel and feedback calls.
        assertTrue(MainScreen.waitFor { call(uid, "v3_startCrashAlarm")?.get("simulated") == false && TrackingService.crashId != null })
        val crashId = TrackingService.crashId

        frames(500)
        // Touch events go straight to the thumb with the given action and x position.
        fun slide(action: Int, x: Float) = screen.finishSwitchThumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))
        slide(MotionEvent.ACTION_DOWN, 0f)
        // The thumb is dragged to x 1000 and released there.
        slide(MotionEvent.ACTION_MOVE, 1000f)
        slide(MotionEvent.ACTION_UP, 1000f)
        frames(500)
        val cancelled = DataBindingUtil.getBinding<AlarmCanceledFragmentBinding>(activity.supportFragmentManager.all().first { it is AlarmCanceledFragment }.requireView())!!
        // The reason rows follow CancelReason's order, so the ordinal selects the false-alarm
        // row's button.
        cancelled.reasonList.getChildAt(CancelReason.FALSE_ALARM.ordinal).findViewById<View>(R.id.button).performClick()
        frames(300)
        cancelled.input.setText("Dropped the phone")
        cancelled.sendButton.button.performClick()
        frames(500)

        assertTrue(MainScreen.waitFor { call(uid, "v3_sendCrashFeedback") != null })
        // The cancel carries only the crashId.
        assertEquals(mapOf("crashId" to crashId), call(uid, "v3_cancelCrashAlarm"))
        // The feedback carries the crashId, the reason as the string falseAlarm and the typed
        // text.
        assertEquals(mapOf("crashId" to crashId, "reason" to "falseAlarm", "feedback" to "Dropped the phone"), call(uid, "v3_sendCrashFeedback"))
        assertEquals(null, call(uid, "v3_triggerCrashAlarm"))
        // Neither the alarm screen nor the cancel screen remains.
        assertTrue(activity.supportFragmentManager.all().none { it is AlarmFragment || it is AlarmCanceledFragment })
    }
}
