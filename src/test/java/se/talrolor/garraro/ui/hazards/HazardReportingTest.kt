package se.talrolor.garraro.ui.hazards

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.garraro.hazards.models.HazardType as ApiHazardType
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.databinding.DataBindingUtil
import app.garraro.hazards.models.Coordinate
import app.garraro.hazards.models.Hazard
import app.garraro.hazards.models.HazardLatestInteraction
import app.garraro.hazards.models.InteractionType
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.time.Duration
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.runBlocking
import localbackends.LocalBackends
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.HazardsMapManager
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.data.managers.CameraMode
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.repositories.HazardWarningsRepository.HazardUploadStatus
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.databinding.SelectHazardBottomSheetBinding
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.map.MapFragment

/** A standing rider reports a hazard: add button, type, place it; the hazards API stores it and the map draws it with its check mark. */
@RunWith(RobolectricTestRunner::class)
class HazardReportingTest {

    @Test
    fun reportedHazardReachesTheHazardsApi() {
        val uid = MainScreen.signUp()
        val activity = launchWithFixAt62N15E()

        reportFirstHazardType(activity)
        assertTrue("the hazards API got no hazard from the rider", waitFor {
            LocalBackends.hazards.hazards.values.any { it.userId == uid && it.type == ApiHazardType.Gravel } // the first type shown
        })
        val reported = LocalBackends.hazards.hazards.values.first { it.userId == uid }.coordinate
        assertEquals(62.0, reported.lat, 1e-4)
        assertEquals(15.0, reported.lon, 1e-4)

        // The rider's own hazard is a passed one with a check mark; the map draws its check-mark image.
        val style = activity.binding.mapview.getMapboxMap().style!!
        val passedLayer = style.layers.single { it.layerId == HazardsMapManager.PASSED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID }
        val checkMark = HazardType.GRAVEL.mapImageId + "_CHECK_MARK"
        assertTrue("no check-mark image", checkMark in style.images)
        assertTrue("the reported hazard is not drawn with its check mark", waitFor {
            (style.sources[HazardsMapManager.PASSED_HAZARD_SOURCE_ID] as GeoJsonSource).features
                .any { evaluate(passedLayer.properties["icon-image"], it) == checkMark }
        })
    }

    /**
     * Another rider's police hazard ahead shows on the map; riding toward it warns once it is
     * secondsToHazardWarning away at the rider's speed, and its sheet's "Still there" and "Not there" reach the hazards API.
     */
    @After
    fun serverDefaults() { FirebaseRemoteConfig.serverValues.remove("secondsToHazardWarning") }

