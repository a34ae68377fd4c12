/*
 * Tests of SettingsActivity. The first test reaches Settings from the profile's settings button
 * and builds the activity from the intent the main activity started. The other tests build it
 * directly. Preferences are found by key on HeaderFragment, and dialogs, started intents,
 * arguments and window flags are checked after waitFor polls.
 */
package se.talrolor.garraro.ui.settings

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.Button
import androidx.preference.Preference
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.common.webview.WebViewFragment
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.find
import se.talrolor.garraro.ui.onboarding.StartingActivity

/** Settings opened from the profile signs the rider out after confirming and returns to the start screen on a fresh task. */
@RunWith(RobolectricTestRunner::class)
class SettingsAccountTest {

    @Test
    fun signOutFromSettingsReturnsToStart() {
        MainScreen.signUp()
        val main = MainScreen.launch()
        main.findViewById<View>(R.id.profileTab).performClick()
        MainScreen.waitFor { main.findViewById<View>(R.id.settings_button)?.isShown == true }
        main.findViewById<View>(R.id.settings_button).performClick()
        // The activity is built from the intent the main activity started, so it receives the same
        // extras as a real launch.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        MainScreen.waitFor { settings.supportFragmentManager.all().any { it is SettingsActivity.HeaderFragment } }

        val header = settings.supportFragmentManager.all().filterIsInstance<SettingsActivity.HeaderFragment>().single()
        // The signOut preference opens a confirmation dialog instead of signing out at once.
        header.findPreference<Preference>("signOut")!!.performClick()
        val signOut = settings.getString(R.string.Sign_out)
        // The alert's texts are bound on the next frame.
        fun button() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { d -> d.window!!.decorView.find { it is Button && it.isShown && it.text.toString() == signOut } }
        // Each poll moves the main looper on by 20 ms, so the frame that binds the alert's texts
        // gets to run.
        MainScreen.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); button() != null }
        button()!!.performClick()

        MainScreen.waitFor { FirebaseAuth.getInstance().currentUser == null }
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Collects every intent Settings started. The sequence stops at the first null.
        val started = generateSequence { shadowOf(settings).nextStartedActivity }.toList()
        val next = started.firstOrNull { it.component?.className == StartingActivity::class.java.name }
        assertNotNull(started.toString(), next)
        // The clear-task bit must be set, whatever other flags the intent has.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /** The FAQ row opens the FAQ page: the string it passes is a web address, and the row has its own title. */
    @Test
    fun faqRowOpensTheFaqPage() {
        MainScreen.signUp()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        MainScreen.waitFor { settings.supportFragmentManager.all().any { it is SettingsActivity.HeaderFragment } }
        val faq = settings.supportFragmentManager.all().filterIsInstance<SettingsActivity.HeaderFragment>().single().findPreference<Preference>("FAQ")!!
        assertEquals(settings.getString(R.string.FAQ_title), faq.title)
        faq.performClick()
        MainScreen.waitFor { settings.supportFragmentManager.all().any { it is WebViewFragment } }
        // The page's address is read from the url_param argument of the WebViewFragment.
        val url = settings.supportFragmentManager.all().filterIsInstance<WebViewFragment>().single().requireArguments().getString("url_param")
        // The address must use https and end with /faq.
        assertTrue(url, android.webkit.URLUtil.isHttpsUrl(url) && url!!.endsWith("/faq"))
    }

    /** In light mode Settings' navigation bar asks for dark buttons, so the bar behind them is light. */
    @Test
    fun lightModeNavigationBarIsLightUnderItsDarkButtons() {
        MainScreen.signUp()
        val window = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().window
        // An infix call binds tighter than !=, so the flags are masked first and the result is
        // compared with 0.
        assertTrue(window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR != 0)
        // A luminance above 0.5 means the bar color is light.
        assertTrue(Color.luminance(window.navigationBarColor) > 0.5f)
    }
}
