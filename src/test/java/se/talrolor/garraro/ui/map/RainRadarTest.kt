package se.talrolor.garraro.ui.map

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.RainRadarMapManager
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all

/** Job 5: the rain radar switch in the map settings adds the radar layer, from RainViewer's latest frames, to the map. */
@RunWith(RobolectricTestRunner::class)
class RainRadarTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Remote Config's served values outlive a test, so the flag is removed after each one and
     * later tests see the defaults.
     */
    @After
    fun serverDefaults() { FirebaseRemoteConfig.serverValues.remove("rainMapEnabled") }

    @Test
    fun rainRadarSwitchAddsItsLayerToTheMap() {
        MainScreen.signUp()
        FirebaseRemoteConfig.serverValues["rainMapEnabled"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        val activity = MainScreen.launch()
        // Opening the map settings posts work to the main looper. Idling it brings up the Compose
        // panel before the switch is looked for.
        activity.supportFragmentManager.all().filterIsInstance<MapFragment>().first().mapSettingsContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        compose.onNodeWithText(activity.getString(R.string.rain_radar)).performClick()

        val style = activity.binding.mapview.getMapboxMap().style!!
        // The layer is added some time after the click, so its existence is polled rather than
        // checked once.
        assertTrue("no rain radar layer", MainScreen.waitFor { style.styleLayerExists(RainRadarMapManager.RAIN_RASTER_LAYER_ID) })
    }
}
