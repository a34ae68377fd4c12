/*
 * A full-screen sale screen for a subscription offer. It shows the prioritized sale background and
 * metadata, starts a purchase and follows the purchase state. While a purchase runs, it turns the
 * host's loading overlay on and off. When a purchase succeeds, it closes itself and, in Sweden,
 * opens the SOS screen. Every view-bound listener is set up in onCreateView after the binding and
 * the host communicator exist, and each observes with the view lifecycle so it stops when the view
 * is destroyed.
 */
package se.talrolor.garraro.ui.premium

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.colorize
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.PurchaseManager
import se.talrolor.garraro.data.repositories.SubscriptionsRepository
import se.talrolor.garraro.databinding.SubscriptionSaleFragmentBinding
import se.talrolor.garraro.data.utils.isInSweden
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.settings.SettingsActivity
import se.talrolor.garraro.ui.sos.SosFragment

@AndroidEntryPoint
class SubscriptionSaleFragment : Hilt_SubscriptionSaleFragment() {

    private lateinit var binding: SubscriptionSaleFragmentBinding
    internal val viewModel: SubscriptionSaleViewModel by viewModels()

    /**
     * Assigned in onCreateView only when the host activity implements ActivityCommunicator. The
     * purchase-state handler and the close and discover buttons all call through it.
     */
    internal lateinit var activityCommunicator: ActivityCommunicator

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.subscription_sale_fragment,
            container,
            false,
        )

        if (activity is ActivityCommunicator) {
            activityCommunicator = activity as ActivityCommunicator
        }

        // Binding to the view lifecycle rather than the fragment lets LiveData expressions in the
        // layout stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Runs after both the binding and activityCommunicator are assigned, because the observers
        // and click handlers registered here use both.
        setupUI()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so portrait holds again after returning from another screen
        // or dialog.
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        // Tracked on each resume, so returning to this screen logs another view.
        MixpanelService.Screen.track(context, Screen.SUBSCRIPTION_SALE_SCREEN)
    }

    private fun setupUI() {
        setupOngoingPremiumListener()
        setupTopButtons()
        setupPurchaseButtons()
        setupImageBackgroundListener()
    }

    private fun setupImageBackgroundListener() {
        viewModel.prioritizedSaleBackground.observe(viewLifecycleOwner) { backgroundDrawable ->
            binding.imageBackground.apply {
                setImageDrawable(backgroundDrawable)
                // Applied again for each new drawable the background LiveData emits.
                setCropOffset(0.5f, 0f)
            }
        }
    }

    private fun setupOngoingPremiumListener() {
        viewModel.ongoingPurchaseState.observe(viewLifecycleOwner) { state ->

            when (state) {
                is PurchaseManager.OngoingPurchaseState.Idle -> {
                    // Idle hides the overlay, and Started and Verifying show it with different
                    // messages, so the overlay follows the purchase through each step.
                    activityCommunicator.setLoading(false)
                }

                is PurchaseManager.OngoingPurchaseState.Started -> {
                    activityCommunicator.setLoading(
                        true,
                        getString(R.string.waiting_for_purchase),
                    )
                }

                is PurchaseManager.OngoingPurchaseState.Verifying -> {
                    activityCommunicator.setLoading(
                        true,
                        getString(R.string.verifying_purchase),
                    )
                }

                is PurchaseManager.OngoingPurchaseState.Succeeded -> {
                    // Detaching first means no later purchase state reaches this handler, so the
                    // success path, with its navigation, runs at most once for this view.
                    viewModel.ongoingPurchaseState.removeObservers(viewLifecycleOwner)

                    activityCommunicator.handlePurchasePremiumEvent(
                        state.playStoreSubscriptionOffer,
                        EntryPoint.SUBSCRIPTION_SALE,
                    )

                    activityCommunicator.showSuccessAnimation(
                        getString(R.string.purchase_successful),
                    ) {
                        // Runs only after the success animation finishes, so the state is cleared
                        // and navigation happens after the user has seen the confirmation.
                        viewModel.clearOngoingPurchaseState()

                        val deviceIsInSweden = isInSweden(requireContext())

                        // In Sweden, continue to the SOS screen after the purchase
                        if (deviceIsInSweden) {
                            // Both branches pop this screen first. Inside SettingsActivity the SOS
                            // screen opens through its own navigateTo with a title, while any
                            // other host opens it fullscreen with slide animations.
                            if (activity is SettingsActivity) {

                                activityCommunicator.popStack()
                                (activity as SettingsActivity).navigateTo(
                                    SosFragment.newInstance(),
                                    getString(R.string.SOS_Alarm),
                                )
                            } else {
                                activityCommunicator.popStack()
                                activityCommunicator.navigateFullscreen(
                                    SosFragment.newInstance(),
                                    R.animator.slide_up,
                                    R.animator.slide_down,
                                )
                            }
                        } else {
                            // Outside Sweden the purchase ends by simply closing the sale screen.
                            activityCommunicator.popStack()
                        }
                    }
                }

                is PurchaseManager.OngoingPurchaseState.Failed -> {
                    // An already-premium failure also closes the screen and clears the state.
                    // Every failure, including this one, still shows the error popup and logs the
                    // error event below.
                    if (state.ongoingPurchaseError.isAlreadyPremiumError) {
                        activityCommunicator.popStack()
                        viewModel.clearOngoingPurchaseState()
                    }

                    viewModel.showErrorPopup(requireActivity(), state.ongoingPurchaseError)
                    MixpanelService.Event.Subscriptions.newSubscriptionPurchasedError(
                        context,
                        state.ongoingPurchaseError.eventValue,
                    )
                }
            }
        }
    }

    private fun setupTopButtons() {
        binding.closeButtonContainer.setSafeOnClickListener {
            activityCommunicator.popStack()
        }

        binding.discoverButtonContainer.setSafeOnClickListener {
            activityCommunicator.navigateFullscreen(
                PremiumInfoFragment.newInstance(
                    EntryPoint.SUBSCRIPTION_SALE,
                    false,
                    true,
                ),
                R.animator.slide_up,
                R.animator.slide_down,
            )
        }

        // A null value is ignored, so the discover title keeps whatever text and colouring it last
        // had.
        viewModel.prioritizedSaleMetadata.observe(viewLifecycleOwner) { saleMetadata ->
            if (saleMetadata == null) return@observe

            binding.discoverButtonTitle.colorize(
                saleMetadata.subscriptionType.displayName,
                R.color.colorPrimary,
            )
        }
    }

    private fun setupPurchaseButtons() {

        viewModel.subscriptionsState.observe(viewLifecycleOwner) { subscriptionsRepositoryState ->
            if (subscriptionsRepositoryState is SubscriptionsRepository.SubscriptionsRepositoryState.Subscriptions) {
                // The all-offers button is only made visible, never hidden here. For example, two
                // current sale offers show it, while one offer leaves the layout's own visibility
                // unchanged.
                if (subscriptionsRepositoryState.currentSaleOffers.size > 1) {
                    binding.allOffersButton.isVisible = true
                    binding.allOffersButton.setSafeOnClickListener {
                        openSubscriptionsBottomSheet()
                    }
                }
            }
        }

        // Only starts the flow. Progress, success and failure come back through
        // ongoingPurchaseState, which setupOngoingPremiumListener handles.
        binding.buyPremiumButton.setSafeOnClickListener {
            viewModel.startPurchaseFlow(requireActivity())
        }
    }

    internal fun openSubscriptionsBottomSheet() {
        // A new sheet is created on each call and shown on the activity's fragment manager.
        // Because the sheet has not been added yet, fragment.tag is null and it is shown without a
        // tag.
        val fragment = SubscriptionBottomSheetDialogFragment()
        fragment.show(
            requireActivity().supportFragmentManager,
            fragment.tag,
        )
    }

    companion object {
        fun newInstance() = SubscriptionSaleFragment()
    }
}
