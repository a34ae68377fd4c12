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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: a ride started with START_TRACKING records the fused locations it is given and ends on END_TRACKING. */
@RunWith(RobolectricTestRunner::class)
class RecordRideTest {

    @Test
    fun startTrackingRecordsLocationsAndEndStopsTheService() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // Android runs the manifest providers at process start
        val app = ApplicationProvider.getApplicationContext<Application>()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ride-${UUID.randomUUID()}@example.com", "secret12")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildService(TrackingService::class.java,
            Intent(app, TrackingService::class.java).setAction(TrackingService.START_TRACKING)).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val service = controller.get()
        assertEquals(TrackingService.SERVICE_ID, shadowOf(service).lastForegroundNotificationId)

        // The fused client hands fixes to the callback the service registered; here they come straight to it.
        val onLocation = TrackingService::class.java.getDeclaredField("onLocation").apply { isAccessible = true }.get(service) as LocationCallback
        for (i in 0 until 5) {
            val fix = Location("fused").apply { latitude = 59.0 + i * 0.001; longitude = 18.0; speed = 5f; time = System.currentTimeMillis() }
            onLocation.onLocationResult(LocationResult.create(listOf(fix)))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A fix at exactly 0,0 is invalid and is not recorded.
        onLocation.onLocationResult(LocationResult.create(listOf(Location("fused").apply { speed = 5f })))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, TrackingService.coordinates.value!!.size)
        assertEquals(445.0, TrackingService.metersTraveled.value!!, 5.0)

        // Five samples are flushed to the ride's tracking file on disk.
        val deadline = System.currentTimeMillis() + 5000
        fun trackingFile() = app.filesDir.listFiles { f -> f.name.endsWith(".csv") }?.firstOrNull()
        while ((trackingFile()?.readLines()?.count { it.contains(";59.0") } ?: 0) < 5 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(5, trackingFile()!!.readLines().count { it.contains(";59.0") })

        controller.withIntent(Intent(app, TrackingService::class.java).setAction(TrackingService.PAUSE_TRACKING)).startCommand(0, 2)
        controller.withIntent(Intent(app, TrackingService::class.java).setAction(TrackingService.END_TRACKING)).startCommand(0, 3)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(!TrackingService.isServiceActive)
    }
}
