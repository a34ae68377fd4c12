/*
 * Exercises how the main screen handles incoming links in Robolectric: custom-scheme tab links,
 * the https premium link, a link that arrives while signed out, and the start-tracking link. Each
 * link is either built into the launch intent or sent to the running activity through newIntent.
 * The main looper is then run so the activity's queued work finishes before the tests read views,
 * fragments, or started activities and services.
 */
package se.talrolor.garraro.ui.main

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.ui.onboarding.StartingActivity
import se.talrolor.garraro.ui.permission.PermissionFlowFragment
import se.talrolor.garraro.ui.premium.PremiumInfoFragment

/** A garraro:// link opens the tab it names, an https app link to /premium brings the paywall to an unpaid rider, and any link needs a signed-in rider. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Test
    fun customSchemeLinkOpensTabAndAppLinkOpensPaywall() {
        MainScreen.signUp()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("garraro://tabBar?index=4"))).setup()
        // idleFor advances the paused main looper's clock by one second, so work posted with a
        // delay also runs before the tab is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val activity = controller.get()
        // Index 4 in the link must land on the profile tab, and the bottom bar and the pager have
        // to agree on it.
        assertEquals(R.id.profileTab, activity.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId)
        assertEquals(4, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        // newIntent delivers the link to the activity that is already running instead of building
        // a new one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.garraro.se/premium")))
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is PremiumInfoFragment } }
        assertTrue(activity.supportFragmentManager.all().any { it is PremiumInfoFragment })
    }

    @Test
    fun linkWhileSignedOutGoesToStart() {
        MainScreen.startProcess()
        // Signing out after the process starts leaves no rider signed in when the activity handles
        // the link.
        FirebaseAuth.getInstance().signOut()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("garraro://tabBar?index=4"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns null once the queue of started intents is empty, which ends
        // the sequence; any stops at the first intent aimed at StartingActivity.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == StartingActivity::class.java.name })
        // The main activity must finish itself so that it does not stay behind the start screen.
        assertTrue(activity.isFinishing)
    }

    /** garraro://startTracking on the map tab goes through Start ride's checks: the permission flow first, then the ride. */
    @Test
    fun startTrackingLinkStartsARideThroughTheChecks() {
        MainScreen.signUp()
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granting fine location and declaring both motion sensors meets those checks up front, so
        // the permission flow in the first round is not caused by them.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_SENSOR_GYROSCOPE, true)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_SENSOR_ACCELEROMETER, true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("garraro://startTracking"))
        // Each call drains the started-service queue, so a later call only sees services started
        // since the previous one.
        fun rideStarts() = generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == TrackingService::class.java.name && it.action == TrackingService.START_TRACKING }

        controller.newIntent(link)
        assertTrue(MainScreen.waitFor { controller.get().supportFragmentManager.all().any { it is PermissionFlowFragment } })
        assertTrue(!rideStarts())

        // Once the app ignores battery optimizations, sending the same link again passes the
        // checks and starts the tracking service.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        controller.newIntent(link)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rideStarts())
    }

    /** In light mode the navigation bar asks for dark buttons, so the bar behind them is light. */
    @Test
    fun lightModeNavigationBarIsLightUnderItsDarkButtons() {
        MainScreen.signUp()
        val window = MainScreen.launch().window
        // A set SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR bit asks for dark navigation buttons.
        assertTrue(window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR != 0)
        // A luminance above 0.5 means a light colour; white, for example, gives 1.0 and black
        // gives 0.0.
        assertTrue(Color.luminance(window.navigationBarColor) > 0.5f)
    }
}
