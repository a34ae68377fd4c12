/*
 * Checks, under Robolectric with Firebase calls made from the test JVM, that an ended ride becomes
 * a decoded route in the rider's list. Both tests sign up, reset WorkManager onto this test's
 * application with an online network, and then reach the save screen by different paths. One
 * writes a track file and an ENDED state before launch; the other feeds fixes straight into the
 * tracking service. saveScreen waits for the save fragment and returns its binding. After Save,
 * assertDecodedListedAndOpened polls the decoding document, finds the route's card, checks its
 * figures, opens it and returns the shown name for the caller to check.
 */
package se.talrolor.garraro.ui.routes

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.data.model.CurrentRideTrackingModel
import se.talrolor.garraro.data.model.CurrentRideTrackingState
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.databinding.FragmentRouteBinding
import se.talrolor.garraro.databinding.GarraroAlertBinding
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.databinding.RouteDetailFragmentBinding
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.find
import se.talrolor.garraro.ui.map.MapFragment

/** An ended ride is named and saved, its track file uploads in the background under the user, the server decodes it and it is listed among the user's tracked routes. */
@RunWith(RobolectricTestRunner::class)
class SaveRideTest {
    /**
     * The application under test; files, preferences and system services in both tests come from
     * it.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** A new process starts WorkManager for its own application (the test JVM would keep the first test's instance); the phone is online. */
    private fun startWorkManagerOnline() {
        // Clears WorkManager's static default instance by reflection, and its delegate after it.
        // The next request for WorkManager then builds one bound to this test's application
        // instead of reusing an earlier test's.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the INTERNET and VALIDATED capabilities, so code asking
        // ConnectivityManager about it sees a validated connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
    }

    private fun saveScreen(activity: MainActivity): RouteDetailFragmentBinding {
        // Looked up anew on each call, since the fragment may be created or replaced while the
        // test waits.
        fun screen() = activity.supportFragmentManager.all().filterIsInstance<SaveRouteFragment>().firstOrNull()
        // The fragment's route is set after the fragment exists, so the wait is on the route; this
        // keeps the binding from being read before it has data.
        assertTrue(MainScreen.waitFor { screen()?.route != null })
        shadowOf(Looper.getMainLooper()).idle() // the posted route values reach the screen
        // The save screen's view is bound as RouteDetailFragmentBinding. The !! fails the test if
        // the fragment or its binding is gone.
        return DataBindingUtil.getBinding(screen()!!.requireView())!!
    }

    /** After Save: the server decodes the uploaded track, My tracked routes lists the route with its own figures, and a tap opens it with its track. */
    private fun assertDecodedListedAndOpened(activity: MainActivity, routeId: String, distance: String, time: String, points: Int): String {
        // The server reports decoding for each route in a document of its own, whose state field
        // reaches "decoded".
        val decoding = FirebaseFirestore.getInstance().collection("v3_routeDecoding").document(routeId)
        assertTrue(MainScreen.waitFor { decoding.get().result.getString("state") == "decoded" })
        // Walks every fragment to find the list tagged routeListUSER_ROUTES and materialises each
        // adapter position with MainScreen.row. It keeps the row whose tag is the Route with this
        // id. It is a function rather than a value because rows are rebound as the list updates.
        fun card() = activity.supportFragmentManager.all().filterIsInstance<UploadMenuRoutesRootFragment>().firstNotNullOfOrNull { tracked ->
            (tracked.view?.find { it.tag == "routeListUSER_ROUTES" } as RecyclerView?)?.let { list -> (0 until (list.adapter?.itemCount ?: 0)).map { MainScreen.row(list, it) } }
                ?.firstOrNull { (it.tag as? Route)?.id == routeId }?.let { DataBindingUtil.getBinding<FragmentRouteBinding>(it) } }
        assertTrue("not listed", MainScreen.waitFor { card() != null })
        // Compares both figures as one pair, so a failure shows distance and time together.
        assertEquals(distance to time, card()!!.distance.value.text.toString() to card()!!.duration.value.text.toString())
        val name = card()!!.routeName.text.toString()
        card()!!.routeCard.performClick()
        fun detail() = activity.supportFragmentManager.all().filterIsInstance<RouteDetailFragment>().firstOrNull { it.route?.id == routeId }
        // The detail is matched by route id. It counts as opened with its track only once exactly
        // points coordinates have loaded.
        assertTrue(MainScreen.waitFor { detail()?.route?.routeDetails?.coordinates?.size == points })
        return name
    }

