/*
 * Shows the premium cancellation screen: the user picks a cancellation reason from a list, then
 * Continue sends them to wherever their subscription can be managed. The reasons and the chosen
 * reason live in an activity-scoped PremiumCancelViewModel. The adapter reports taps back through
 * onItemClicked, which stores the choice, re-enables or disables Continue, and redraws the list.
 * Continue branches on the provider in CurrentUserViewModel, and every branch logs the chosen
 * reason to Mixpanel. onStop hands the settings toolbar back to its default state, and the host
 * activity must be both an ActivityCommunicator and a SettingsActivity.
 */
package se.talrolor.garraro.ui.premium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.enums.SubscriptionProvider
import se.talrolor.garraro.data.model.UserPlanType
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.databinding.PremiumUnsubscribeBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.settings.SettingsActivity
import java.text.DateFormat
import java.util.Date

class PremiumCancelFragment : Fragment(), OnCancelReasonClickListener {

    private lateinit var binding: PremiumUnsubscribeBinding

    private lateinit var popup: PopupDialog

    /**
     * Both hold the same host activity, cast to two roles in onCreateView; a host missing either
     * type makes the cast throw ClassCastException.
     */
    private var activityCommunicator: ActivityCommunicator? = null
    private var settingsActivity: SettingsActivity? = null

    /**
     * Activity-scoped view models are shared with other fragments of the same activity, so a
     * chosen reason outlives a re-creation of this fragment's view.
     */
    private val firestoreViewModel by activityViewModels<FirestoreViewModel>()
    private val currentUserViewModel by activityViewModels<CurrentUserViewModel>()
    private val premiumCancelViewModel by activityViewModels<PremiumCancelViewModel>()

