package se.talrolor.garraro.ui.sos

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.settings.SettingsActivity

/** Job 11: a premium rider in Sweden saves the SOS Alarm contact from Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sv-rSE")
class SosAlarmContactTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun sosContactFromSettingsIsSavedForThePremiumRider() {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("sos-${UUID.randomUUID()}@example.com", "secret12").let { FirebaseAuth.getInstance().currentUser!!.uid }
        val user = FirebaseFirestore.getInstance().collection("v3_users").document(uid)
        // The subscription record the server keeps for a paying (Paddle) subscriber.
        user.collection("secret").document("iap").collection("subscriptions").document("premium")
            .set(mapOf("active" to true, "provider" to "Paddle", "state" to "ongoing", "receiptLinkId" to "r-$uid", "type" to "premium"))
        // Settings is opened from the main screen, which starts listening to the subscription.
        ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()

        val settings = ActivityScenario.launch(SettingsActivity::class.java)
        settings.onActivity { activity ->
            val header = activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
            val sosAlarm = header.findPreference<Preference>("sosAlarm")!!
            assertTrue(sosAlarm.isVisible)
            sosAlarm.performClick()
        }
        compose.waitForIdle()
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Anna")
        fields[1].performTextInput("Berg")
        fields[2].performTextInput("701234567")
        compose.onNodeWithText(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.save)).performClick()
        compose.waitForIdle()

        val saved = user.collection("private").document("sosAlarm").get().result
        assertEquals("Anna", saved.getString("firstName"))
        assertEquals("Berg", saved.getString("lastName"))
        assertTrue(saved.getString("phoneNumber")!!.filter(Char::isDigit).endsWith("701234567"))
    }
}