    @Test
    fun endedRideIsSavedAndDecodedIntoATrackedRoute() {
        // The uid is needed later for the storage path and for the markers around the name.
        val uid = MainScreen.signUp()
        // Must run before launch, so the upload work starts under this application and online.
        startWorkManagerOnline()
        // A ride recorded and ended in an earlier run of the app but not yet saved: its tracking file and state.
        val routeId = "ride-${UUID.randomUUID()}"
        // A first line, then twelve samples. The first field steps by 60, from 0 to 660, which
        // reads 11:00. The last field steps by 1112, so the last row holds 11 × 1112 = 12232,
        // shown as 12 Km.
        val track = "1765720000\n" + (0..11).joinToString("") { "${it * 60};${59.0 + it * 0.01};18.0;20.0;18.5;0.0;${it * 1112.0}\n" }
        val file = File(app.filesDir, "$routeId.csv").apply { writeText(track) }
        // The launched app reads this ENDED state to offer saving this routeId.
        SharedPrefManager(app).setCurrentRide(CurrentRideTrackingModel(routeId, CurrentRideTrackingState.ENDED))

        val activity = MainScreen.launch()
        // The app's "Unsaved route" alert (a start-up popup may show beside it).
        fun alert() = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<View>(R.id.title) }
            .firstOrNull { (it as? TextView)?.text == app.getString(R.string.unsaved_route) }?.let { DataBindingUtil.findBinding<GarraroAlertBinding>(it) }
        // The alert can appear after start-up work, so the test polls for it rather than looking
        // it up once.
        assertTrue(MainScreen.waitFor { alert() != null })
        // The primary button leads to the save screen for the unsaved ride.
        alert()!!.primaryButton.performClick()
        val binding = saveScreen(activity)
        assertEquals("12 Km" to "11:00", binding.distance.value.text.toString() to binding.duration.value.text.toString())
        binding.saveButton.performClick() // no name given: the app names the ride by the time of day

        // The test waits for the app to remove the local track file before it reads the stored
        // copy.
        assertTrue(MainScreen.waitFor { !file.exists() })
        // The upload sits under the user's id and keeps the routeId as its file name.
        val stored = FirebaseStorage.getInstance().reference.child("v3_route_tracking_3/$uid/$routeId.csv").stream.result.stream.readBytes().decodeToString()
        // The stored file begins with the exact local content; anything the app adds comes after
        // it.
        assertTrue(stored.startsWith(track))
        val name = assertDecodedListedAndOpened(activity, routeId, "12 Km", "11:00", 12)
        // The failure message is the name itself, so an unexpected name shows up in the report.
        assertTrue(name, name in listOf(R.string.morning_ride, R.string.afternoon_ride, R.string.evening_ride, R.string.night_ride).map { app.getString(it) })
        // The chosen name travels inside the upload, wrapped in the user's id on both sides.
        assertTrue(stored.contains("[$uid]$name[$uid]"))
    }

    /** A ride recorded on the map tab and ended shows its own figures on the save screen, and saved under its name becomes a tracked route. */
    @Test
    fun liveRideShowsItsFiguresAndIsSavedUnderItsName() {
        // Location, background location and notification grants are set before launch. So are
        // ignored battery optimisation and the gyroscope and accelerometer features, ahead of the
        // map reading them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        listOf(PackageManager.FEATURE_SENSOR_GYROSCOPE, PackageManager.FEATURE_SENSOR_ACCELEROMETER).forEach { shadowOf(app.packageManager).setSystemFeature(it, true) }
        MainScreen.signUp()
        startWorkManagerOnline()
        val activity = MainScreen.launch()
        val map = MainScreen.binding<MapFragmentBinding, MapFragment>(activity)

        // The ride service as Android runs it: the intents the app sends reach the one service.
        fun sent(action: String): Intent = generateSequence { shadowOf(app).nextStartedService }.first { it.action == action }
        map.startTrackingButton.button.performClick()
        // Robolectric does not run started services itself, so the START_TRACKING intent the
        // button sent goes to one built TrackingService. Later intents go to the same instance
        // with rising start ids.
        val service = Robolectric.buildService(TrackingService::class.java, sent(TrackingService.START_TRACKING)).create().startCommand(0, 1)
        // The fused client hands fixes to the callback the service registered: 13 fixes a second and about 111 m apart.
        val onLocation = TrackingService::class.java.getDeclaredField("onLocation").apply { isAccessible = true }.get(service.get()) as LocationCallback
        for (i in 0..12) {
            // The one-second sleeps spread the 13 fixes' timestamps over about 12 s of wall clock.
            if (i > 0) Thread.sleep(1000)
            // Latitude rises by 0.001° per fix. Twelve steps of about 111 m make roughly 1.33 km,
            // shown as 1 Km.
            onLocation.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = 59.0 + i * 0.001; longitude = 18.0; speed = 10f; time = System.currentTimeMillis() })))
            // Idling after each fix lets work the callback posted to the main thread run before
            // the next fix arrives.
            shadowOf(Looper.getMainLooper()).idle()
        }
        map.rideButton1.button.performClick() // pause
        // Each map button press is followed by delivering its intent, which keeps the screen and
        // the service in step.
        service.withIntent(sent(TrackingService.PAUSE_TRACKING)).startCommand(0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        map.rideButton2.button.performClick() // end
        service.withIntent(sent(TrackingService.END_TRACKING)).startCommand(0, 3)

        val binding = saveScreen(activity)
        // The routeId the service stored for the current ride also names the track file.
        val routeId = SharedPrefManager(app).getCurrentRide()!!.routeId
        // The time from the first to the last recorded sample (seconds on the ride's clock): about 12 s.
        val seconds = File(app.filesDir, "$routeId.csv").readLines().drop(1).map { it.substringBefore(";").toInt() }
        // The expectation uses the file's own first and last seconds, so it stays exact despite
        // sleep jitter.
        val time = secondsToElapsedTimeString((seconds.last() - seconds.first()).toDouble())
        assertEquals("1 Km" to time, binding.distance.value.text.toString() to binding.duration.value.text.toString())
        binding.nameInput.setText("Evening loop")
        binding.saveButton.performClick()
        // The typed name must come back on the card, and the route must open with all 13 fixes.
        assertEquals("Evening loop", assertDecodedListedAndOpened(activity, routeId, "1 Km", time, 13))
    }
}
