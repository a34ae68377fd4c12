/*
 * Shows a premium upsell popup that reacts to the purchase flow kept in a PremiumViewModel shared
 * with the host activity. onCreateView inflates the layout, registers the observers and casts the
 * host to ActivityCommunicator, which later callbacks use for loading overlays, navigation and
 * popping the stack. Purchase state moves through Started and Verifying, which show a loading
 * overlay with a message. It then reaches Succeeded, which plays a success animation and either
 * closes the popup or opens the SOS alarm screen in Sweden, or Failed, which shows and tracks an
 * error. onResume reapplies the overlay from the current state.
 */
package se.talrolor.garraro.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.managers.PurchaseManager
import se.talrolor.garraro.data.repositories.SubscriptionsRepository
import se.talrolor.garraro.data.utils.isInSweden
import se.talrolor.garraro.databinding.PremiumPopupFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.settings.SettingsActivity
import se.talrolor.garraro.ui.sos.SosFragment

class PremiumPopupFragment : Fragment(), BackPressHandler {

    private lateinit var binding: PremiumPopupFragmentBinding
    /**
     * Scoped to the activity, so other fragments of the same activity see the same subscription
     * and purchase state.
     */
    private val premiumViewModel: PremiumViewModel by activityViewModels()

    /**
     * Public and lateinit: it is set in onCreateView, so calling onBackPress or onCloseButtonClick
     * before the view exists would throw.
     */
    lateinit var activityCommunicator: ActivityCommunicator

    companion object {
        const val TAG = "PREMIUM_POPUP_FRAGMENT"

        fun newInstance() =
            PremiumPopupFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.premium_popup_fragment,
                container,
                false
            )

        // Runs before activityCommunicator is assigned. The LiveData observers it registers
        // deliver values only once the view lifecycle is started, and that comes after the
        // assignment below.
        setupUI()
        // Throws ClassCastException if the host activity does not implement ActivityCommunicator.
        activityCommunicator = activity as ActivityCommunicator

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.PREMIUM_POPUP)

        // Restores the overlay when returning to the screen. Null means no purchase state has been
        // posted yet, so nothing changes. Any other state, such as Idle, Succeeded or Failed,
        // hides the overlay.
        when (premiumViewModel.ongoingPurchaseState.value) {
            null -> {}
            is PurchaseManager.OngoingPurchaseState.Started -> activityCommunicator.setLoading(
                true,
                getString(R.string.waiting_for_purchase)
            )
            is PurchaseManager.OngoingPurchaseState.Verifying -> activityCommunicator.setLoading(
                true,
                getString(R.string.verifying_purchase)
            )
            else -> activityCommunicator.setLoading(false)
        }
    }

    private fun setupUI() {
        setupPurchaseListeners()
        setupList()
        setupSubscriptionButton()
        setupCloseButton()
    }

    private fun setupList() {
        // The SOS alarm row of the feature list appears only for users detected as being in
        // Sweden.
        binding.sosAlarm.visibility = if (isInSweden(requireContext())) View.VISIBLE else View.GONE
    }

    private fun setupCloseButton() {
        binding.closeButtonLongList.setOnClickListener {
            onCloseButtonClick()
        }
    }

    fun onCloseButtonClick() {
        activityCommunicator.popStack()
    }

    private fun setupSubscriptionButton() {
        // Sets the button title from the subscriptions state. A Subscriptions state with a trial
        // shows the free-trial text, one without a trial shows the choose text, and any other
        // state shows Loading.
        premiumViewModel.subscriptionsState.observe(viewLifecycleOwner) { state ->
            val buttonText = if (state is SubscriptionsRepository.SubscriptionsRepositoryState.Subscriptions) {
                if (state.hasTrial()) {
                    getString(
                        R.string.try_7_days_for_free
                    )
                } else {
                    getString(R.string.Choose_your_subscription)
                }
            } else {
                getString(R.string.Loading)
            }

            binding.chooseSubscriptionButton.setTitle(buttonText)
        }

        // Opens the bottom sheet where the actual subscription is picked.
        binding.chooseSubscriptionButton.setOnClick {
            showSubscriptions()
        }
    }

    override fun onBackPress() = activityCommunicator.popStack()

    private fun setupPurchaseListeners() {
        premiumViewModel.ongoingPurchaseState.observe(viewLifecycleOwner) { state ->

            when (state) {

                is PurchaseManager.OngoingPurchaseState.Idle -> {
                    activityCommunicator.setLoading(false)
                }

                is PurchaseManager.OngoingPurchaseState.Started -> {
                    activityCommunicator.setLoading(true, getString(R.string.waiting_for_purchase))
                }

                is PurchaseManager.OngoingPurchaseState.Verifying -> {
                    activityCommunicator.setLoading(true, getString(R.string.verifying_purchase))
                }

                is PurchaseManager.OngoingPurchaseState.Succeeded -> {
                    // Detaching first stops later state changes, including the clear in the
                    // animation callback, from reaching this observer and starting a second
                    // success flow.
                    premiumViewModel.ongoingPurchaseState.removeObservers(viewLifecycleOwner)

                    activityCommunicator.handlePurchasePremiumEvent(
                        state.playStoreSubscriptionOffer,
                        EntryPoint.PREMIUM_POP_UP
                    )

                    // The trailing block runs as the animation's completion callback, so closing
                    // or navigating waits for the animation.
                    activityCommunicator.showSuccessAnimation(getString(R.string.purchase_successful)) {
                        premiumViewModel.clearOngoingPurchaseState()
                        // In Sweden the new premium user is taken straight to the SOS alarm setup
                        if (!isInSweden(requireContext())) {
                            onCloseButtonClick()
                        } else {
                            // Inside SettingsActivity the SOS screen is pushed with a title
                            // through its own navigation. Elsewhere it opens fullscreen with slide
                            // animations. In both cases popStack first removes this popup.
                            val activity = (activity as? SettingsActivity)
                            if (activity != null) {
                                activityCommunicator.popStack()
                                activity.navigateTo(
                                    SosFragment.newInstance(),
                                    getString(R.string.SOS_Alarm)
                                )
                            } else {
                                activityCommunicator.popStack()
                                activityCommunicator.navigateFullscreen(
                                    SosFragment.newInstance(),
                                    R.animator.slide_up,
                                    R.animator.slide_down
                                )
                            }
                        }
                    }
                }

                is PurchaseManager.OngoingPurchaseState.Failed -> {
                    // An already-premium error closes the popup and resets the state. The error
                    // popup and the analytics event below still run for every failure.
                    if (state.ongoingPurchaseError.isAlreadyPremiumError) {
                        onCloseButtonClick()
                        premiumViewModel.clearOngoingPurchaseState()
                    }

                    premiumViewModel.showErrorPopup(
                        requireActivity(),
                        state.ongoingPurchaseError
                    )

                    MixpanelService.Event.Subscriptions.newSubscriptionPurchasedError(
                        context,
                        state.ongoingPurchaseError.eventValue
                    )
                }
            }
        }
    }

    private fun showSubscriptions() {
        val bottomSheet = SubscriptionBottomSheetDialogFragment()
        // Shown through the activity's fragment manager, not this fragment's child manager.
        bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
    }
}
