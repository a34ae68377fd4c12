/*
 * Tests gravel and paved road segments on the map: selecting a segment by tapping it, the bottom
 * sheet that shows the selection, and how segment dots are styled when zoomed out. Segments are
 * placed in the local segments back end as short east–west lines with encoded polylines. The
 * segments flag is switched on through Remote Config, and the camera is set over the lines. Taps
 * go straight to the map manager's click handler at map coordinates. Results are read from the
 * repository's selected segment and from the texts in the SegmentBottomSheetFragment.
 */
package se.talrolor.garraro.ui.map

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.garraro.segments.models.RoadSurface
import app.garraro.segments.models.Segment
import app.garraro.segments.models.SegmentProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import localbackends.LocalBackends
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.data.managers.SegmentsMapManager
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.waitFor
import java.util.UUID

/** A gravel segment from the segments API is tapped on the map and its sheet shows it; another tapped takes the selection, empty map closes it. */
@RunWith(RobolectricTestRunner::class)
class RoadSegmentsTest {

    @Test
    fun tappedSegmentOpensItsSheet() {
        MainScreen.signUp() // also points Remote Config at the local back ends
        // The server value has to be set before fetchAndActivate, so that the activated config has
        // segments switched on.
        FirebaseRemoteConfig.serverValues["segmentsEnabled"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        val id = UUID.randomUUID().toString()
        // Three points along latitude 61.0, from longitude 14.0 to 14.02; the camera centre and
        // the tap point at 14.01 fall on the middle point.
        val line = LineString.fromLngLats(listOf(Point.fromLngLat(14.0, 61.0), Point.fromLngLat(14.01, 61.0), Point.fromLngLat(14.02, 61.0)))
        // The name carries the random id, so the sheet text check can only match this segment.
        LocalBackends.segments.segments[id] = Segment(id, "Gravel $id", "Forest road", rating = 4, roadSurface = RoadSurface.Gravel,
            distanceInMeters = 1100, estDurationInSeconds = 90, routingPoints = "", polyline = line.toPolyline(6), provider = SegmentProvider("p", "Provider"))
        val activity = MainScreen.launch()
        val map = activity.binding.mapview.getMapboxMap()
        map.setCamera(CameraOptions.Builder().center(Point.fromLngLat(14.01, 61.0)).zoom(13.0).build())
        activity.onViewportSettled()

        // Taps the segment's line (as the map's click listener does) until the loaded segment is selected: a second tap
        // on a selected segment deselects it.
        assertTrue("no sheet opened", waitFor {
            if (activity.segmentsRepository.selectedSegment.value == null) activity.mapManager.handleMapClick(map, Point.fromLngLat(14.01, 61.0), false)
            sheet(activity) != null
        })
        // The sheet's texts are gathered from its whole view tree, so the name matches wherever it
        // appears in the sheet.
        assertTrue("the sheet does not show the segment", waitFor { sheet(activity)?.view?.let(::texts)?.contains("Gravel $id") == true })
    }

    @Test
    fun secondSegmentTakesTheSelectionAndEmptyMapClosesTheSheet() {
        MainScreen.signUp()
        FirebaseRemoteConfig.serverValues["segmentsEnabled"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // The gravel line runs at latitude 61.0 and the paved line at 61.02; the camera centre at
        // 61.01 lies midway between them.
        val gravel = segment("Gravel", RoadSurface.Gravel, 61.0)
        val paved = segment("Paved", RoadSurface.Paved, 61.02)
        val activity = MainScreen.launch()
        val map = activity.binding.mapview.getMapboxMap()
        map.setCamera(CameraOptions.Builder().center(Point.fromLngLat(15.01, 61.01)).zoom(13.0).build())
        activity.onViewportSettled()
        fun tap(lat: Double) = activity.mapManager.handleMapClick(map, Point.fromLngLat(15.01, lat), false)
        fun selected() = activity.segmentsRepository.selectedSegment.value?.id

        // Both stored segments must be loaded before tapping, or a tap could land before its line
        // is on the map.
        waitFor { activity.segmentsRepository.segments.value.size >= 2 }
        // A tap is sent only while nothing is selected, because tapping the selected segment again
        // clears the selection.
        assertTrue("the gravel segment is not selected", waitFor { if (selected() == null) tap(61.0); selected() == gravel })
        assertTrue("no sheet opened", waitFor { sheet(activity)?.view?.let(::texts)?.contains("Gravel $gravel") == true })
        tap(61.02)
        assertTrue("the paved segment did not take the selection", waitFor { selected() == paved })
        assertTrue("the sheet does not show the paved segment", waitFor { sheet(activity)?.view?.let(::texts)?.contains("Paved $paved") == true })
        // Latitude 61.01 lies about 0.01 degrees, roughly 1.1 km, from each line, so this tap hits
        // empty map.
        tap(61.01)
        assertTrue("the selection stays", waitFor { selected() == null })
        assertTrue("the sheet stays open", waitFor { sheet(activity) == null })
    }

    /** Zoomed out below the zoom where segments turn into dots, the dots are drawn opaque. */
    @Test
    fun segmentDotsAreOpaqueWhereTheyShow() {
        MainScreen.signUp()
        val activity = MainScreen.launch()
        val map = activity.binding.mapview.getMapboxMap()
        map.setCamera(CameraOptions.Builder().center(Point.fromLngLat(15.01, 61.01)).zoom(8.0).build())
        val dots = map.style!!.layers.single { it.layerId == SegmentsMapManager.SEGMENT_DOT_SYMBOL_LAYER_ID }

        // maxZoom!! fails the test if the dot layer sets no maximum zoom.
        assertTrue("the dot layer does not show at zoom 8", map.cameraState.zoom < dots.maxZoom!!)
        // Whatever the opacity expression is, it must evaluate to 1.0 at the current zoom of 8.
        assertEquals(1.0, evaluate(dots.properties["icon-opacity"], map.cameraState.zoom))
    }

    /** Evaluates a style expression made of case, >=, zoom and literals at a zoom, as the renderer does. */
    private fun evaluate(value: Any?, zoom: Double): Any? {
        // Plain values such as numbers and strings are returned unchanged.
        if (value !is Expression) return value
        val args = value.arguments
        return when (value.operator) {
            // A literal holds one argument; numbers become Double so that 1 and 1.0 compare equal.
            null -> args.single().let { (it as? Number)?.toDouble() ?: it }
            "zoom" -> zoom
            ">=" -> (evaluate(args[0], zoom) as Double) >= (evaluate(args[1], zoom) as Double)
            "case" -> evaluate(args.chunked(2).first { it.size == 1 || evaluate(it[0], zoom) == true }.last(), zoom)
            else -> error("not evaluated here: ${value.operator}")
        }
    }

    /**
     * Stores a segment in the local segments back end as an east–west line from longitude 15.0 to
     * 15.02 at the given latitude, and returns its random id.
     */
    private fun segment(name: String, surface: RoadSurface, lat: Double): String = UUID.randomUUID().toString().also { id ->
        val line = LineString.fromLngLats(listOf(Point.fromLngLat(15.0, lat), Point.fromLngLat(15.01, lat), Point.fromLngLat(15.02, lat)))
        LocalBackends.segments.segments[id] = Segment(id, "$name $id", "Road", rating = 4, roadSurface = surface,
            distanceInMeters = 1100, estDurationInSeconds = 90, routingPoints = "", polyline = line.toPolyline(6), provider = SegmentProvider("p", "Provider"))
    }

    /**
     * Searches only the activity's top-level fragments, not fragments nested in them.
     */
    private fun sheet(activity: MainActivity) = activity.supportFragmentManager.fragments.firstOrNull { it is SegmentBottomSheetFragment }

    /**
     * Collects the text of every TextView under the view, depth first in child order; views that
     * are neither TextViews nor groups contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
