package se.talrolor.garraro.ui.onboarding.emergencyServices

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ActivityScenario
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.premium.PremiumInfoFragment
import se.talrolor.garraro.ui.settings.SettingsActivity

/** Job 9: a free user adds an emergency contact from Settings; it is stored under the user, and a second one needs premium. */
@RunWith(RobolectricTestRunner::class)
class IceContactsTest {

    @get:Rule val compose = createEmptyComposeRule()

    /** The rule's clock is driven by hand: with it auto-advancing, Compose never reported idle on these screens. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return condition()
    }

    private fun field(placeholder: String): SemanticsMatcher = hasText(placeholder).let { hasSetTextAction() and (it or hasAnyDescendant(it)) }

    @Test
    fun addContactFromSettingsSavesItAndASecondNeedsPremium() {
        compose.mainClock.autoAdvance = false
        val uid = MainScreen.signUp()
        val scenario = ActivityScenario.launch(SettingsActivity::class.java)
        fun <F> shown(type: Class<F>): F? { var f: F? = null; scenario.onActivity { a -> f = a.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull() }; return f }
        scenario.onActivity { activity ->
            val header = activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
            header.findPreference<Preference>("iceContacts")!!.performClick()
        }
        assertTrue(waitFor { shown(IceContactsFragment::class.java)?.view != null })
        scenario.onActivity { shown(IceContactsFragment::class.java)!!.binding.addContact.cardView2.performClick() }
        assertTrue(waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 })

        compose.onNode(hasSetTextAction() and !field("Jane Doe")).performTextInput("2015550123")
        compose.onNode(field("Jane Doe")).performTextInput("Anna Berg")
        waitFor { shown(AddEmergencyContactFragment::class.java)!!.binding.saveButton.button.isActivated }
        scenario.onActivity { shown(AddEmergencyContactFragment::class.java)!!.binding.saveButton.button.performClick() }

        val contacts = FirebaseFirestore.getInstance().collection("v3_users").document(uid).collection("contacts")
        waitFor { contacts.get().result.documents.isNotEmpty() }
        val saved = contacts.get().result.documents
        assertEquals(listOf("Anna Berg"), saved.map { it.getString("name") })
        assertEquals("+12015550123", saved[0].getString("phoneNumber"))

        // A free rider has one contact: adding another opens the premium screen instead of the form.
        waitFor { shown(AddEmergencyContactFragment::class.java) == null }
        scenario.onActivity { shown(IceContactsFragment::class.java)!!.binding.addContact.cardView2.performClick() }
        assertTrue(waitFor { shown(PremiumInfoFragment::class.java) != null })
        assertEquals(null, shown(AddEmergencyContactFragment::class.java))
    }
}
