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
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.databinding.PlanRouteFragmentBinding
import se.talrolor.garraro.databinding.PlannedRouteDetailFragmentBinding
import se.talrolor.garraro.databinding.PreviewRouteFragmentBinding
import se.talrolor.garraro.databinding.SearchPlaceFragmentBinding
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.row
import se.talrolor.garraro.ui.main.MainScreen.binding
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.routes.PlannedRouteDetailFragment

/** Job 12: a premium rider plans a curvy route from their position to a favourite, previews it and saves it. */
@RunWith(RobolectricTestRunner::class)
class PlanRouteTest {

    @Test
    fun curvyRouteToFavouriteIsPreviewedAndSaved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val uid = MainScreen.signUp()
        val user = FirebaseFirestore.getInstance().collection("v3_users").document(uid)
        MainScreen.premium(uid)
        user.collection("private").document("favorites")
            .set(mapOf("locations" to listOf(mapOf("type" to "home", "coordinates" to GeoPoint(59.40, 18.10), "text" to "Home street 1"))))
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        val activity = MainScreen.launch()
        MainScreen.gpsFix(59.33, 18.07)

        binding<MapFragmentBinding, MapFragment>(activity).planRouteButton.background.performClick()
        val plan = binding<PlanRouteFragmentBinding, PlanRouteFragment>(activity)
        plan.bottomSheet.roadTypeSelector.curvyToggle.performClick()
        row(plan.waypointList, 1).findViewById<View>(R.id.waypointTitle).performClick()
        val favorites = binding<SearchPlaceFragmentBinding, SearchPlaceFragment>(activity).favorites
        // After "My position" comes home: "Home" once the stored one has loaded (until then "Add home").
        MainScreen.waitFor { favorites.adapter != null && row(favorites, 1).findViewById<TextView>(R.id.text).text == activity.getString(R.string.Home) }
        row(favorites, 1).findViewById<View>(R.id.image).performClick()

        plan.bottomSheet.viewRouteButton.background.performClick()
        val preview = binding<PreviewRouteFragmentBinding, PreviewRouteFragment>(activity)
        assertTrue("no route previewed", MainScreen.waitFor { preview.leftInfoBottomText.text.isNotEmpty() })
        preview.saveRouteButton.performClick()
        binding<PlannedRouteDetailFragmentBinding, PlannedRouteDetailFragment>(activity).rideOrSaveButton.background.performClick()

        val saved = FirebaseFirestore.getInstance().collection("v3_plannedRoutes").whereEqualTo("userId", uid)
        assertTrue("not saved", MainScreen.waitFor { saved.get().result.documents.isNotEmpty() })
        val route = saved.get().result.documents.single()
        assertEquals(RoadType.CURVY.routePlannerKey, route.getString("roadType"))
        assertEquals(2, (route.get("waypoints") as List<*>).size)
        assertTrue((route.get("routingPoints") as List<*>).size > 2)
    }

    /** The row the list shows at [position], built and bound by the list's own adapter (the list is not laid out in the test window). */
}