    @Test
    fun ridingTowardAnotherRidersHazardWarnsAndItsSheetAnswersTheHazardsApi() {
        val uid = MainScreen.signUp()
        FirebaseRemoteConfig.serverValues["secondsToHazardWarning"] = "20" // 200 m ahead at 10 m/s
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val hazard = otherRidersHazard(62.39 + 440 / 111_195.0, 17.30, ApiHazardType.Police)
        val passed = otherRidersHazard(hazard.coordinate.lat - 540 / 111_195.0, 17.30, ApiHazardType.Gravel) // ridden over on the way
        val activity = MainScreen.launch()
        MainScreen.gpsFix(62.39, 17.30)
        val map = activity.binding.mapview.getMapboxMap()
        fun shown() = (map.style?.sources?.get(HazardsMapManager.HAZARD_SOURCE_ID) as? GeoJsonSource)?.features.orEmpty().map { it.id() }

        // A ride northward at 10 m/s, one fix every 50 m, from 590 m before the hazard.
        val ride = Robolectric.buildService(TrackingService::class.java,
            Intent(app, TrackingService::class.java).setAction(TrackingService.START_TRACKING)).create().startCommand(0, 1)
        val onLocation = TrackingService::class.java.getDeclaredField("onLocation").apply { isAccessible = true }.get(ride.get()) as LocationCallback
        fun rideTo(metresLeft: Int) = onLocation.onLocationResult(LocationResult.create(listOf(Location("fused").apply {
            latitude = hazard.coordinate.lat - metresLeft / 111_195.0; longitude = 17.30; speed = 10f; bearing = 0f; time = System.currentTimeMillis()
        }))).also { Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle() }
        rideTo(590)
        assertTrue("another rider's hazard is not on the map", MainScreen.waitFor { hazard.id.toString() in shown() })
        val mini = map.style!!.layers.single { it.layerId == HazardsMapManager.HAZARD_MINI_ANNOTATION_SYMBOL_LAYER_ID }
        val shownHazard = (map.style!!.sources[HazardsMapManager.HAZARD_SOURCE_ID] as GeoJsonSource).features.single { it.id() == hazard.id.toString() }
        assertEquals("zoomed out, the hazard has no mini icon", HazardType.POLICE.mapImageId + "_MINI", evaluate(mini.properties["icon-image"], shownHazard))
        val screen = MainScreen.binding<MapFragmentBinding, MapFragment>(activity)
        fun warned() = screen.hazardWarningTitle.isShown && screen.hazardWarningTitle.text == app.getString(R.string.police)
        (540 downTo 240 step 50).forEach(::rideTo)
        assertFalse("warned more than 20 s ahead", warned())
        rideTo(190)
        assertTrue("no warning 19 s ahead", MainScreen.waitFor(condition = ::warned))

        fun answer(hazard: Hazard, button: (SelectHazardBottomSheetBinding) -> View, answer: InteractionType) {
            fun shownButton() = sheet(activity)?.view?.let { button(DataBindingUtil.getBinding(it)!!) }
                ?.takeIf { activity.hazardWarningsRepository.selectedHazard.value?.id == hazard.id.toString() && it.isEnabled }
            assertTrue("no sheet", MainScreen.waitFor {
                if (shownButton() == null) activity.mapManager.handleMapClick(map, Point.fromLngLat(hazard.coordinate.lon, hazard.coordinate.lat), false)
                shownButton() != null
            })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the click debounce
            shownButton()!!.performClick()
            assertTrue("$answer did not reach the hazards API", MainScreen.waitFor {
                LocalBackends.hazards.hazards[hazard.id]!!.latestInteraction == HazardLatestInteraction(answer, uid)
            })
        }
        map.setCamera(CameraOptions.Builder().zoom(14.0).build()) // zoomed in to tap them, as a pinch does
        answer(hazard, { it.acknowledgeButton }, InteractionType.Acknowledged)
        answer(passed, { it.notThereButton }, InteractionType.Rejected)
        ride.withIntent(Intent(app, TrackingService::class.java).setAction(TrackingService.END_TRACKING)).startCommand(0, 2)
    }

