/*
 * Signs up a rider, marks them premium and launches MainActivity, then opens Settings. It clicks
 * the sosAlarm preference and fills the three-field Compose form it shows. It then checks the
 * private/sosAlarm document stored under the rider's v3_users entry. The Compose clock is held
 * still, so every wait goes through waitFor with the rule.
 */
package se.talrolor.garraro.ui.sos

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onLast
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.field
import se.talrolor.garraro.ui.settings.SettingsActivity

/** A premium rider in Sweden saves the SOS Alarm contact from Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sv-rSE")
class SosAlarmContactTest {

    /**
     * The empty rule sets no content of its own; it finds the Compose screens that the launched
     * activities create.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(condition: () -> Boolean) = MainScreen.waitFor(compose, condition)

    @Test
    fun sosContactFromSettingsIsSavedForThePremiumRider() {
        // With autoAdvance off, the clock moves only when advanced explicitly, so running
        // animations cannot keep the rule from idling.
        compose.mainClock.autoAdvance = false
        val uid = MainScreen.signUp()
        val user = FirebaseFirestore.getInstance().collection("v3_users").document(uid)
        MainScreen.premium(uid)
        // Settings is opened from the main screen, which starts listening to the subscription.
        MainScreen.launch()

        val settings = ActivityScenario.launch(SettingsActivity::class.java)
        var sosAlarm: Preference? = null
        settings.onActivity { sosAlarm = (it.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat).findPreference("sosAlarm") }
        // The preference is only waited on, not assumed visible, because it becomes visible later
        // than launch.
        assertTrue(waitFor { sosAlarm!!.isVisible })
        settings.onActivity { sosAlarm!!.performClick() }
        // Three editable nodes are expected: phone number, first name and last name.
        assertTrue(waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 })

        // The phone field is the one editable node that matches neither the "John" nor the "Doe"
        // field, and the number is typed without a country code.
        compose.onNode(hasSetTextAction() and !field("John") and !field("Doe")).performTextInput("701234567")
        compose.onNode(field("John")).performTextInput("Anna")
        compose.onNode(field("Doe")).performTextInput("Berg")
        // The label is looked up through resources, so under the sv-rSE qualifier it is the
        // Swedish text.
        val save = hasText(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.save)) and isEnabled()
        assertTrue(waitFor { compose.onAllNodes(save).fetchSemanticsNodes().isNotEmpty() })
        // The screens underneath stay composed and match too; the SOS screen's button is the newest. It is tapped
        // through its click action: it sits below the fold, and scrolling to it would wait on the stopped clock.
        compose.onAllNodes(save).onLast().performSemanticsAction(SemanticsActions.OnClick)

        val stored = user.collection("private").document("sosAlarm")
        // The write lands asynchronously, so the test waits for the document before reading it.
        waitFor { stored.get().result.exists() }
        val saved = stored.get().result
        // The typed "701234567" is stored as "+46701234567", with the Swedish prefix added.
        assertEquals(mapOf("firstName" to "Anna", "lastName" to "Berg", "phoneNumber" to "+46701234567", "isActive" to true), saved.data)
    }
}
