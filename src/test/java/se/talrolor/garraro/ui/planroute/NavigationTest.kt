package se.talrolor.garraro.ui.planroute

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.databinding.NavigationFragmentBinding
import se.talrolor.garraro.databinding.PlanRouteFragmentBinding
import se.talrolor.garraro.databinding.PreviewRouteFragmentBinding
import se.talrolor.garraro.databinding.RoundTripGeneratorBinding
import se.talrolor.garraro.databinding.SearchPlaceFragmentBinding
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.row
import se.talrolor.garraro.ui.main.MainScreen.binding
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorFragment

/** Job 14 (and issue 10): "Navigate" on a previewed route opens NavigationFragment over the map and starts a turn-by-turn ride. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    @Test
    fun navigateFromPreviewOpensNavigationAndStartsTurnByTurnRide() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        MainScreen.premium(MainScreen.signUp())
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        val activity = MainScreen.launch()
        MainScreen.gpsFix(59.33, 18.07)

        // A route to navigate: a generated loop, previewed.
        binding<MapFragmentBinding, MapFragment>(activity).roundTripButton.background.performClick()
        binding<RoundTripGeneratorBinding, RoundTripGeneratorFragment>(activity).bottomSheet.viewRouteButton.background.performClick()
        val preview = binding<PreviewRouteFragmentBinding, PreviewRouteFragment>(activity)
        assertTrue("no route previewed", MainScreen.waitFor { preview.leftInfoBottomText.text.isNotEmpty() })
        preview.navigateButton.background.performClick()

        val navigation = binding<ViewDataBinding, NavigationFragment>(activity)
        assertTrue(navigation.root.isShown)
        assertTrue(activity.supportFragmentManager.all().none { it is PreviewRouteFragment })
        val ride = shadowOf(app).nextStartedService
        assertEquals("START_TRACKING", ride.action)
        assertEquals(true, ride.getBooleanExtra("isTurnByTurnActive", false))
    }

    /** Jobs 12 and 14: a route planned on roads (Mapbox Directions) is previewed; riding it shows the next maneuver. */
    @Test
    fun plannedRouteNavigationShowsTheNextManeuverAlongTheWay() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        FirebaseFirestore.getInstance().collection("v3_users").document(MainScreen.signUp()).collection("private").document("favorites")
            .set(mapOf("locations" to listOf(mapOf("type" to "home", "coordinates" to GeoPoint(59.40, 18.07), "text" to "Home street 1"))))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val activity = MainScreen.launch()
        MainScreen.gpsFix(59.33, 18.07)

        binding<MapFragmentBinding, MapFragment>(activity).planRouteButton.background.performClick()
        val plan = binding<PlanRouteFragmentBinding, PlanRouteFragment>(activity) // the road type stays "avoid highways"
        row(plan.waypointList, 1).findViewById<View>(R.id.waypointTitle).performClick()
        val favorites = binding<SearchPlaceFragmentBinding, SearchPlaceFragment>(activity).favorites
        MainScreen.waitFor { favorites.adapter != null && row(favorites, 1).findViewById<TextView>(R.id.text).text == activity.getString(R.string.Home) }
        row(favorites, 1).findViewById<View>(R.id.image).performClick()
        plan.bottomSheet.viewRouteButton.background.performClick()
        val preview = binding<PreviewRouteFragmentBinding, PreviewRouteFragment>(activity)
        assertTrue("no route previewed", MainScreen.waitFor { preview.leftInfoBottomText.text.isNotEmpty() })
        preview.navigateButton.background.performClick()

        val navigation = binding<NavigationFragmentBinding, NavigationFragment>(activity)
        MainScreen.gpsFix(59.36, 18.07)
        assertTrue("no maneuver shown", MainScreen.waitFor { navigation.instructionText.text.isNotEmpty() })
        assertEquals("Arrive at your destination", navigation.instructionText.text.toString())
    }

    /** The row the list shows at [position], built and bound by the list's own adapter (the list is not laid out in the test window). */
}