    /** A hazard tapped on the map, then tapped again to close it, can be tapped open once more. */
    @Test
    fun aClosedHazardOpensAgainWhenTapped() {
        MainScreen.signUp()
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        val hazard = otherRidersHazard(62.39, 17.30, ApiHazardType.Police)
        val spot = Point.fromLngLat(17.30, 62.39)
        val activity = MainScreen.launch()
        val map = activity.binding.mapview.getMapboxMap()
        map.setCamera(CameraOptions.Builder().center(spot).zoom(14.0).build())
        fun shown() = (map.style?.sources?.get(HazardsMapManager.HAZARD_SOURCE_ID) as? GeoJsonSource)?.features.orEmpty().map { it.id() }
        assertTrue("the hazard is not on the map", MainScreen.waitFor { activity.onViewportSettled(); hazard.id.toString() in shown() })
        fun selected() = activity.hazardWarningsRepository.selectedHazard.value?.id == hazard.id.toString()
        fun tapIt() = activity.mapManager.handleMapClick(map, spot, false).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

        assertTrue("the hazard does not open", MainScreen.waitFor { if (!selected()) tapIt(); selected() })
        tapIt()
        assertTrue("the hazard does not close", MainScreen.waitFor { activity.hazardWarningsRepository.selectedHazard.value == null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the shrink
        tapIt()
        assertTrue("the closed hazard does not open again", MainScreen.waitFor(condition = ::selected))
    }

    /** Clicks the view if there is one; answers false so a wait goes on to check the result. */
    private fun tap(view: View?): Boolean {
        view?.performClick()
        return false
    }

    private fun otherRidersHazard(lat: Double, lon: Double, type: ApiHazardType): Hazard {
        val now = OffsetDateTime.now()
        return Hazard(UUID.randomUUID(), type, Coordinate(lon, lat), 0.0, "", "another-rider",
            HazardLatestInteraction(InteractionType.Added, "another-rider"), now, now).also { LocalBackends.hazards.hazards[it.id] = it }
    }

    /** The phone knows where the rider is (62 N, 15 E) before the app starts; the map follows from that fix. */
    private fun launchWithFixAt62N15E(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TrackingService.latestLocation = null // a new process: no fix from an earlier ride
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 62.0; longitude = 15.0; time = System.currentTimeMillis() })
        return MainScreen.launch().also { runBlocking { it.firebaseRemoteConfigManager.fetchAndActivate() } }
    }

    /** Add-hazard button, the first hazard type shown, then Define where the map stands. */
    private fun reportFirstHazardType(activity: MainActivity) {
        assertTrue("no add-hazard button", waitFor { define(activity) != null || tap(activity.findViewById(R.id.add_hazard_container)) })
        assertTrue("no hazard type to pick", waitFor {
            val list = define(activity)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            list?.measure(0, 0); list?.layout(0, 0, 1080, 1920)
            place(activity) != null || tap(list?.getChildAt(0)?.let(::firstImage))
        })
        assertTrue("no define button", waitFor { place(activity)?.view?.findViewById<View>(R.id.define_button) != null })
        place(activity)!!.requireView().findViewById<View>(R.id.define_button).performClick()
    }

    private fun sheet(activity: MainActivity) = activity.supportFragmentManager.all().firstOrNull { it is SelectHazardBottomSheetFragment && it.isResumed }

    private fun define(activity: MainActivity) = activity.supportFragmentManager.fragments.firstOrNull { it is DefineHazardFragment }

    private fun place(activity: MainActivity) = activity.supportFragmentManager.fragments.firstOrNull { it is PlaceHazardFragment }

    private fun firstImage(view: View): View? = when (view) {
        is ImageView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstImage(view.getChildAt(it)) }
        else -> null
    }

    /** Evaluates a style expression made of match, get and literals for a feature, as the renderer does. */
    private fun evaluate(value: Any?, feature: Feature): Any? {
        if (value !is Expression) return value
        val args = value.arguments
        return when (value.operator) {
            null -> args.single()
            "get" -> feature.getProperty(evaluate(args[0], feature) as String)?.asString
            "match" -> evaluate(args[0], feature).let { input ->
                evaluate(args.drop(1).chunked(2).first { it.size == 1 || evaluate(it[0], feature) == input }.last(), feature)
            }
            else -> error("not evaluated here: ${value.operator}")
        }
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** A report that cannot reach the hazards API (no connection) leaves the add-hazard button usable for the next one. */
    @Test
    fun failedReportLeavesTheAddHazardButtonUsable() {
        MainScreen.signUp()
        val activity = launchWithFixAt62N15E()
        LocalBackends.hazards.stop() // the phone loses its connection to the hazards API

        reportFirstHazardType(activity)
        assertTrue("the add-hazard button stays unusable", waitFor {
            activity.hazardWarningsRepository.hazardUploadStatus.value != HazardUploadStatus.Loading && activity.findViewById<View>(R.id.add_hazard_container).isClickable
        })
        UserCameraManager.cameraMode = CameraMode.FOLLOW // placing the hazard moved the camera; the next test is a new process
    }
}
