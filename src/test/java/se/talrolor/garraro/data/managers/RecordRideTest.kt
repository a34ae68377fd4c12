/*
 * Runs the tracking service under Robolectric, both by direct start, pause and end commands and
 * from the map screen's buttons. Robolectric does not run started services itself, so the tests
 * build a ServiceController and replay into it each TrackingService intent the app started, each
 * with a new start id. Fixes are pushed into the service's private location callback, reached by
 * reflection. Results are read from the service's companion values, the ride's tracking file, the
 * v3_rides document and the map's route LiveData. Every test ends its ride with END_TRACKING.
 */
package se.talrolor.garraro.data.managers

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.firebase.auth.FirebaseAuth
import com.facebook.internal.FacebookInitProvider
import java.util.UUID
import android.content.pm.PackageManager
import android.os.PowerManager
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.find
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.permission.PermissionFlowFragment
import org.junit.Test
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import se.talrolor.garraro.data.enums.TrackingState
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A ride started with START_TRACKING records the fused locations it is given and ends on END_TRACKING. */
@RunWith(RobolectricTestRunner::class)
class RecordRideTest {

    /**
     * Feeds five fixes 0.001° of latitude apart and one fix at 0,0 into a started service, then
     * checks the count, the distance, the file and the shutdown.
     */
    @Test
    fun startTrackingRecordsLocationsAndEndStopsTheService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The service gets START_TRACKING as its first command, start id 1, for a freshly created
        // signed-in user.
        val controller = signedInRiderSends(TrackingService.START_TRACKING)
        // Runs what the start command posted to the main looper before the service is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        val service = controller.get()
        // START_TRACKING puts the service in the foreground under the notification id SERVICE_ID.
        assertEquals(TrackingService.SERVICE_ID, shadowOf(service).lastForegroundNotificationId)

        // The fused client hands fixes to the callback the service registered; here they come straight to it.
        val onLocation = TrackingService::class.java.getDeclaredField("onLocation").apply { isAccessible = true }.get(service) as LocationCallback
        // Each fix goes in its own LocationResult, and the looper is drained after each, so every
        // fix is handled before the next arrives.
        for (i in 0 until 5) {
            // Latitudes run from 59.000 to 59.004 at a fixed longitude. A speed of 5 and the
            // current time give each fix the shape of a live reading.
            val fix = Location("fused").apply { latitude = 59.0 + i * 0.001; longitude = 18.0; speed = 5f; time = System.currentTimeMillis() }
            onLocation.onLocationResult(LocationResult.create(listOf(fix)))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A fix at exactly 0,0 is invalid and is not recorded.
        onLocation.onLocationResult(LocationResult.create(listOf(Location("fused").apply { speed = 5f })))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, TrackingService.coordinates.value!!.size)
        // Four gaps of 0.001° latitude, about 111.2 m each, add up to about 444.8 m, inside the 5
        // m tolerance around 445. The rejected 0,0 fix adds no distance.
        assertEquals(445.0, TrackingService.metersTraveled.value!!, 5.0)

        // Five samples are flushed to the ride's tracking file on disk.
        val deadline = System.currentTimeMillis() + 5000
        // The tracking file is the first .csv in the app's files directory, or null while none
        // exists.
        fun trackingFile() = app.filesDir.listFiles { f -> f.name.endsWith(".csv") }?.firstOrNull()
        // Polls every 10 ms for up to 5 seconds until five lines hold ";59.0", so a write that
        // lands after the callbacks have returned still counts. Each of the five latitudes begins
        // with 59.0.
        while ((trackingFile()?.readLines()?.count { it.contains(";59.0") } ?: 0) < 5 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // If the deadline passed first, this fails with the count that was found.
        assertEquals(5, trackingFile()!!.readLines().count { it.contains(";59.0") })

        // Pause comes before end, with start ids 2 and 3 following the first command's 1.
        controller.withIntent(Intent(app, TrackingService::class.java).setAction(TrackingService.PAUSE_TRACKING)).startCommand(0, 2)
        controller.withIntent(Intent(app, TrackingService::class.java).setAction(TrackingService.END_TRACKING)).startCommand(0, 3)
        shadowOf(Looper.getMainLooper()).idle()
        // After END_TRACKING the service has stopped itself, and the companion flag shows it is no
        // longer active.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(!TrackingService.isServiceActive)
    }

