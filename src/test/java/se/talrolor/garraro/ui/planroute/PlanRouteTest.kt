/*
 * Robolectric tests drive the launched main activity through the route-planning screens by
 * clicking bound views, then check Firestore or the fragment tree. Each test follows the same
 * setup order before its first click: grant location permissions, sign up with MainScreen, launch,
 * then set a GPS fix. Screens open one after another: map, plan route, place search, preview, and
 * saved-route detail. Each screen's binding is fetched only after the click that opens it. Work
 * that finishes later, such as loading favourites, answering a search, computing a preview or
 * writing to Firestore, is awaited with MainScreen.waitFor.
 */
package se.talrolor.garraro.ui.planroute

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.firestore.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.databinding.FavoriteSearchFragmentBinding
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.databinding.PlanRouteFragmentBinding
import se.talrolor.garraro.databinding.PlannedRouteDetailFragmentBinding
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
import se.talrolor.garraro.ui.routes.PlannedRouteDetailFragment

/** A premium rider plans a curvy route from their position to a favourite, previews it and saves it. */
@RunWith(RobolectricTestRunner::class)
class PlanRouteTest {

    @Test
    fun curvyRouteToFavouriteIsPreviewedAndSaved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both location permissions are granted before the activity launches, so the check passes
        // when the app first asks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The returned uid is used both as the user document id and as the userId the saved route
        // is queried by.
        val uid = MainScreen.signUp()
        val user = FirebaseFirestore.getInstance().collection("v3_users").document(uid)
        MainScreen.premium(uid)
        // One home favourite at 59.40, 18.10 is stored before launch. It differs from the GPS fix
        // at 59.33, 18.07, so start and destination are two distinct points.
        user.collection("private").document("favorites")
            .set(mapOf("locations" to listOf(mapOf("type" to "home", "coordinates" to GeoPoint(59.40, 18.10), "text" to "Home street 1"))))
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        val activity = MainScreen.launch()
        // The fix is set after launch and before the plan button is clicked.
        MainScreen.gpsFix(59.33, 18.07)

        binding<MapFragmentBinding, MapFragment>(activity).planRouteButton.background.performClick()
        val plan = binding<PlanRouteFragmentBinding, PlanRouteFragment>(activity)
        // Curvy is chosen before the destination. It is checked at the end as
        // RoadType.CURVY.routePlannerKey in the saved route's roadType field.
        plan.bottomSheet.roadTypeSelector.curvyToggle.performClick()
        // Row index 1 is the stop after the first one. Tapping its title opens the place search
        // for that stop.
        row(plan.waypointList, 1).findViewById<View>(R.id.waypointTitle).performClick()
        val favorites = binding<SearchPlaceFragmentBinding, SearchPlaceFragment>(activity).favorites
        // After "My position" comes home: "Home" once the stored one has loaded (until then "Add home").
        MainScreen.waitFor { favorites.adapter != null && row(favorites, 1).findViewById<TextView>(R.id.text).text == activity.getString(R.string.Home) }
        // Tapping the image of the home row makes home the destination of row 1.
        row(favorites, 1).findViewById<View>(R.id.image).performClick()

        plan.bottomSheet.viewRouteButton.background.performClick()
        val preview = binding<PreviewRouteFragmentBinding, PreviewRouteFragment>(activity)
        // A digit in the preview's bottom info text is taken as the sign that a route was
        // computed. Until then the text has no digits.
        assertTrue("no route previewed", MainScreen.waitFor { preview.leftInfoBottomText.text.any(Char::isDigit) })
        preview.saveRouteButton.performClick()
        binding<PlannedRouteDetailFragmentBinding, PlannedRouteDetailFragment>(activity).rideOrSaveButton.background.performClick()

