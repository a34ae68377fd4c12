/*
 * Opens SettingsActivity for a newly signed-up, unpaid rider and checks which subscription
 * preferences the header shows. It then clicks restorePurchase and reads the title and description
 * of the alert that follows.
 */
package se.talrolor.garraro.ui.settings

import android.content.Intent
import android.widget.TextView
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all

/** An unpaid rider sees "Restore purchase" (not manage or cancel); restoring finds no subscription and says so. */
@RunWith(RobolectricTestRunner::class)
class RestorePurchaseTest {

    @Test
    fun restoreWithoutAPurchaseReportsNothingFound() {
        MainScreen.signUp()
        // SettingsFragments.NONE as the starting fragment keeps the header list on screen.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SettingsActivity::class.java).putExtra("SETTINGS_START_FRAGMENT", SettingsFragments.NONE.type)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        MainScreen.waitFor { settings.supportFragmentManager.all().any { it is SettingsActivity.HeaderFragment } }
        val header = settings.supportFragmentManager.all().filterIsInstance<SettingsActivity.HeaderFragment>().single()
        // The wait is on manageSubscriptions becoming hidden, so the visibility checks that follow
        // run after that preference has been updated.
        MainScreen.waitFor { header.findPreference<Preference>("manageSubscriptions")?.isVisible == false }
        assertTrue(header.findPreference<Preference>("restorePurchase")!!.isVisible)
        assertFalse(header.findPreference<Preference>("cancelSubscription")!!.isVisible)

        header.findPreference<Preference>("restorePurchase")!!.performClick()
        MainScreen.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The latest dialog is taken as the restore alert; its texts sit in the title and
        // description views.
        val alert = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(settings.getString(R.string.error_restoring_purchase), alert.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(settings.getString(R.string.no_subscription_data_found_error_description), alert.findViewById<TextView>(R.id.description).text.toString())
    }
}
