/*
 * Two tests of the rain radar. The first serves rainMapEnabled as true, opens the map settings,
 * clicks the rain radar entry through the Compose rule and waits for the radar raster layer in the
 * live style. The second builds a RainViewerWeatherMaps by hand and checks the tile URL that
 * createTilesURL derives from it. serverValues is static and shared, so the served flag is removed
 * after each test.
 */
package se.talrolor.garraro.ui.map

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.RainRadarMapManager
import se.talrolor.garraro.data.managers.RainViewerFrame
import se.talrolor.garraro.data.managers.RainViewerRadar
import se.talrolor.garraro.data.managers.RainViewerSatellite
import se.talrolor.garraro.data.managers.RainViewerWeatherMaps
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all

/** The rain radar switch in the map settings adds the radar layer, from RainViewer's latest frames, to the map. */
@RunWith(RobolectricTestRunner::class)
class RainRadarTest {
    /**
     * An empty rule: it starts no activity and finds Compose nodes in the one that
     * MainScreen.launch builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun serverDefaults() { FirebaseRemoteConfig.serverValues.remove("rainMapEnabled") }

    @Test
    fun rainRadarSwitchAddsItsLayerToTheMap() {
        MainScreen.signUp()
        // Served before fetchAndActivate, so the app reads the flag as true from the start.
        FirebaseRemoteConfig.serverValues["rainMapEnabled"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        val activity = MainScreen.launch()
        activity.supportFragmentManager.all().filterIsInstance<MapFragment>().first().mapSettingsContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The settings entry is found in the Compose tree by its string-resource text.
        compose.onNodeWithText(activity.getString(R.string.rain_radar)).performClick()

        // The !! throws if the style has not loaded by now.
        val style = activity.binding.mapview.getMapboxMap().style!!
        assertTrue("no rain radar layer", MainScreen.waitFor { style.styleLayerExists(RainRadarMapManager.RAIN_RASTER_LAYER_ID) })
    }

    /** With no nowcast frames served, the radar tiles are those of the current ten-minute frame (seconds, as RainViewer names them). */
    @Test
    fun withoutNowcastTheTilesAreTheCurrentFrames() {
        // Seconds since the epoch, the unit of the frame times.
        val now = System.currentTimeMillis() / 1000
        // now / 600 * 600 rounds down to a ten-minute mark in Long arithmetic; for example, now =
        // 1 000 123 gives 999 600. The radar has that one frame and an empty second list, and
        // there are no satellite frames.
        val maps = RainViewerWeatherMaps("2.0", now, "https://tilecache.rainviewer.com",
            RainViewerRadar(listOf(RainViewerFrame(now / 600 * 600, "/v2/radar/${now / 600 * 600}")), emptyList()), RainViewerSatellite(emptyList()))
        // The expected URL joins the host, the frame's path and the fixed suffix, so the tiles
        // asked for are this frame's.
        assertEquals("https://tilecache.rainviewer.com/v2/radar/${now / 600 * 600}/256/{z}/{x}/{y}/8/0_0.png", maps.createTilesURL())
    }
}
