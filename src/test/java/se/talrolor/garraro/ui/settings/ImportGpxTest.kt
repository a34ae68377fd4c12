/*
 * Drives SettingsActivity's importGPX preference for a newly signed-up rider. openImportGpx builds
 * the activity and clicks the preference once it exists. The first test then clicks the dialog's
 * copy-link choice and checks the clipboard. The second seeds three imported routes first and
 * expects the paywall fragment.
 */
package se.talrolor.garraro.ui.settings

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.waitFor
import se.talrolor.garraro.ui.premium.PremiumInfoFragment

/** Settings → Import GPX asks the server for an import token and copies the personal upload link; a free rider with 3 imports gets the paywall. */
@RunWith(RobolectricTestRunner::class)
class ImportGpxTest {

    @Test
    fun importGpxCopiesThePersonalUploadLink() {
        MainScreen.signUp()
        val activity = openImportGpx()
        val copy = activity.getString(R.string.copy_link)
        // View.performClick returns true only when a click listener handled it. The wait therefore
        // retries until the copy-link choice is in the latest dialog and clickable.
        assertTrue("no copy-link choice", waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, copy) }?.performClick() == true })
        shadowOf(Looper.getMainLooper()).idle()
        // A missing clip becomes the text "null", which fails the pattern and is shown as the
        // message.
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text.toString()
        // Expects the upload host followed by one token of word characters and hyphens.
        assertTrue(clip, Regex("https://gpx\\.routeshare\\.example/[\\w-]+").matches(clip))
    }

    @Test
    fun freeRiderWithThreeImportsIsSentToThePaywall() {
        val uid = MainScreen.signUp()
        // Three routes for this user, each flagged importedGPX, fill the free allowance.
        repeat(3) { FirebaseFirestore.getInstance().collection("v3_routes").document().set(mapOf("userId" to uid, "importedGPX" to true, "name" to "Imported $it")) }
        val activity = openImportGpx()
        // The paywall is looked for among top-level fragments only.
        assertTrue("no paywall", waitFor { activity.supportFragmentManager.fragments.any { it is PremiumInfoFragment } })
    }

    private fun openImportGpx(): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Preference.performClick returns Unit, so the result is non-null exactly when the
        // preference was found and clicked.
        assertTrue("no Import GPX setting", waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>()
                .firstNotNullOfOrNull { it.findPreference<Preference>("importGPX") }?.performClick() != null
        })
        return activity
    }

    /**
     * Depth-first search for the first TextView whose text equals text.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
