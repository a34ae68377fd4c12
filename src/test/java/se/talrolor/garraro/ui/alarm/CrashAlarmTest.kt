package se.talrolor.garraro.ui.alarm

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.Callables
import com.facebook.internal.FacebookInitProvider
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.GarraroAlertBinding
import se.talrolor.garraro.ui.settings.SettingsActivity

/** Job 8: "Simulate crash" in Settings opens the crash alarm countdown and starts a crash alarm on the server. */
@RunWith(RobolectricTestRunner::class)
class CrashAlarmTest {

    @Test
    fun simulateCrashOpensAlarmScreenAndStartsCrashAlarm() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // Android runs the manifest providers at process start
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("crash-${UUID.randomUUID()}@example.com", "secret12").let { FirebaseAuth.getInstance().currentUser!!.uid }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val header = activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        header.findPreference<Preference>("simulateCrash")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "Yes": the simulated crash also notifies the emergency contacts.
        DataBindingUtil.findBinding<GarraroAlertBinding>(ShadowDialog.getLatestDialog().findViewById<View>(R.id.title)!!)!!.primaryButton.performClick()

        val deadline = System.currentTimeMillis() + 5000
        fun startCall() = synchronized(Callables.outbox) { Callables.outbox.lastOrNull { it["name"] == "v3_startCrashAlarm" && it["uid"] == uid } }
        while (startCall() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val data = startCall()!!["data"] as Map<*, *>
        assertEquals(true, data["simulated"])
        assertEquals(true, data["notifyICEContacts"])
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlarmFragment && it.isResumed })
    }
}
