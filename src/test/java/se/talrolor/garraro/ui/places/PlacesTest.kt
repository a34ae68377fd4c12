/*
 * Tests that store a cafe with no description in the local places back end, serve the places flag
 * and tap the cafe through the map manager's click handler. From its bottom sheet they open
 * "Suggest an edit". openSuggestEdit does that whole setup and returns what each test needs. The
 * removal test then looks in the v4_poi_suggestions collection for the stored suggestion.
 */
package se.talrolor.garraro.ui.places

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.garraro.places.models.Category
import app.garraro.places.models.Coordinate
import app.garraro.places.models.Place
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import java.util.UUID
import localbackends.LocalBackends
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainScreen

/** A rider taps a place on the map and, from its sheet, asks for the place's removal. */
@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun serverDefaults() { FirebaseRemoteConfig.serverValues.remove("placesEnabled") }

    /**
     * Signs up, puts a cafe without description at [longitude] on the map, opens its sheet and "Suggest an edit".
     * Returns the activity, the rider's uid and the place's id.
     */
    private fun openSuggestEdit(longitude: Double, address: String): Triple<se.talrolor.garraro.ui.main.MainActivity, String, String> {
        val uid = MainScreen.signUp()
        // The flag is served and activated before launch, so the activity starts with places
        // turned on.
        FirebaseRemoteConfig.serverValues["placesEnabled"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        val id = UUID.randomUUID().toString()
        val spot = Point.fromLngLat(longitude, 61.5)
        // The description is null and both timestamps are 0. The random id in the name lets the
        // sheet check match only this cafe.
        LocalBackends.places.places += Place(id, "Cafe $id", null, Category.Cafe, address, Coordinate(spot.longitude(), spot.latitude()), updated = 0, created = 0)
        val activity = MainScreen.launch()
        val map = activity.binding.mapview.getMapboxMap()
        // Each caller passes its own longitude (14.51 or 14.52) at latitude 61.5, which keeps the
        // two tests' cafes apart.
        map.setCamera(CameraOptions.Builder().center(spot).zoom(13.0).build())
        activity.onViewportSettled()

        // Taps the place's marker (as the map's click listener does) until the places have loaded.
        assertTrue("no place sheet", waitFor {
            // The tap is repeated while no sheet is attached, in case the places had not loaded
            // yet. Success needs both the sheet and the cafe's name on screen.
            if (sheet(activity) == null) activity.mapManager.handleMapClick(map, spot, false)
            sheet(activity) != null && compose.onAllNodesWithText("Cafe $id").fetchSemanticsNodes().isNotEmpty()
        })
        compose.onNodeWithText(activity.getString(R.string.suggest_an_edit)).performClick()
        // The edit screen counts as open once its "suggest removal" choice is shown.
        assertTrue(waitFor { compose.onAllNodesWithText(activity.getString(R.string.suggest_removal)).fetchSemanticsNodes().isNotEmpty() })
        return Triple(activity, uid, id)
    }

    @Test
    fun removalAskedFromThePlaceSheetIsSent() {
        val (activity, uid, id) = openSuggestEdit(14.51, "Forest road 1")
        compose.onNodeWithText(activity.getString(R.string.suggest_removal)).performClick()
        // Choosing removal leads to a list of reasons, and "place does not exist" is chosen.
        assertTrue(waitFor { compose.onAllNodesWithText(activity.getString(R.string.place_not_exist)).fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText(activity.getString(R.string.place_not_exist)).performClick()
        // The top bar's Submit: under Robolectric the bottom Submit button is laid out with no size.
        compose.onNode(hasText(activity.getString(R.string.submit)) and !SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()

        val suggestions = FirebaseFirestore.getInstance().collection("v4_poi_suggestions")
        // The stored suggestion is found by its poiId field, so other documents in the collection
        // are ignored.
        fun sent() = suggestions.get().result.documents.firstOrNull { it.getString("poiId") == id }
        assertTrue("no removal suggestion stored", waitFor { sent() != null })
        // The suggestion must carry the rider's uid and a deleteReason with type "PlaceNotThere"
        // and an empty description.
        assertEquals(listOf(uid, mapOf("description" to "", "type" to "PlaceNotThere")), listOf(sent()!!.getString("userId"), sent()!!.get("deleteReason")))
    }

    /** Reopening a place with no description as an edit, unchanged, leaves nothing to submit. */
    @Test
    fun anUnchangedPlaceWithoutDescriptionCannotBeSubmittedAsAnEdit() {
        val (activity) = openSuggestEdit(14.52, "Forest road 2")
        // Only the destructured activity is needed: unchanged, the edit must leave Submit
        // disabled.
        compose.onNodeWithText(activity.getString(R.string.submit)).assertIsNotEnabled()
    }

    /**
     * This returns null while no PlaceBottomSheetFragment is attached, which is how the tap loop
     * knows whether to tap again.
     */
    private fun sheet(activity: se.talrolor.garraro.ui.main.MainActivity) = activity.supportFragmentManager.fragments.firstOrNull { it is PlaceBottomSheetFragment }

    private fun waitFor(condition: () -> Boolean) = MainScreen.waitFor(compose, condition)
}
