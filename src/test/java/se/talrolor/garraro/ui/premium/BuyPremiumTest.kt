/*
 * Checks the paywall path for a rider without a subscription. The test signs up, opens the profile
 * tab, follows the premium banner to the plan chooser, and waits for the subscription sheet. It
 * then confirms that nothing marks the rider premium: not the shared CurrentUserViewModel, nor the
 * subscription document under secret/iap. Finally, a gated action is sent through the activity,
 * and the test checks that the action only adds a second paywall.
 */
package se.talrolor.garraro.ui.premium

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all

/** An unpaid rider's profile banner opens the paywall and its plans; with billing answering unpaid no plan is bought and the gate stays closed. */
@RunWith(RobolectricTestRunner::class)
class BuyPremiumTest {

    @Test
    fun paywallOpensButUnpaidRiderStaysNonPremium() {
        val uid = MainScreen.signUp()
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.profileTab).performClick()
        // The banner appears only once the profile tab has loaded, so it is awaited before the
        // click.
        MainScreen.waitFor { activity.findViewById<View>(R.id.premium_banner)?.isShown == true }
        activity.findViewById<View>(R.id.premium_banner).performClick()
        MainScreen.waitFor { activity.findViewById<View>(R.id.chooseSubscriptionButton)?.isShown == true }

        activity.findViewById<View>(R.id.chooseSubscriptionButton).performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is SubscriptionBottomSheetDialogFragment } }
        assertTrue(activity.supportFragmentManager.all().any { it is SubscriptionBottomSheetDialogFragment })

        // Asking ViewModelProvider for the activity's instance gives the same CurrentUserViewModel
        // the app's screens hold.
        val currentUser = ViewModelProvider(activity)[CurrentUserViewModel::class.java]
        assertFalse(currentUser.isPremium())
        // The premium subscription document must not exist, so no purchase was recorded for this
        // uid.
        assertFalse(FirebaseFirestore.getInstance().collection("v3_users").document(uid).collection("secret").document("iap").collection("subscriptions").document("premium").get().result.exists())
        // A premium action still lands on the paywall instead of running.
        var ran = false
        activity.onPremiumAction(EntryPoint.ROUND_TRIP) { ran = true }
        // Two PremiumInfoFragments: the one the banner opened and the one the gated action adds.
        MainScreen.waitFor { activity.supportFragmentManager.all().filterIsInstance<PremiumInfoFragment>().size == 2 }
        assertFalse(ran)
        assertEquals(2, activity.supportFragmentManager.all().filterIsInstance<PremiumInfoFragment>().size)
    }
}
