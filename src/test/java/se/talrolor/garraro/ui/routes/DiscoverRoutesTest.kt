/*
 * Seeds two public routes in v3_routes, one in the geohash cell next to the rider and one far
 * away, each stored under a single geohash. The test then feeds a GPS fix until UserCameraManager
 * holds it and pulls the Discover list to refresh. It waits for the count line to report exactly
 * one route and lays the list out to read its rows. Only the nearby route may appear.
 */
package se.talrolor.garraro.ui.routes

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.find

/** Discover lists the public routes in the rider's geohash cell and the eight around it, not farther ones. */
@RunWith(RobolectricTestRunner::class)
class DiscoverRoutesTest {

    @Test
    fun discoverFindsRoutesInTheNeighbouringGeohashCells() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        MainScreen.signUp()
        // Geohashes as the server stores them: u6u (Gävle) is the cell north of the rider's u6s (Uppsala); u3c (Malmö) is far off.
        val routes = FirebaseFirestore.getInstance().collection("v3_routes")
        // Each seeded route is public, has version 1 and carries just one geohash; a random userId
        // keeps it from being the rider's own.
        fun route(name: String, geohash: String) = routes.document().set(mapOf("name" to name, "userId" to "u-${UUID.randomUUID()}",
            "userName" to "Anna", "privateRoute" to false, "version" to 1L, "geohashes" to listOf(geohash), "rankV1" to 5.0,
            "startTimestamp" to Timestamp.now(), "distance" to 40_000.0, "duration" to 3600.0, "elevation" to 100.0))
        // Random suffixes keep the names unique, so routes left in Firestore by other runs cannot
        // match.
        val near = "Gävle loop ${UUID.randomUUID()}"
        val far = "Malmö loop ${UUID.randomUUID()}"
        route(near, "u6u")
        route(far, "u3c")

        val activity = MainScreen.launch()
        // A GPS fix reaches the map's location component once the map style has loaded.
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // Each pass simulates a fresh fix and advances the main looper by 100 ms, repeating until
        // UserCameraManager.latestLocation is set.
        MainScreen.waitFor {
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.8586; longitude = 17.6389; accuracy = 5f; time = System.currentTimeMillis() })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            UserCameraManager.latestLocation != null
        }
        activity.findViewById<View>(R.id.routeTab).performClick()
        // Discover loaded when the app started, before the fix; the rider pulls the list to refresh it (the widget calls its listener).
        val list = activity.supportFragmentManager.all().first { it is RoutesListFragment && it.isResumed }.requireView()
        val refresh = list.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val root = activity.window.decorView
        // Routes_found formatted with "1" is the count line for exactly one route; startsWith
        // allows the text that follows it.
        val found = activity.getString(R.string.Routes_found, "1")
        MainScreen.waitFor { root.find { it is TextView && it.isShown && it.text.startsWith(found) } != null }
        assertNotNull(root.find { it is TextView && it.isShown && it.text.startsWith(found) })
        // Lay the list out as the next frame would, then read its rows.
        val rows = list.findViewById<RecyclerView>(R.id.list).apply {
            // An exact 1080 by 4000 measure and layout give the RecyclerView room to create its
            // rows.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 4000)
        }
        assertNotNull(rows.find { it is TextView && it.text == near })
        // The far route must be absent, so routes outside the neighbouring cells are not listed.
        assertNull(rows.find { it is TextView && it.text == far })
    }
}