    private lateinit var premiumCancelReasonsAdapter: PremiumCancelReasonsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.premium_unsubscribe, container, false)

        popup = PopupDialog(requireActivity())

        activityCommunicator = activity as ActivityCommunicator
        settingsActivity = activity as SettingsActivity

        setupAdapter()
        setupSendButton()
        setupBackButton()
        // Running this at creation leaves Continue enabled when a reason is already stored in the
        // shared view model.
        setButtonActive()

        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from the external subscription page logs the
        // screen again.
        MixpanelService.Screen.track(context, Screen.PREMIUM_CANCEL_SCREEN)
    }

    private fun setupAdapter() {
        // The adapter gets the shared reason list and this fragment as its click listener.
        premiumCancelReasonsAdapter =
            PremiumCancelReasonsAdapter(premiumCancelViewModel.cancellationReasons, this)
        binding.viewpager.adapter = premiumCancelReasonsAdapter
    }

    private fun setupSendButton() {
        binding.sendButton.title = getString(R.string.Continue)
        binding.sendButton.setOnClick { handleManageSubscriptions() }
    }

    // Sends the user to the cancellation flow of the store the subscription was bought through
    private fun handleManageSubscriptions() {
        val googleSubscriptionUrl = getString(R.string.subscriptions_link)

        // A missing premium value gives a null provider, which falls into the UNKNOWN branch
        // below.
        when (val provider = currentUserViewModel.premium.value?.provider) {
            SubscriptionProvider.GOOGLE -> {
                val uri = Uri.parse(googleSubscriptionUrl)

                val intent = Intent(Intent.ACTION_VIEW, uri)

                // Feedback for Google subscribers is sent with the ONE_MONTH plan type. A missing
                // memberSince falls back to the current time, and the route count is sent as null
                // when routes are not loaded.
                MixpanelService.Event.Premium.CancelPremiumFeedback(
                    premiumCancelViewModel.activeCancellationReason,
                    UserPlanType.ONE_MONTH,
                    currentUserViewModel.currentUserProfile.value?.memberSince?.toDate()
                        ?: Date(),
                    firestoreViewModel.currentUserRoutes.value?.size
                ).track(context)
                // Popped before the store page opens, so returning to the app lands on the
                // previous screen rather than this one.
                activityCommunicator?.popStack()
                startActivity(intent)
                // The cancellation event and the user-profile update are sent in every branch,
                // whatever the provider.
                MixpanelService.Event.Subscriptions.subscriptionCancelledFeedback(
                    context,
                    premiumCancelViewModel.activeCancellationReason
                )
                MixpanelService.User.Subscriptions.updateCancelFeedback(
                    context,
                    premiumCancelViewModel.activeCancellationReason
                )
            }
            SubscriptionProvider.GARRARO -> {
                val subData = currentUserViewModel.premium.value
                val expiryDate = subData?.expires
                val title = getString(R.string.Manage_Subscription_settings)
                val bodyText =
                    getString(
                        R.string.handle_garraro_premium_description,
                        DateFormat.getDateInstance().format(expiryDate ?: Date())
                    )

                // The screen is popped only after the user confirms the dialog.
                popup.showOkDialog(title, bodyText) {
                    activityCommunicator?.popStack()
                }
                MixpanelService.Event.Subscriptions.subscriptionCancelledFeedback(
                    context,
                    premiumCancelViewModel.activeCancellationReason
                )
                MixpanelService.User.Subscriptions.updateCancelFeedback(
                    context,
                    premiumCancelViewModel.activeCancellationReason
                )
            }
            SubscriptionProvider.PADDLE -> {
                // The browser opens only if the primary button is tapped; the secondary button
                // just closes the alert.
                GarraroAlert.Builder(requireActivity())
                    .setTitle(getString(R.string.Manage_Subscription_settings))
                    .setDescription(getString(R.string.cancel_subscription_at_website_prompt_description))
                    .setPrimaryButton(getString(R.string.Continue)) {
                        activityCommunicator?.openDefaultBrowser(
                            premiumCancelViewModel.cancelPaddleLink
                        )
                    }.setSecondaryButton().build().show()
                MixpanelService.Event.Subscriptions.subscriptionCancelledFeedback(
                    context,
                    premiumCancelViewModel.activeCancellationReason
                )
                MixpanelService.User.Subscriptions.updateCancelFeedback(
                    context,
                    premiumCancelViewModel.activeCancellationReason
                )
            }

            // No provider or an unknown one means no membership could be found to manage.
            SubscriptionProvider.UNKNOWN, null -> {
                popup.showErrorDialog(getString(R.string.could_not_find_membership))
                MixpanelService.Event.Subscriptions.subscriptionCancelledFeedback(
                    context,
                    premiumCancelViewModel.activeCancellationReason
                )
                MixpanelService.User.Subscriptions.updateCancelFeedback(
                    context,
                    premiumCancelViewModel.activeCancellationReason
                )
            }

            else -> {
                // Any other provider is named in the message through its value, telling the user
                // to manage the subscription there.
                popup.showErrorDialog(
                    getString(R.string.handle_other_provider_premium_description, provider?.value)
                )
                MixpanelService.Event.Subscriptions.subscriptionCancelledFeedback(
                    context,
                    premiumCancelViewModel.activeCancellationReason
                )
                MixpanelService.User.Subscriptions.updateCancelFeedback(
                    context,
                    premiumCancelViewModel.activeCancellationReason
                )
            }
        }
    }

    private fun setButtonActive() {
        // The button stays disabled while no reason is chosen: a null or empty reason string
        // disables it, and any non-empty one enables it.
        binding.sendButton.setDisabled(premiumCancelViewModel.activeCancellationReason.isNullOrEmpty())
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            // The settings toolbar is shown again before navigating back so the previous screen
            // has its toolbar.
            settingsActivity?.shouldHideSettingsToolbar(false)
            activityCommunicator?.onBackPressed()
        }
    }

    override fun onItemClicked(id: CancellationReasonType) {
        // The state is updated first so that both the button check and the full redraw see the new
        // choice; notifyDataSetChanged rebinds every row.
        premiumCancelViewModel.setReasonChecked(id)
        setButtonActive()
        premiumCancelReasonsAdapter.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        // Leaving this screen resets the settings toolbar: the left button goes back with the
        // toolbar visible, both right-hand buttons are hidden, and the title returns to Settings.
        settingsActivity?.setupLeftButton(true) {
            settingsActivity?.shouldHideSettingsToolbar(false)
            settingsActivity?.onBackPressed()
        }
        settingsActivity?.setupRightIconButton(false, null, null)
        settingsActivity?.setupRightTextButton(false, "", null)
        settingsActivity?.setToolbarTitle(getString(R.string.Settings))
    }

    companion object {
        /**
         * Creates the fragment with no arguments, since all its state comes from the
         * activity-scoped view models.
         */
        fun newInstance() = PremiumCancelFragment()
    }
}