    /**
     * Start ride on the map goes through the settings check: with battery optimisation on the permission flow opens and
     * no ride starts; with everything granted the ride starts. Pause and resume from the ride button reach the live ride
     * in v3_rides, and the idle-mode broadcast during the ride brings the warning when MainActivity resumes.
     */
    @Test
    fun startRideChecksSettingsAndPauseResumeReachTheLiveRide() {
        // signUp returns the new user's id, which is also the id of the live ride document read
        // below.
        val uid = MainScreen.signUp()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // The gyroscope and accelerometer are reported as present before the activity starts.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        MainScreen.gpsFix(59.0, 18.0)
        val map = MainScreen.binding<MapFragmentBinding, MapFragment>(activity)
        // nextStartedService pops one intent from the shadow's queue and returns null when the
        // queue is empty, which ends the sequence. Each call therefore drains the queue and
        // returns only the TrackingService intents started since the last call, dropping any
        // others.
        fun trackingIntents() = generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == TrackingService::class.java.name }.toList()
        // Two seconds of main-looper time pass before each click, and the work the click queues is
        // run after it.
        fun tap(button: android.view.View) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); button.performClick(); shadowOf(Looper.getMainLooper()).idle() }

        tap(map.startTrackingButton.button)
        assertTrue(MainScreen.waitFor { activity.supportFragmentManager.all().any { it is PermissionFlowFragment } })
        // The empty queue shows that the first tap started no TrackingService.
        assertTrue(trackingIntents().isEmpty())

        // Removes the permission flow from the back stack so the map is on top again.
        activity.supportFragmentManager.popBackStackImmediate()
        // Robolectric reports battery optimisation as applying to the app until this is set.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        tap(map.startTrackingButton.button)
        // single() fails unless the second tap started exactly one tracking intent.
        val start = trackingIntents().single()
        assertEquals(TrackingService.START_TRACKING, start.action)
        // The service is built from that intent and receives it as start id 1.
        val service: ServiceController<TrackingService> = Robolectric.buildService(TrackingService::class.java, start).create().startCommand(0, 1)
        // Replays the intents that the button taps queued. Numbering starts at 2 in each call, by
        // position in that batch.
        fun deliver() = trackingIntents().forEachIndexed { i, intent -> service.withIntent(intent).startCommand(0, 2 + i) }
        // The live ride document is keyed by the user's id.
        val ride = FirebaseFirestore.getInstance().collection("v3_rides").document(uid)
        assertTrue(MainScreen.waitFor { ride.get().result.exists() })

        // The device goes idle during the ride; MainActivity warns about it when it comes back.
        app.sendBroadcast(Intent("android.os.action.DEVICE_IDLE_MODE_CHANGED"))
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Finds the warning by searching the latest dialog's view tree for a TextView that shows
        // the put_in_idle_alert string.
        assertNotNull(ShadowDialog.getLatestDialog().window!!.decorView.find { it is TextView && it.text.toString() == app.getString(R.string.put_in_idle_alert) })
        ShadowDialog.getLatestDialog().dismiss()

        // While the ride runs, the first ride button reads Pause_Session. A tap on it queues the
        // intent that deliver passes on.
        assertTrue(MainScreen.waitFor { map.rideButton1.button.text.toString() == app.getString(R.string.Pause_Session) })
        tap(map.rideButton1.button)
        deliver()
        // isPaused on the live ride becomes true once the pause reaches the service.
        assertTrue(MainScreen.waitFor { ride.get().result.getBoolean("isPaused") == true })

        assertTrue(MainScreen.waitFor { map.rideButton1.button.text.toString() == app.getString(R.string.Resume_Session) })
        tap(map.rideButton1.button)
        deliver()
        assertTrue(MainScreen.waitFor { ride.get().result.getBoolean("isPaused") == false })

        // Start id 9 is above the ids that deliver used. destroy then runs the service's teardown.
        service.withIntent(Intent(app, TrackingService::class.java).setAction(TrackingService.END_TRACKING)).startCommand(0, 9)
        service.destroy()
        // After END_TRACKING and destroy, the v3_rides document no longer exists.
        assertTrue(MainScreen.waitFor { !ride.get().result.exists() })
    }

    /** A pause that reaches the service before any ride has started leaves tracking idle, so the ride started next tracks. */
    @Test
    fun pauseBeforeAnyRideLeavesTheNextStartTracking() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // PAUSE_TRACKING arrives as the first command, before any START.
        val controller = signedInRiderSends(TrackingService.PAUSE_TRACKING)
        shadowOf(Looper.getMainLooper()).idle()
        // The state machine stays IDLE rather than moving to a paused state.
        assertEquals(TrackingState.IDLE, controller.get().trackingStateMachine.currentState.value)

        controller.withIntent(Intent(app, TrackingService::class.java).setAction(TrackingService.START_TRACKING)).startCommand(0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().trackingStateMachine.isTracking)
        // Pause and end close the ride, with start ids 3 and 4.
        controller.withIntent(Intent(app, TrackingService::class.java).setAction(TrackingService.PAUSE_TRACKING)).startCommand(0, 3)
        controller.withIntent(Intent(app, TrackingService::class.java).setAction(TrackingService.END_TRACKING)).startCommand(0, 4)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starting, pausing and resuming a ride from the map, then ending it and starting the next, leaves the map with as
     * many observers of the ride's route as it had before the first ride.
     */
    @Test
    fun startPauseResumeAndNextRideAddNoRouteObservers() {
        MainScreen.signUp()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true)
        // Battery optimisation is already off for the app, so the first start tap starts the ride
        // without the permission flow.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        MainScreen.gpsFix(59.0, 18.0)
        val map = MainScreen.binding<MapFragmentBinding, MapFragment>(activity)
        // Takes the last MapFragment that the fragment manager holds. The coordinates LiveData of
        // its viewModel is the one counted.
        val fragment = activity.supportFragmentManager.all().last { it is MapFragment } as MapFragment
        // LiveData keeps its observers to itself; its map of them tells how many there are.
        fun routeObservers() = (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
            .get(fragment.viewModel.coordinates) as SafeIterableMap<*, *>).size()
        fun trackingIntents() = generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == TrackingService::class.java.name }.toList()
        fun tap(button: android.view.View) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); button.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        // The baseline count before any ride. It is compared after the first resume and again
        // after the second ride starts.
        val before = routeObservers()

        tap(map.startTrackingButton.button)
        // The single START intent from the first tap builds the service, with start id 1.
        val service: ServiceController<TrackingService> = Robolectric.buildService(TrackingService::class.java, trackingIntents().single()).create().startCommand(0, 1)
        // One counter is shared by every deliver call, so each command reaches the service with a
        // new start id.
        var startId = 2
        fun deliver() = trackingIntents().forEach { service.withIntent(it).startCommand(0, startId++) }
        assertTrue(MainScreen.waitFor { map.rideButton1.button.text.toString() == app.getString(R.string.Pause_Session) })
        tap(map.rideButton1.button)
        deliver()
        assertTrue(MainScreen.waitFor { map.rideButton1.button.text.toString() == app.getString(R.string.Resume_Session) })
        tap(map.rideButton1.button)
        deliver()
        assertTrue(MainScreen.waitFor { map.rideButton1.button.text.toString() == app.getString(R.string.Pause_Session) })
        assertEquals(before, routeObservers())

        // Pausing again brings up the second ride button. Tapping that button brings the start
        // button back.
        tap(map.rideButton1.button)
        deliver()
        assertTrue(MainScreen.waitFor { map.rideButton2.button.isShown })
        tap(map.rideButton2.button)
        deliver()
        assertTrue(MainScreen.waitFor { map.startTrackingButton.button.isShown })
        // A second ride starts on the same service controller, and its START arrives through
        // deliver.
        tap(map.startTrackingButton.button)
        deliver()
        assertTrue(MainScreen.waitFor { map.rideButton1.button.text.toString() == app.getString(R.string.Pause_Session) })
        assertEquals(before, routeObservers())
        tap(map.rideButton1.button)
        deliver()
        // startId holds the next unused id.
        service.withIntent(Intent(app, TrackingService::class.java).setAction(TrackingService.END_TRACKING)).startCommand(0, startId)
        service.destroy()
    }

    /** A signed-in rider's phone, its providers started, sends the tracking service its first command. */
    private fun signedInRiderSends(action: String): ServiceController<TrackingService> {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // Android runs the manifest providers at process start
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The random UUID in the address gives each run a new account.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ride-${UUID.randomUUID()}@example.com", "secret12")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // The given action is the service's first command, with start id 1.
        return Robolectric.buildService(TrackingService::class.java, Intent(app, TrackingService::class.java).setAction(action)).create().startCommand(0, 1)
    }
}
