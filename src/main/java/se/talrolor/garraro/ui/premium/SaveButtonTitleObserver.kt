/*
 * Sets the onboarding save button's title from a subscription state, showing the trial text or the
 * generic choose text.
 */
package se.talrolor.garraro.ui.premium

import se.talrolor.garraro.R
import se.talrolor.garraro.data.repositories.SubscriptionsRepository.SubscriptionsRepositoryState
import se.talrolor.garraro.databinding.PremiumInfoFragmentBinding

internal class SaveButtonTitleObserver(
    private val binding: PremiumInfoFragmentBinding,
    private val fragment: PremiumInfoFragment
) : (SubscriptionsRepositoryState) -> Unit {

    override fun invoke(state: SubscriptionsRepositoryState) {

        // Only a loaded subscription list can offer a trial
        val hasTrial =
            state is SubscriptionsRepositoryState.Subscriptions && state.hasTrial()

        // Mirrors the title logic of PremiumInfoFragment's setupOnboardingButtons, but sets the
        // title through setTitle.
        binding.buttons.saveButton
            .setTitle(
                if (hasTrial) {
                    fragment.getString(R.string.try_7_days_for_free)
                } else {
                    fragment.getString(R.string.Choose_your_subscription)
                }
            )
    }

}
