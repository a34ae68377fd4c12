/*
 * Closes the premium screen through the fragment's onCloseButtonClick, then logs the onboarding
 * skip event and a Mixpanel skip tagged with the SKIP_BUTTON placement, in that order, on each
 * click.
 */
package se.talrolor.garraro.ui.premium

import android.view.View
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.services.EventService

internal class NewDesignSkipButtonClickListener(
    private val fragment: PremiumInfoFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onCloseButtonClick()

        EventService.logEvent(Event.onboardingPremiumSkipButton)
        MixpanelService.Event.Onboarding.premiumSkipOnboarding(
            fragment.context,
            SkipButtonPlacement.SKIP_BUTTON
        )
    }
}
