/*
 * Exercises the map's round-trip generator. Premium riders open it from the map, set a length on
 * the slider, and request a preview, which must report that length. A rider set to miles goes back
 * from the preview and must find the slider where it was. A free rider's request must end on the
 * paywall. Each premium test signs up, marks premium and activates Remote Config before launch,
 * then feeds a GPS fix. openGenerator is the shared way in.
 */
package se.talrolor.garraro.ui.roundtrip

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.databinding.PreviewRouteFragmentBinding
import se.talrolor.garraro.databinding.RoundTripGeneratorBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.binding
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.planroute.PreviewRouteFragment
import se.talrolor.garraro.ui.premium.PremiumInfoFragment

/** The round-trip generator on the map makes a loop of the chosen length for a premium rider; a free rider gets the paywall. */
@RunWith(RobolectricTestRunner::class)
class RoundTripGeneratorTest {

    @Test
    fun premiumRiderGetsLoopOfChosenLengthPreviewed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        MainScreen.premium(MainScreen.signUp())
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        val activity = MainScreen.launch()
        MainScreen.gpsFix(59.33, 18.07)

        val generator = openGenerator(activity)
        // Setting progress directly, as a drag would, chooses the loop's length.
        generator.distanceSlider.progress = 100 // 50 km + 100 = 150 km
        generator.bottomSheet.viewRouteButton.background.performClick()

        val preview = binding<PreviewRouteFragmentBinding, PreviewRouteFragment>(activity)
        assertTrue("no loop previewed", MainScreen.waitFor { preview.leftInfoBottomText.text.any(Char::isDigit) })
        // The first space-separated token of the preview text is the length; with the km default,
        // 150 means the slider's choice was used unchanged.
        assertEquals("150", preview.leftInfoBottomText.text.split(" ").first()) // in the rider's unit, km by default
    }

    /** A rider who rides in miles goes back from the previewed loop: the generator shows the length chosen, in miles. */
    @Test
    fun backFromPreviewKeepsTheLengthInMiles() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val uid = MainScreen.signUp()
        MainScreen.premium(uid)
        // The unit is written to the user document before launch, so the profile the app loads is
        // already in miles.
        FirebaseFirestore.getInstance().collection("v3_users").document(uid).update(mapOf("distanceUnit" to "miles"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val activity = MainScreen.launch()
        MainScreen.gpsFix(59.33, 18.07)
        val profile = ViewModelProvider(activity)[CurrentUserViewModel::class.java].currentUserProfile
        // The profile is awaited before opening the generator, so the slider is built for miles
        // rather than the km default.
        assertTrue("profile not in miles", MainScreen.waitFor { profile.value?.distanceUnit == "miles" })

        val generator = openGenerator(activity)
        generator.distanceSlider.progress = 70 // 30 mi + 70 = 100 mi
        generator.bottomSheet.viewRouteButton.background.performClick()
        val preview = binding<PreviewRouteFragmentBinding, PreviewRouteFragment>(activity)
        assertTrue("no loop previewed", MainScreen.waitFor { preview.leftInfoBottomText.text.any(Char::isDigit) })

        // Going back from the preview rebuilds the generator, so its binding is fetched anew.
        preview.backButtonContainer.performClick()
        val again = binding<RoundTripGeneratorBinding, RoundTripGeneratorFragment>(activity)
        // Progress 70 stands for 100 mi, the value chosen before the preview; a reset slider would
        // read otherwise.
        MainScreen.waitFor { again.distanceSlider.progress == 70 }
        assertEquals(70, again.distanceSlider.progress)
    }

    @Test
    fun freeRiderIsSentToPremium() {
        // No premium and no location: the request must be stopped at the paywall before any loop
        // is needed.
        MainScreen.signUp()
        val activity = MainScreen.launch()
        openGenerator(activity).bottomSheet.viewRouteButton.background.performClick()
        assertTrue("no paywall", MainScreen.waitFor { activity.supportFragmentManager.all().any { it is PremiumInfoFragment } })
        // The paywall replaces the preview, so no PreviewRouteFragment may exist.
        assertTrue(activity.supportFragmentManager.all().none { it is PreviewRouteFragment })
    }

    /**
     * Clicks the map's round-trip button and returns the generator's binding, which the tests then
     * use to set the slider.
     */
    private fun openGenerator(activity: MainActivity): RoundTripGeneratorBinding {
        binding<MapFragmentBinding, MapFragment>(activity).roundTripButton.background.performClick()
        return binding<RoundTripGeneratorBinding, RoundTripGeneratorFragment>(activity)
    }
}
