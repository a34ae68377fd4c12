package se.talrolor.garraro.ui.settings

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.talrolor.garraro.R
import java.util.UUID

/** Job 20: Settings → Import GPX asks the server for an import token and copies the personal upload link. */
@RunWith(RobolectricTestRunner::class)
class ImportGpxTest {

    @Test
    fun importGpxCopiesThePersonalUploadLink() {
        Tasks.await(FirebaseAuth.getInstance().createUserWithEmailAndPassword("gpx-${UUID.randomUUID()}@example.com", "secret123"))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue("no Import GPX setting", waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>()
                .firstNotNullOfOrNull { it.findPreference<Preference>("importGPX") }?.performClick() != null
        })
        val copy = activity.getString(R.string.copy_link)
        assertTrue("no copy-link choice", waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, copy) }?.performClick() == true })
        shadowOf(Looper.getMainLooper()).idle()
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text.toString()
        assertTrue(clip, Regex("https://gpx\\.routeshare\\.example/[0-9a-f-]{36}").matches(clip))
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
