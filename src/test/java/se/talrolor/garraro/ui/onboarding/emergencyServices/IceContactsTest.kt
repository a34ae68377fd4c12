/*
 * Tests that open the emergency contacts screen from the Settings preference keyed "iceContacts"
 * and drive its fragments through their bindings and the Compose form. They check the Firestore
 * collection v3_users/<uid>/contacts. The local waitFor hands the compose rule to
 * MainScreen.waitFor, while the second test calls MainScreen.waitFor without the rule.
 */
package se.talrolor.garraro.ui.onboarding.emergencyServices

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.databinding.DataBindingUtil
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.GarraroAlertBinding
import se.talrolor.garraro.databinding.IceContactFragmentBinding
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.field
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.premium.PremiumInfoFragment
import se.talrolor.garraro.ui.settings.SettingsActivity

/** A free user adds an emergency contact from Settings; it is stored under the user, and a second one needs premium. */
@RunWith(RobolectricTestRunner::class)
class IceContactsTest {

    /**
     * The rule is empty because SettingsActivity is launched by ActivityScenario; the rule only
     * reaches its compositions.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(condition: () -> Boolean) = MainScreen.waitFor(compose, condition)

    @Test
    fun addContactFromSettingsSavesItAndASecondNeedsPremium() {
        // With autoAdvance off, the compose clock moves only when it is advanced explicitly.
        compose.mainClock.autoAdvance = false
        val uid = MainScreen.signUp()
        val scenario = ActivityScenario.launch(SettingsActivity::class.java)
        // The lookup runs on the main thread through onActivity. It returns the last attached
        // fragment of the type, or null when there is none.
        fun <F> shown(type: Class<F>): F? { var f: F? = null; scenario.onActivity { a -> f = a.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull() }; return f }
        scenario.onActivity { activity ->
            val header = activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
            header.findPreference<Preference>("iceContacts")!!.performClick()
        }
        // The contacts fragment counts as shown only once its view exists, because the next step
        // clicks a card inside its binding.
        assertTrue(waitFor { shown(IceContactsFragment::class.java)?.view != null })
        scenario.onActivity { shown(IceContactsFragment::class.java)!!.binding.addContact.cardView2.performClick() }
        // The form is open once exactly two editable fields exist: name and phone.
        assertTrue(waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 })

        // The phone field is the editable node that is not the name field with the "Jane Doe"
        // placeholder.
        compose.onNode(hasSetTextAction() and !field("Jane Doe")).performTextInput("2015550123")
        compose.onNode(field("Jane Doe")).performTextInput("Anna Berg")
        // Clicking waits until the save button is activated. This wait's result is not asserted.
        waitFor { shown(AddEmergencyContactFragment::class.java)!!.binding.saveButton.button.isActivated }
        scenario.onActivity { shown(AddEmergencyContactFragment::class.java)!!.binding.saveButton.button.performClick() }

        val contacts = FirebaseFirestore.getInstance().collection("v3_users").document(uid).collection("contacts")
        waitFor { contacts.get().result.documents.isNotEmpty() }
        val saved = contacts.get().result.documents
        assertEquals(listOf("Anna Berg"), saved.map { it.getString("name") })
        // The ten typed digits are stored with a country code: "2015550123" becomes
        // "+12015550123".
        assertEquals("+12015550123", saved[0].getString("phoneNumber"))

        // A free rider has one contact: adding another opens the premium screen instead of the form.
        waitFor { shown(AddEmergencyContactFragment::class.java) == null }
        // This is the same card as the first add; the result is expected to differ because one
        // contact is now stored.
        scenario.onActivity { shown(IceContactsFragment::class.java)!!.binding.addContact.cardView2.performClick() }
        assertTrue(waitFor { shown(PremiumInfoFragment::class.java) != null })
        // The premium screen opens in place of the form, so no AddEmergencyContactFragment is
        // attached.
        assertEquals(null, shown(AddEmergencyContactFragment::class.java))
    }

    @Test
    fun savedContactsAreListedAndOneIsDeleted() {
        val uid = MainScreen.signUp()
        val contacts = FirebaseFirestore.getInstance().collection("v3_users").document(uid).collection("contacts")
        // Both contacts are stored before SettingsActivity launches, so the list loads them on
        // first display.
        contacts.add(mapOf("name" to "Anna Berg", "phoneNumber" to "+12015550123"))
        contacts.add(mapOf("name" to "Bo Lund", "phoneNumber" to "+12015550124"))
        val scenario = ActivityScenario.launch(SettingsActivity::class.java)
        scenario.onActivity { activity ->
            (activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat)
                .findPreference<Preference>("iceContacts")!!.performClick()
        }
        var list: RecyclerView? = null
        MainScreen.waitFor {
            // The list is looked up again on each poll, because the fragment and its view may not
            // exist yet when polling starts.
            scenario.onActivity { a -> list = a.supportFragmentManager.all().filterIsInstance<ICEListFragment>().firstOrNull()?.view?.findViewById(R.id.list) }
            (list?.adapter?.itemCount ?: 0) == 2
        }
        // The row's binding is read from the row view that MainScreen.row returns for that
        // position; !! throws if the row has none.
        fun row(position: Int) = DataBindingUtil.getBinding<IceContactFragmentBinding>(MainScreen.row(list!!, position))!!
        assertEquals(listOf("Anna Berg", "Bo Lund"), (0..1).map { row(it).name.text.toString() })

        // Delete asks first; the confirming button removes the stored contact and its row.
        row(0).deleteButton.performClick()
        // The confirm dialog's binding is found through its title view, and its primary button
        // confirms the deletion.
        DataBindingUtil.findBinding<GarraroAlertBinding>(ShadowDialog.getLatestDialog().findViewById(R.id.title)!!)!!.primaryButton.performClick()
        MainScreen.waitFor { list!!.adapter!!.itemCount == 1 }
        // The stored contact is removed, and the list shifts so that Bo Lund moves to row 0.
        assertEquals(listOf("Bo Lund"), contacts.get().result.documents.map { it.getString("name") })
        assertEquals("Bo Lund", row(0).name.text.toString())
    }
}
