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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.databinding.AlarmFragmentBinding
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.GarraroAlertBinding
import se.talrolor.garraro.ui.settings.SettingsActivity

/** Job 8: "Simulate crash" in Settings opens the crash alarm countdown and starts a crash alarm on the server. */
@RunWith(RobolectricTestRunner::class)
class CrashAlarmTest {

    @Test
    fun simulateCrashOpensAlarmScreenAndStartsCrashAlarm() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // Android runs the manifest providers at process start
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("crash-${UUID.randomUUID()}@example.com", "secret12").let { FirebaseAuth.getInstance().currentUser!!.uid }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val header = activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        header.findPreference<Preference>("simulateCrash")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "Yes": the simulated crash also notifies the emergency contacts.
        DataBindingUtil.findBinding<GarraroAlertBinding>(ShadowDialog.getLatestDialog().findViewById<View>(R.id.title)!!)!!.primaryButton.performClick()

        val deadline = System.currentTimeMillis() + 5000
        fun startCall() = synchronized(Callables.outbox) { Callables.outbox.lastOrNull { it["name"] == "v3_startCrashAlarm" && it["uid"] == uid } }
        while (startCall() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val data = startCall()!!["data"] as Map<*, *>
        assertEquals(true, data["simulated"])
        assertEquals(true, data["notifyICEContacts"])
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlarmFragment && it.isResumed })
    }

    /**
     * A crash in a ride's sensor data (a hard hit at 12 m/s, then lying still past the algorithm's wait) starts a real
     * crash alarm and opens the alarm screen, which waits for the address without failing on its absence.
     */
    @Test
    fun crashFromSensorDataOpensTheAlarm() {
        val uid = MainScreen.signUp()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val sensors = app.getSystemService(SensorManager::class.java)
        listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE).forEach {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(it))
            shadowOf(app.packageManager).setSystemFeature(if (it == Sensor.TYPE_GYROSCOPE) PackageManager.FEATURE_SENSOR_GYROSCOPE else PackageManager.FEATURE_SENSOR_ACCELEROMETER, true)
        }
        val activity = MainScreen.launch()
        MainScreen.gpsFix(59.0, 18.0)
        MainScreen.binding<MapFragmentBinding, MapFragment>(activity).startTrackingButton.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.action == TrackingService.START_TRACKING }
        val service = Robolectric.buildService(TrackingService::class.java, start).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()

        val onLocation = TrackingService::class.java.getDeclaredField("onLocation").apply { isAccessible = true }.get(service) as LocationCallback
        fun fix(speed: Float) = onLocation.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = 59.0; longitude = 18.0; this.speed = speed; time = System.currentTimeMillis() })))
        fun sense(type: Int, vararg values: Float) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(type), values).build())
            Thread.sleep(6) // the service takes a reading each 5 ms
        }
        fix(12f)
        sense(Sensor.TYPE_GYROSCOPE, 12f, 0f, 0f)
        sense(Sensor.TYPE_ACCELEROMETER, 90f, 0f, 9.81f)
        fix(0f)
        val deadline = System.currentTimeMillis() + 60_000
        fun alarm() = activity.supportFragmentManager.all().lastOrNull { it is AlarmFragment && it.isResumed }
        while (alarm() == null && System.currentTimeMillis() < deadline) {
            sense(Sensor.TYPE_GYROSCOPE, 0f, 0f, 0f)
            sense(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(200)
        }
        val screen = DataBindingUtil.getBinding<AlarmFragmentBinding>(alarm()!!.requireView())!!
        assertTrue(screen.addressSpinner.visibility == View.VISIBLE || screen.locationText.visibility == View.VISIBLE)
        assertTrue(MainScreen.waitFor { synchronized(Callables.outbox) { Callables.outbox.any { it["name"] == "v3_startCrashAlarm" && it["uid"] == uid && (it["data"] as Map<*, *>)["simulated"] == false } } })
    }
}
