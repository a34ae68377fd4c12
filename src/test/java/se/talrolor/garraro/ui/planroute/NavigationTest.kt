/*
 * Tests that build a route through the map's fragments, preview it and press Navigate. They then
 * feed GPS fixes with rideTo and read the banner and the voice. Each test first grants location
 * and notification permissions, exempts the app from battery optimizations, signs up and launches
 * the main screen with a first GPS fix. The fragments are reached through MainScreen.binding, and
 * their buttons are clicked through each binding's background view. Speech is checked through the
 * last ShadowTextToSpeech instance.
 */
package se.talrolor.garraro.ui.planroute

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.PowerManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.RouteMapManager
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

/** "Navigate" on a previewed route opens NavigationFragment over the map and starts a turn-by-turn ride. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    /** A round trip ridden to its end: the banner and the voice tell the arrival. */
    @Test
    fun navigateFromPreviewOpensNavigationAndStartsTurnByTurnRide() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // These permissions are granted before launch, so the app finds location and notification
        // permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // The app is reported as exempt from battery optimizations.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        MainScreen.premium(MainScreen.signUp())
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault()) // the phone's speech engine has its language
        val activity = MainScreen.launch()
        // The first fix gives the app a position at latitude 59.33, longitude 18.07 before the
        // route buttons are pressed.
        MainScreen.gpsFix(59.33, 18.07)

        // A route to navigate: a generated loop, previewed.
        binding<MapFragmentBinding, MapFragment>(activity).roundTripButton.background.performClick()
        binding<RoundTripGeneratorBinding, RoundTripGeneratorFragment>(activity).bottomSheet.viewRouteButton.background.performClick()
        val preview = binding<PreviewRouteFragmentBinding, PreviewRouteFragment>(activity)
        // The preview counts as ready once its bottom-left text shows a digit and the map's route
        // source holds a line.
        assertTrue("no route previewed", MainScreen.waitFor { preview.leftInfoBottomText.text.any(Char::isDigit) && shownRoute(activity) != null })
        // The shown loop's coordinates are kept, so that the ride can be driven along the same
        // line.
        val loop = shownRoute(activity)!!.coordinates()
        preview.navigateButton.background.performClick()

        val navigation = binding<NavigationFragmentBinding, NavigationFragment>(activity)
        assertTrue(navigation.root.isShown)
        // The preview fragment must be gone once NavigationFragment is shown.
        assertTrue(activity.supportFragmentManager.all().none { it is PreviewRouteFragment })
        // Robolectric records started services instead of running them. The ride must be started
        // with action START_TRACKING and turn-by-turn mode on.
        val ride = shadowOf(app).nextStartedService
        assertEquals("START_TRACKING", ride.action)
        assertEquals(true, ride.getBooleanExtra("isTurnByTurnActive", false))
        // Ridden round the loop: halfway, then nine tenths along its last stretch, just before its end.
        rideTo(navigation, loop[loop.size / 2])
        val (stretch, end) = loop[loop.size - 2] to loop.last()
        // The point lies 90% of the way from the second-to-last coordinate (x0, y0) to the last
        // (x1, y1): x0 + (x1 − x0) × 0.9, and likewise for latitude.
        rideTo(navigation, Point.fromLngLat(stretch.longitude() + (end.longitude() - stretch.longitude()) * 0.9, stretch.latitude() + (end.latitude() - stretch.latitude()) * 0.9))
        assertEquals("You have arrived at your destination", spoken())
    }

    /** A route planned on roads (Mapbox Directions) is previewed; riding it shows the next maneuver, up to the arrival. */
    @Test
    fun plannedRouteNavigationShowsTheNextManeuverAlongTheWay() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // The user's private favorites document gets one "home" entry at 59.40, 18.07 before
        // launch, so the place search can list it.
        FirebaseFirestore.getInstance().collection("v3_users").document(MainScreen.signUp()).collection("private").document("favorites")
            .set(mapOf("locations" to listOf(mapOf("type" to "home", "coordinates" to GeoPoint(59.40, 18.07), "text" to "Home street 1"))))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        val activity = MainScreen.launch()
        MainScreen.gpsFix(59.33, 18.07)

        binding<MapFragmentBinding, MapFragment>(activity).planRouteButton.background.performClick()
        val plan = binding<PlanRouteFragmentBinding, PlanRouteFragment>(activity) // the road type stays "avoid highways"
        // Tapping the title of the second waypoint row opens the place search.
        row(plan.waypointList, 1).findViewById<View>(R.id.waypointTitle).performClick()
        val favorites = binding<SearchPlaceFragmentBinding, SearchPlaceFragment>(activity).favorites
        // The test waits until the favorites adapter exists and its second row reads "Home", then
        // picks that row by its image.
        MainScreen.waitFor { favorites.adapter != null && row(favorites, 1).findViewById<TextView>(R.id.text).text == activity.getString(R.string.Home) }
        row(favorites, 1).findViewById<View>(R.id.image).performClick()
        plan.bottomSheet.viewRouteButton.background.performClick()
        val preview = binding<PreviewRouteFragmentBinding, PreviewRouteFragment>(activity)
        assertTrue("no route previewed", MainScreen.waitFor { preview.leftInfoBottomText.text.any(Char::isDigit) })
        preview.navigateButton.background.performClick()

        val navigation = binding<NavigationFragmentBinding, NavigationFragment>(activity)
        // The first fix, at latitude 59.36, lies between the start at 59.33 and Home at 59.40.
        rideTo(navigation, Point.fromLngLat(18.07, 59.36))
        rideTo(navigation, Point.fromLngLat(18.07, 59.3999)) // 11 m before Home
        assertEquals("You have arrived at your destination", spoken())
    }

    /** The route line the map shows. */
    private fun shownRoute(activity: MainActivity) =
        (activity.binding.mapview.getMapboxMap().style?.sources?.get(RouteMapManager.ROUTE_SOURCE_ID) as? GeoJsonSource)?.features?.firstOrNull()?.geometry() as? LineString

    /** GPS fixes at [point], one a second as a phone gives them, until the banner shows the maneuver ahead from there. */
    private fun rideTo(navigation: NavigationFragmentBinding, point: Point) {
        // The banner counts as updated once its distance text differs from this value, so each
        // call needs a new distance.
        val before = navigation.instructionDistanceText.text.toString()
        var rounds = 0
        assertTrue("no maneuver shown", MainScreen.waitFor {
            // The post-increment sends a fix on the first poll, then on every hundredth poll after
            // it (100, 200 and so on).
            if (rounds++ % 100 == 0) MainScreen.gpsFix(point.latitude(), point.longitude())
            navigation.instructionText.text.isNotEmpty() && navigation.instructionDistanceText.text.toString() != before
        })
        // At every point the tests ride to, the next maneuver on the banner is the arrival.
        assertEquals("Arrive at your destination", navigation.instructionText.text.toString())
    }

    /** What the app said: the phone's speech engine comes up (as it does once bound) and speaks the prompt waiting for it. */
    private fun spoken() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()!!).apply { onInitListener.onInit(TextToSpeech.SUCCESS) }.lastSpokenText
}
