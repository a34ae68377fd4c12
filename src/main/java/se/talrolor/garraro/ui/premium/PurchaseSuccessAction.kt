/*
 * Runs after a purchase succeeds: it first clears the ongoing purchase state, then routes the
 * user. In Sweden the user is sent to the SOS screen in a way that depends on the host activity;
 * elsewhere the screen just closes through onCloseButtonClick.
 */
package se.talrolor.garraro.ui.premium

import se.talrolor.garraro.R
import se.talrolor.garraro.data.utils.isInSweden
import se.talrolor.garraro.ui.onboarding.StartingActivity
import se.talrolor.garraro.ui.settings.SettingsActivity
import se.talrolor.garraro.ui.sos.SosFragment

internal class PurchaseSuccessAction(
    private val fragment: PremiumInfoFragment
) : () -> Unit {

    override fun invoke() {
        // Reset the current state of ongoing purchase
        fragment.premiumViewModel.clearOngoingPurchaseState()

        val context = fragment.requireContext()

        if (isInSweden(context)) {

            val activity = fragment.activity

            when (activity) {
                is SettingsActivity -> {
                    // Pops the premium screen first, then opens SOS inside the settings activity
                    // under the SOS_Alarm title.
                    fragment.activityCommunicator.popStack()
                    (fragment.activity as SettingsActivity)
                        .navigateTo(
                            SosFragment.newInstance(),
                            fragment.getString(R.string.SOS_Alarm)
                        )
                }
                is StartingActivity -> {
                    // Does nothing when the fragment's onGoToSosFragment callback was never set.
                    fragment.onGoToSosFragment?.invoke()
                }
                else -> {
                    fragment.activityCommunicator.popStack()
                    // Any other host gets SOS as a fullscreen page with slide animations.
                    fragment.activityCommunicator.navigateFullscreen(
                        SosFragment.newInstance(),
                        R.animator.slide_up, R.animator.slide_down
                    )
                }
            }

        } else {
            fragment.onCloseButtonClick()
        }
    }

}