        // The query matches only routes whose userId is this test's fresh uid, so routes from
        // other tests are not counted.
        val saved = FirebaseFirestore.getInstance().collection("v3_plannedRoutes").whereEqualTo("userId", uid)
        // Each poll calls get() again, so every check runs a new query rather than reading an old
        // snapshot.
        assertTrue("not saved", MainScreen.waitFor { saved.get().result.documents.isNotEmpty() })
        // single() fails if the save produced more than one route document.
        val route = saved.get().result.documents.single()
        assertEquals(RoadType.CURVY.routePlannerKey, route.getString("roadType"))
        // Two waypoints are expected: the GPS position and home.
        assertEquals(2, (route.get("waypoints") as List<*>).size)
        // More than two routing points means the stored geometry has points between the two
        // waypoints.
        assertTrue((route.get("routingPoints") as List<*>).size > 2)
    }

    /** A place search: "Göteborg" finds the city, a word naming nothing empties the results; Göteborg becomes the destination, then a favourite. */
    @Test
    fun searchedPlaceBecomesWaypointAndFavourite() {
        // Only fine location is granted here.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val uid = MainScreen.signUp()
        val activity = MainScreen.launch()
        MainScreen.gpsFix(59.33, 18.07)
        binding<MapFragmentBinding, MapFragment>(activity).planRouteButton.background.performClick()
        val plan = binding<PlanRouteFragmentBinding, PlanRouteFragment>(activity)
        row(plan.waypointList, 1).findViewById<View>(R.id.waypointTitle).performClick()
        val search = binding<SearchPlaceFragmentBinding, SearchPlaceFragment>(activity)

        // The bar opens with the empty stop's text, already searched; each answer replaces the list, so a word is typed once the last one's answer shows.
        assertTrue(MainScreen.waitFor { search.searchListTitle.text == activity.getText(R.string.Search_Results) })
        // This is the display name expected for the top result of "Göteborg". It is also the text
        // later expected in the waypoint row and in the saved favourite.
        val gothenburg = "Gothenburg, Västra Götaland County, Sweden"
        search.searchBarText.setText("Göteborg")
        assertTrue(MainScreen.waitFor { search.searchList.adapter!!.itemCount > 0 })
        // A word that names nothing must empty the list. Searching "Göteborg" again then checks
        // that a later answer fills the list once more.
        search.searchBarText.setText("Qxzvy")
        assertTrue(MainScreen.waitFor { search.searchList.adapter!!.itemCount == 0 })
        search.searchBarText.setText("Göteborg")
        assertTrue(MainScreen.waitFor { search.searchList.adapter!!.itemCount > 0 })
        // The name is read only after the second "Göteborg" search has filled the list, so it
        // comes from that answer.
        assertEquals(gothenburg, row(search.searchList, 0).findViewById<TextView>(R.id.name).text.toString())
        // Tapping the first result sets it as the destination of row 1, which the next wait checks
        // through that row's title.
        row(search.searchList, 0).performClick()
        assertTrue(MainScreen.waitFor { row(plan.waypointList, 1).findViewById<TextView>(R.id.waypointTitle).text.toString() == gothenburg })

        // The same stop is opened again to reach its favourites list, this time with Göteborg as
        // the stop's place.
        row(plan.waypointList, 1).findViewById<View>(R.id.waypointTitle).performClick()
        val favorites = binding<SearchPlaceFragmentBinding, SearchPlaceFragment>(activity).favorites
        MainScreen.waitFor { favorites.adapter != null }
        (0 until favorites.adapter!!.itemCount).map { row(favorites, it) }
            .first { it.findViewById<TextView>(R.id.text).text == activity.getString(R.string.add_favorite) }.findViewById<View>(R.id.image).performClick()
        val favoriteSearch = binding<FavoriteSearchFragmentBinding, FavoriteSearchFragment>(activity)
        favoriteSearch.searchBarText.setText("Göteborg")
        // The adapter can be null before the first answer, so a missing adapter counts as zero
        // rows. The title check makes sure the rows are search results.
        assertTrue(MainScreen.waitFor { (favoriteSearch.searchList.adapter?.itemCount ?: 0) > 0 && favoriteSearch.searchListTitle.text == activity.getText(R.string.Search_Results) })
        row(favoriteSearch.searchList, 0).performClick()
        val saved = FirebaseFirestore.getInstance().collection("v3_users").document(uid).collection("private").document("favorites")
        // A missing or non-list locations field reads as empty. Each entry is read as a map and
        // its text is compared with the Göteborg name.
        assertTrue("not saved", MainScreen.waitFor { (saved.get().result.get("locations") as? List<*>).orEmpty().any { (it as Map<*, *>)["text"] == gothenburg } })
    }

    /** The screen rebuilt while a previewed route's settings sheet shows (its settings changed, or the process restored): the sheet, whose listener is gone, closes instead of the app crashing. */
    @Test
    fun routeSettingsSheetClosesWhenTheScreenIsRebuilt() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        MainScreen.premium(MainScreen.signUp())
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val activity = MainScreen.launch()
        MainScreen.gpsFix(59.33, 18.07)
        // This path starts from the round-trip button rather than plan route, so no destination is
        // chosen before the preview.
        binding<MapFragmentBinding, MapFragment>(activity).roundTripButton.background.performClick()
        binding<RoundTripGeneratorBinding, RoundTripGeneratorFragment>(activity).bottomSheet.viewRouteButton.background.performClick()
        // Tapping the road-type container opens the route settings sheet, and the wait confirms
        // that it appears in the fragment tree.
        binding<PreviewRouteFragmentBinding, PreviewRouteFragment>(activity).roadTypeButtonContainer.performClick()
        assertTrue(MainScreen.waitFor { activity.supportFragmentManager.all().any { it is RouteSettingsBottomSheetDialogFragment } })

        // recreate() replaces the activity with a new instance, which rebuilds its fragments.
        activity.recreate()
        // The lambda runs the query again on each call, so every check sees the current list of
        // resumed activities.
        val resumed = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED) }
        // The wait ends once a resumed activity exists that is not the old instance.
        MainScreen.waitFor { resumed().any { it !== activity } }
        // single() also checks that the old activity is no longer resumed. The sheet must be
        // absent from the new activity's fragments.
        assertTrue((resumed().single() as MainActivity).supportFragmentManager.all().none { it is RouteSettingsBottomSheetDialogFragment })
    }
}
