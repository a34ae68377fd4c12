package se.talrolor.garraro.ui.onboarding.emergencyServices

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.settings.SettingsActivity

/** Job 9: a free user adds an emergency contact from Settings and it is stored under the user. */
@RunWith(RobolectricTestRunner::class)
class IceContactsTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun addContactFromSettingsSavesItUnderTheUser() {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ice-${UUID.randomUUID()}@example.com", "secret12").let { FirebaseAuth.getInstance().currentUser!!.uid }
        val scenario = ActivityScenario.launch(SettingsActivity::class.java)
        scenario.onActivity { activity ->
            val header = activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
            header.findPreference<Preference>("iceContacts")!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.supportFragmentManager.fragments.filterIsInstance<IceContactsFragment>().first()
            list.binding.addContact.cardView2.performClick()
        }
        compose.waitForIdle()
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Anna Berg")
        fields[1].performTextInput("2015550123")
        compose.waitForIdle()
        scenario.onActivity { activity ->
            activity.supportFragmentManager.fragments.filterIsInstance<AddEmergencyContactFragment>().first()
                .binding.saveButton.button.performClick()
        }
        compose.waitForIdle()

        val contacts = FirebaseFirestore.getInstance().collection("v3_users").document(uid).collection("contacts").get().result.documents
        assertEquals(listOf("Anna Berg"), contacts.map { it.getString("name") })
        assertEquals(true, contacts[0].getString("phoneNumber")!!.filter(Char::isDigit).endsWith("2015550123"))
    }
}
