/*
 * Shows the premium offer screen and starts purchases from it. The info area is either a remote
 * web page or a local scroll view of benefits, and the bottom area is one of three layouts chosen
 * by the activity-scoped PremiumViewModel. setupUI wires the layout once per view; LiveData
 * observers on subscriptionsState, prioritizedSaleOffer, selectedToggleOffer and
 * ongoingPurchaseState then fill in prices and follow purchase progress. Every exit goes through
 * onCloseButtonClick, which advances onboarding or pops the back stack. The host activity is
 * expected to implement ActivityCommunicator and LoadingActivityCommunicator, since their lateinit
 * fields are only assigned when it does.
 */
package se.talrolor.garraro.ui.premium

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.graphics.drawable.Animatable2
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import java.util.Date
import kotlin.math.roundToInt
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.colorize
import se.talrolor.garraro.data.extensions.fadeInAnimation
import se.talrolor.garraro.data.extensions.startDotsAnimation
import se.talrolor.garraro.data.extensions.startInfiniteDrawableAnimation
import se.talrolor.garraro.data.extensions.stopDrawableAnimation
import se.talrolor.garraro.data.extensions.strikeThrough
import se.talrolor.garraro.data.local.AvailableBenefits
import se.talrolor.garraro.data.managers.PurchaseManager
import se.talrolor.garraro.data.model.BillingPeriod
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.repositories.SubscriptionsRepository
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.databinding.PremiumInfoFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.LoadingActivityCommunicator
import se.talrolor.garraro.ui.onboarding.StartingActivity

const val TAG = "PREMIUM_FRAGMENT"

/**
 * Declared open, as is onCloseButtonClick, so a subclass can change how the screen is left;
 * BackPressHandler lets the host pass back presses to onBackPress.
 */
open class PremiumInfoFragment : Fragment(), BackPressHandler {
    /**
     * Assigned in onCreateView; every setup method and observer reads it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: PremiumInfoFragmentBinding
    /**
     * Public because PurchaseSuccessAction pops the stack and navigates through it. It is only
     * assigned when the activity implements ActivityCommunicator, and reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Drives the host's loading overlay and success animation. Like activityCommunicator, it stays
     * unassigned unless the activity implements the interface, so any path that touches it needs
     * such a host.
     */
    private lateinit var loadingActivityCommunicator: LoadingActivityCommunicator
    /**
     * Activity-scoped, so other fragments of the same activity that use activityViewModels get
     * this same instance and share purchase and subscription state. It is public for
     * PurchaseSuccessAction.
     */
    val premiumViewModel: PremiumViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * Read from CAME_FROM in onCreate. It selects the benefit list and is attached to analytics
     * and to purchase-success handling.
     */
    private var entryPoint: EntryPoint = EntryPoint.ONBOARDING
    /**
     * When true, a verifying purchase pops this screen, and Succeeded and Failed states are not
     * handled here. It is only set from arguments.
     */
    private var parentHandlesPurchase: Boolean = false

    /**
     * Starts from the IS_ONBOARDING argument but is forced true when hosted by StartingActivity.
     * It switches screen tracking, button sets, button labels and how closing works.
     */
    private var isOnboarding: Boolean = false
    /**
     * Called by onCloseButtonClick during onboarding. If it is never set, closing during
     * onboarding does nothing.
     */
    private var onOnboardingNext: (() -> Unit)? = null
    /**
     * Invoked by PurchaseSuccessAction after a purchase in Sweden when the host is
     * StartingActivity.
     */
    var onGoToSosFragment: (() -> Unit)? = null
    /**
     * Dots animation on the bottom title while subscriptions load; it is ended when they arrive or
     * fail.
     */
    private var titleAnimator: ValueAnimator? = null
    /**
     * Kept when the web spinner starts, so the same callback can stop it after the page loads or
     * when the screen falls back to the local view.
     */
    private var spinnerAnimationCallback: Animatable2.AnimationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from newInstance. Without them the defaults stay (onboarding entry point,
        // not onboarding, purchase handled here), and a missing CAME_FROM also falls back to
        // EntryPoint.ONBOARDING.
        arguments?.let {
            isOnboarding = it.getBoolean(IS_ONBOARDING)
            entryPoint = it.getParcelable(CAME_FROM) ?: EntryPoint.ONBOARDING
            parentHandlesPurchase = it.getBoolean(PARENT_HANDLES_PURCHASE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.premium_info_fragment, container, false)

        if (activity is ActivityCommunicator) {
            activityCommunicator = activity as ActivityCommunicator
        }
        if (activity is LoadingActivityCommunicator) {
            loadingActivityCommunicator = activity as LoadingActivityCommunicator
        }

        // Overrides the argument, so any instance inside StartingActivity behaves as onboarding
        // even if it was created with isOnboarding false.
        if (activity is StartingActivity) {
            isOnboarding = true
        }

        // LiveData observers registered here only fire once the view lifecycle is started. This
        // means the WebViewClient set inside setupUI is already in place before the subscriptions
        // observer loads any URL.
        setupUI()
        // Runs on every view creation, so recreating the view logs the experiment start again.
        sendPremiumTestEvents()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Locks the activity to portrait on every resume, not just the first one.
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // Onboarding and regular visits are tracked as different screens. The opened event with
        // its entry point is sent on every resume, not once per instance.
        if (isOnboarding) {
            MixpanelService.Screen.track(context, Screen.ONBOARDING_PREMIUM_INFO)
        } else {
            MixpanelService.Screen.track(context, Screen.PREMIUM_INFO)
        }
        MixpanelService.Event.Premium.premiumInfoOpened(context, entryPoint)
        EventService.setScreenName(EventScreen.premiumOfferScreen)
        EventService.logEvent(Event.premiumViewOpened)

        // Syncs the host's loading overlay with the current purchase. A null state leaves it
        // untouched, Started and Verifying show their waiting messages, and Idle, Succeeded or
        // Failed hide it.
        when (premiumViewModel.ongoingPurchaseState.value) {
            null -> { }
            is PurchaseManager.OngoingPurchaseState.Started -> {
                loadingActivityCommunicator.setLoading(true, getString(R.string.waiting_for_purchase))
            }
            is PurchaseManager.OngoingPurchaseState.Verifying -> {
                loadingActivityCommunicator.setLoading(true, getString(R.string.verifying_purchase))
            }
            else -> {
                loadingActivityCommunicator.setLoading(false)
            }
        }
    }

    /**
     * Replaces any earlier callback; onCloseButtonClick only uses it while isOnboarding is true.
     */
    fun setupOnOnboardingNext(onNext: () -> Unit) {
        this.onOnboardingNext = onNext
    }

    /**
     * Stored for PurchaseSuccessAction, which calls it after a purchase in Sweden when hosted by
     * StartingActivity.
     */
    fun setupOnGoToSosAlarm(onGoToSos: () -> Unit) {
        this.onGoToSosFragment = onGoToSos
    }

    /**
     * Builds the static layout once per view. It registers the purchase and subscription observers
     * first, then prepares the info area (local scroll view or web view), and finally the bottom
     * area for the configured design. Prices arrive later through the observers.
     */
    private fun setupUI() {
        setupPurchaseListeners()
        setupSubscriptionsStateListener()
        setupCloseButton()

        // The local benefits view is used up front only when both the default and the free-trial
        // URLs equal "a". Otherwise the web view is prepared and the subscriptions observer
        // decides which URL to load.
        val infoViewDesign = premiumViewModel.infoViewDefaultURL == "a" &&
                premiumViewModel.infoViewFreeTrialURL == "a"

        if (infoViewDesign) {
            setupOldInfoViewUI()
        } else {
            // Gives the close button a dark style with a white icon over the web page;
            // setupOldInfoViewUI switches it back to the light style if the page falls back.
            binding.closeButtonContainer.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.normal_button_background_dark)
            binding.closeButtonImage.imageTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.colorWhite)
            binding.scrollViewContainer.visibility = View.GONE
            binding.webViewContainer.visibility = View.VISIBLE

            binding.webViewSpinner.visibility = View.VISIBLE
            binding.webViewSpinner.visibility = View.VISIBLE
            binding.webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorDark))
            // The returned callback is stored so that both onPageFinished and setupOldInfoViewUI
            // can stop this endless animation.
            spinnerAnimationCallback = binding.webViewSpinner.startInfiniteDrawableAnimation()

            binding.webView.webViewClient = object : WebViewClient() {
                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    // An HTTP error on any request of the page swaps to the local scroll view,
                    // which also stops the spinner, and then defers to the default handling.
                    setupOldInfoViewUI()
                    super.onReceivedHttpError(view, request, errorResponse)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // Stops the spinner with the stored callback and hides it once the page
                    // reports that it has finished loading.
                    binding.webViewSpinner.stopDrawableAnimation(spinnerAnimationCallback)
                    binding.webViewSpinner.visibility = View.GONE
                    super.onPageFinished(view, url)
                }
            }
        }

        // Each design shows one of the two bottom containers, and only onboarding adds skip
        // buttons. A design not listed here leaves the bottom layout as inflated.
        when (premiumViewModel.bottomViewDesign) {
            PremiumBottomViewDesign.OLD -> {
                binding.oldBottomView.visibility = View.VISIBLE
                binding.newBottomView.visibility = View.GONE

                // The OLD design gets its choose-subscription button here; its title is filled in
                // later by setupOldBottomView.
                setupSubscriptionButton()

                if (isOnboarding) {
                    // Runs after setupSubscriptionButton. In onboarding it hides the choose button
                    // again and shows the save and skip pair instead.
                    setupOnboardingButtons()
                }
            }
            PremiumBottomViewDesign.QUICK_BUY -> {
                binding.oldBottomView.visibility = View.GONE
                binding.newBottomView.visibility = View.VISIBLE
                binding.quickBuyButtonsContainer.visibility = View.VISIBLE

                setupPolicyLinks()

                if (isOnboarding) {
                    // Both new designs get a dark Not now button next to the buy button during
                    // onboarding.
                    setupNewDesignOnboardingButtons()
                }
            }
            PremiumBottomViewDesign.TOGGLE_BUTTONS -> {
                binding.oldBottomView.visibility = View.GONE
                binding.newBottomView.visibility = View.VISIBLE
                binding.toggleButtonsContainer.visibility = View.VISIBLE

                setupPolicyLinks()

                if (isOnboarding) {
                    setupNewDesignOnboardingButtons()
                }
            }
            else -> { }
        }
    }

    /**
     * Falls back to the local info view: light close button, spinner stopped, scroll view shown
     * instead of the web view, then the sale header and benefit list are bound. It is called from
     * setupUI, from the web client on HTTP errors and from the subscriptions observer, so it can
     * run more than once per view.
     */
    private fun setupOldInfoViewUI() {
        binding.closeButtonContainer.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.normal_button_background)
        binding.closeButtonImage.imageTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.textColor)
        binding.webViewSpinner.stopDrawableAnimation(spinnerAnimationCallback)
        binding.scrollViewContainer.visibility = View.VISIBLE
        binding.webViewContainer.visibility = View.GONE
        setupTop()
        setupListView()
    }

    private fun setupTop() {
        // Binds each emitted offer, including null, into the layout's prioritizedSaleOffer
        // variable, so the header follows the ViewModel for as long as the view lives.
        premiumViewModel.prioritizedSaleOffer.observe(viewLifecycleOwner) { offer ->
            binding.prioritizedSaleOffer = offer
        }
    }

    private fun setupNewDesignOnboardingButtons() {
        binding.quickBuySkipButtonSpacer.visibility = View.VISIBLE
        // Each skip button handed to OrientationUtils.setOnBoth becomes a visible dark Not now
        // button. Its SafeClickListener only calls onCloseButtonClick and logs no skip analytics.
        OrientationUtils.setOnBoth(binding.quickBuySkipButton, binding.toggleSkipButton) {
            it.root.visibility = View.VISIBLE
            it.title = getString(R.string.Not_now)
            it.setOnClick(SafeClickListener {
                onCloseButtonClick()
            })
            it.button.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.normal_button_background_dark)
            it.button.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        }
    }

    /**
     * Onboarding variant of the OLD design. The choose button is replaced by a save and skip pair,
     * the save title follows the trial state, and the skip button stays hidden until the benefit
     * list is scrolled to its end.
     */
    private fun setupOnboardingButtons() {
        binding.chooseSubscriptionButton.root.visibility = View.GONE
        binding.buttons.root.visibility = View.VISIBLE

        // Shows the trial text only when subscriptions are loaded and one of them has a trial;
        // loading and error states get the generic title.
        premiumViewModel.subscriptionsState.observe(viewLifecycleOwner) { state ->
            binding.buttons.saveButton.title =
                if (state is SubscriptionsRepository.SubscriptionsRepositoryState.Subscriptions && state.hasTrial()) {
                    getString(R.string.try_7_days_for_free)
                } else {
                    getString(R.string.Choose_your_subscription)
                }
        }

        binding.buttons.cancelButton.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark)
        )
        binding.buttons.cancelButton.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.textColor)
        )
        binding.buttons.title = getString(R.string.Skip)
        // Opens the subscription sheet, then logs both the onboarding buy event and the generic
        // choose event.
        binding.buttons.saveButton.setOnClick {
            showSubscriptions()
            EventService.logEvent(Event.onboardingPremiumBuyButtonClicked)
            EventService.logEvent(Event.premiumChoose)
        }
        // The pair's own click handler closes the screen and logs the skip with the SKIP_BUTTON
        // placement.
        binding.buttons.setOnClick {
            onCloseButtonClick()
            EventService.logEvent(Event.onboardingPremiumSkipButton)
            MixpanelService.Event.Onboarding.premiumSkipOnboarding(context, SkipButtonPlacement.SKIP_BUTTON)
        }

        // Starts hidden, so skipping through this pair needs the user to scroll first.
        binding.buttons.cancelButton.visibility = View.GONE
        // Reveal the skip button once the list is scrolled to the bottom
        binding.scrollView.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (binding.scrollView.getChildAt(0).height - binding.scrollView.height == scrollY) {
                // Checks for GONE so that further scroll events at the bottom do not restart the
                // fade-in.
                if (binding.buttons.cancelButton.visibility == View.GONE) {
                    binding.buttons.cancelButton.fadeInAnimation { }
                }
            }
        }
    }

    /**
     * The X button always closes the screen. Only in onboarding does it log the skip, tagged
     * X_BUTTON to tell it apart from the skip button.
     */
    private fun setupCloseButton() {
        binding.closeButtonContainer.setOnClickListener {
            onCloseButtonClick()

            if (isOnboarding) {
                EventService.logEvent(Event.onboardingPremiumSkip)
                MixpanelService.Event.Onboarding.premiumSkipOnboarding(context, SkipButtonPlacement.X_BUTTON)
            }
        }
    }

    /**
     * Shared exit for the X, skip and Not now buttons, for purchase success and for the
     * already-premium error. In onboarding it hands control to onOnboardingNext; otherwise the
     * screen pops from the host's stack.
     */
    open fun onCloseButtonClick() {
        if (isOnboarding) {
            onOnboardingNext?.invoke()
        } else {
            activityCommunicator.popStack()
        }
    }

    /**
     * Only reached in the OLD design. It logs the buy-button event with the member-since date,
     * falling back to the current time when the profile or date is missing, then opens the
     * subscription sheet.
     */
    private fun setupSubscriptionButton() {
        binding.chooseSubscriptionButton.setOnClick {
            val place = if (isOnboarding)
                Screen.ONBOARDING_PREMIUM_INFO
            else Screen.PREMIUM_INFO

            MixpanelService.Event.Premium.BuyPremiumButton(
                currentUserViewModel.currentUserProfile.value?.memberSince?.toDate() ?: Date(),
                place,
                entryPoint
            ).track(context)

            showSubscriptions()
            EventService.logEvent(Event.premiumChoose)
        }
    }

    /**
     * Benefits depend on the entry point and are filtered through each benefit's localeDependence
     * for the context's locale before being handed to the adapter.
     */
    private fun setupListView() {
        val context = requireContext()
        val locale = context.getLocale()
        val items = AvailableBenefits.getBenefitsBasedOnEntryPoint(entryPoint).filter {
            it.localeDependence(locale)
        }.toCollection(ArrayList())
        val adapter = PremiumBenefitsAdapter(context, items)
        binding.longList.adapter = adapter
    }

    /**
     * During onboarding the fragment does nothing on back; otherwise it pops the host's stack.
     */
    override fun onBackPress() {
        if (isOnboarding) return
        activityCommunicator.popStack()
    }

    /**
     * Reports up to two experiment starts, each only when its experiment name is non-empty.
     */
    private fun sendPremiumTestEvents() {
        if (premiumViewModel.premiumDesignTestExperimentName != "") {
            MixpanelService.Event.Experiment.experimentStarted(
                context,
                premiumViewModel.premiumDesignTestExperimentName,
                premiumViewModel.premiumDesignTestGroupName
            )
        }
        if (premiumViewModel.premiumProductExperimentName != "") {
            MixpanelService.Event.Experiment.experimentStarted(
                context,
                premiumViewModel.premiumProductExperimentName,
                premiumViewModel.premiumProductExperimentGroupName
            )
        }
    }

    /**
     * Central reaction to each subscription state. It picks the page for the web view from the
     * state, then updates the bottom area for the configured design.
     */
    private fun setupSubscriptionsStateListener() {
        premiumViewModel.subscriptionsState.observe(viewLifecycleOwner) { state ->
            if (state is SubscriptionsRepository.SubscriptionsRepositoryState.Subscriptions) {
                // A loaded list with a trial prefers the free-trial URL, and otherwise the default
                // URL is used. When the default equals "a" as well, the local view is shown
                // instead.
                if (state.hasTrial() && premiumViewModel.infoViewFreeTrialURL != "a") {
                    binding.webView.loadUrl(premiumViewModel.infoViewFreeTrialURL)
                } else if (premiumViewModel.infoViewDefaultURL != "a") {
                    binding.webView.loadUrl(premiumViewModel.infoViewDefaultURL)
                } else {
                    setupOldInfoViewUI()
                }

                // Loaded subscriptions fill the price UI of the active design.
                when (premiumViewModel.bottomViewDesign) {
                    PremiumBottomViewDesign.OLD -> setupOldBottomView(state)
                    PremiumBottomViewDesign.QUICK_BUY -> setupQuickBuyBottomView(state)
                    PremiumBottomViewDesign.TOGGLE_BUTTONS -> setupToggleButtonsBottomView(state)
                    else -> { }
                }
            } else {
                // Without loaded subscriptions, the choice rests only on the default URL.
                if (premiumViewModel.infoViewDefaultURL == "a") {
                    binding.webView.loadUrl(premiumViewModel.infoViewFreeTrialURL)
                } else {
                    setupOldInfoViewUI()
                }

                // Loading and error states drive spinners in the new designs, while the OLD design
                // only gets its generic title.
                when (premiumViewModel.bottomViewDesign) {
                    PremiumBottomViewDesign.OLD -> setupOldBottomView(state)
                    PremiumBottomViewDesign.QUICK_BUY -> setupQuickBottomViewLoadingAndError(state)
                    PremiumBottomViewDesign.TOGGLE_BUTTONS -> setupToggleButtonsBottomViewLoadingAndError(state)
                    else -> { }
                }
            }
        }
    }

    /**
     * The OLD design's button promises a free trial only when loaded subscriptions include one;
     * every other state shows the choose text.
     */
    private fun setupOldBottomView(state: SubscriptionsRepository.SubscriptionsRepositoryState) {
        binding.chooseSubscriptionButton.title = when (state) {
            is SubscriptionsRepository.SubscriptionsRepositoryState.Subscriptions -> {
                if (state.hasTrial()) {
                    getString(R.string.try_7_days_for_free)
                } else {
                    getString(R.string.Choose_your_subscription)
                }
            }
            else -> {
                getString(R.string.Choose_your_subscription)
            }
        }
    }

    /**
     * Error stops the dots animation and spinner without touching the title text. Initial and
     * Loading show the spinner and start a new animation. Loaded states never reach this method.
     */
    private fun setupQuickBottomViewLoadingAndError(
        state: SubscriptionsRepository.SubscriptionsRepositoryState
    ) {
        if (state == SubscriptionsRepository.SubscriptionsRepositoryState.Error) {
            titleAnimator?.end()
            binding.quickBuyButtonSpinner.visibility = View.GONE
        } else if (state == SubscriptionsRepository.SubscriptionsRepositoryState.Initial ||
            state == SubscriptionsRepository.SubscriptionsRepositoryState.Loading) {

            binding.quickBuyButtonSpinner.visibility = View.VISIBLE
            titleAnimator = binding.bottomViewTitle.startDotsAnimation(
                getString(R.string.fetching_subscriptions)
            )
        }
    }

    /**
     * The quick-buy design shows a single offer: the prioritized sale first, otherwise the
     * twelve-month offer with trial or plain wording. Each buy button purchases exactly the offer
     * it shows.
     */
    private fun setupQuickBuyBottomView(state: SubscriptionsRepository.SubscriptionsRepositoryState.Subscriptions) {
        titleAnimator?.end()
        binding.quickBuyButtonSpinner.visibility = View.GONE

        // The elvis falls through to the twelve-month offer when there is no prioritized sale
        // offer. With neither offer, the title, description and buy button keep their previous
        // state.
        state.prioritizedSaleOffer?.let { prioritizedOffer ->
            binding.bottomViewTitle.text = getString(
                R.string.first_period_price_monthly_price,
                prioritizedOffer.formattedSalePrice,
                prioritizedOffer.formattedSalePricePerMonth
            )
            // The billed-description resource comes from the offer's billing period and is
            // formatted with the regular price, then wrapped in the shared description string.
            binding.bottomViewDescription.text = getString(
                R.string.no_trial_bottom_view_description,
                getString(
                    prioritizedOffer.billingPeriod.billedDescriptionResource,
                    prioritizedOffer.formattedPrice
                )
            )
            binding.quickBuyButton.title = getString(R.string.go_premium)
            binding.quickBuyButton.setOnClick(SafeClickListener {
                premiumViewModel.startPurchase(requireActivity(), prioritizedOffer)
            })
        } ?: state.twelveMonths?.let { twelveMonths ->
            if (twelveMonths.hasTrial) {
                binding.bottomViewTitle.text = getString(R.string.trial_bottom_view_title)
                binding.bottomViewDescription.text = getString(
                    R.string.annual_trial_bottom_view_description,
                    twelveMonths.formattedPrice,
                    twelveMonths.formattedPricePerMonth
                )
                // Onboarding and regular visits use different trial labels on the buy button.
                binding.quickBuyButton.title = if (isOnboarding) {
                    getString(R.string.start_trial)
                } else {
                    getString(R.string.start_my_free_trial_now)
                }
                binding.quickBuyButton.setOnClick(SafeClickListener {
                    premiumViewModel.startPurchase(requireActivity(), twelveMonths)
                })
            } else {
                binding.bottomViewTitle.text = getString(
                    R.string.price_per_month,
                    twelveMonths.formattedPricePerMonth
                )
                binding.bottomViewDescription.text = getString(
                    R.string.no_trial_bottom_view_description,
                    getString(
                        R.string.annual_billed_description,
                        twelveMonths.formattedPrice
                    )
                )
                binding.quickBuyButton.title = getString(R.string.go_premium)
                binding.quickBuyButton.setOnClick(SafeClickListener {
                    premiumViewModel.startPurchase(requireActivity(), twelveMonths)
                })
            }
        }

        // Set for every loaded state, so the see-all button always opens the full subscription
        // sheet.
        binding.seeAllButton.title = getString(R.string.see_all_billing_options)
        binding.seeAllButton.cancelButton.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.colorSeparator)
        )
        binding.seeAllButton.setOnClick(SafeClickListener {
            showSubscriptions()
        })
    }

    /**
     * Same as the quick-buy loading handler, with the three tiles' loading flags added.
     */
    private fun setupToggleButtonsBottomViewLoadingAndError(
        state: SubscriptionsRepository.SubscriptionsRepositoryState
    ) {
        if (state == SubscriptionsRepository.SubscriptionsRepositoryState.Error) {
            binding.subscription1.isLoading = false
            binding.subscription2.isLoading = false
            binding.subscription3.isLoading = false

            titleAnimator?.end()
            binding.toggleBuyButtonSpinner.visibility = View.GONE
        } else if (state == SubscriptionsRepository.SubscriptionsRepositoryState.Initial ||
            state == SubscriptionsRepository.SubscriptionsRepositoryState.Loading) {

            binding.subscription1.isLoading = true
            binding.subscription2.isLoading = true
            binding.subscription3.isLoading = true

            binding.toggleBuyButtonSpinner.visibility = View.VISIBLE
            titleAnimator = binding.bottomViewTitle.startDotsAnimation(
                getString(R.string.fetching_subscriptions)
            )
        }
    }

    /**
     * Toggle design: tiles 1, 2 and 3 hold the twelve-, six- and one-month offers. Tapping a tile
     * selects its offer in the ViewModel, and the buy button purchases whatever is selected there.
     */
    private fun setupToggleButtonsBottomView(state: SubscriptionsRepository.SubscriptionsRepositoryState.Subscriptions) {
        titleAnimator?.end()
        binding.toggleBuyButtonSpinner.visibility = View.GONE

        binding.subscription1.isLoading = false
        binding.subscription2.isLoading = false
        binding.subscription3.isLoading = false

        binding.subscription1.setOffer(state.twelveMonths)
        binding.subscription2.setOffer(state.sixMonths)
        binding.subscription3.setOffer(state.oneMonth)

        binding.subscription1.root.setOnClickListener {
            premiumViewModel.selectToggledOffer(state.twelveMonths)
        }
        binding.subscription2.root.setOnClickListener {
            premiumViewModel.selectToggledOffer(state.sixMonths)
        }
        binding.subscription3.root.setOnClickListener {
            premiumViewModel.selectToggledOffer(state.oneMonth)
        }

        // Sets the default selection: the prioritized sale, else the longest period available. For
        // example, with no sale and no twelve-month offer, six months is preselected.
        val offer = state.prioritizedSaleOffer
            ?: state.twelveMonths
            ?: state.sixMonths
            ?: state.oneMonth
        premiumViewModel.selectToggledOffer(offer)

        // Purchases the ViewModel's current selection rather than an offer captured here, so later
        // tile taps are honored.
        binding.toggleBuyButton.setOnClick(SafeClickListener {
            premiumViewModel.startToggledPurchase(requireActivity())
        })

        // Drives the tile highlight and the texts from the selection; a null selection leaves
        // everything as it is.
        premiumViewModel.selectedToggleOffer.observe(viewLifecycleOwner) { selectedOffer ->
            selectedOffer ?: return@observe

            // Tile order runs against period length: one month highlights tile 3 and twelve months
            // tile 1. Other periods change no highlight.
            when (selectedOffer.billingPeriod) {
                BillingPeriod.ONE_MONTH -> {
                    binding.subscription1.isSelected = false
                    binding.subscription2.isSelected = false
                    binding.subscription3.isSelected = true
                }
                BillingPeriod.SIX_MONTHS -> {
                    binding.subscription1.isSelected = false
                    binding.subscription2.isSelected = true
                    binding.subscription3.isSelected = false
                }
                BillingPeriod.TWELVE_MONTHS -> {
                    binding.subscription1.isSelected = true
                    binding.subscription2.isSelected = false
                    binding.subscription3.isSelected = false
                }
                else -> { }
            }

            // Sale wins over trial. The title shows the sale and full prices, the sale part is
            // colored, and the full price is struck through.
            if (selectedOffer.hasSale) {
                binding.bottomViewTitle.text = getString(
                    R.string.first_period_x_y,
                    selectedOffer.formattedSalePrice,
                    selectedOffer.formattedPrice
                )
                binding.bottomViewDescription.text = getString(
                    R.string.no_trial_bottom_view_description,
                    getString(
                        selectedOffer.billingPeriod.billedDescriptionResource,
                        selectedOffer.formattedPrice
                    )
                )
                // Called after the title text is set, since both colorize and strikeThrough
                // receive a part of that text.
                binding.bottomViewTitle.colorize(
                    getString(
                        R.string.first_period_x,
                        selectedOffer.formattedSalePrice
                    ),
                    R.color.colorPrimary
                )
                binding.bottomViewTitle.strikeThrough(selectedOffer.formattedPrice)
                binding.toggleBuyButton.title = getString(R.string.go_premium)
            } else if (selectedOffer.hasTrial) {
                binding.bottomViewTitle.text = getString(
                    R.string.try_free_trial_comma_x,
                    getString(
                        R.string.then_x,
                        getString(
                            R.string.price_per_month,
                            selectedOffer.formattedPricePerMonth
                        )
                    )
                )

                binding.bottomViewDescription.text = getString(
                    R.string.no_trial_bottom_view_description,
                    getString(
                        selectedOffer.billingPeriod.billedDescriptionResource,
                        selectedOffer.formattedPrice
                    )
                )
                binding.bottomViewTitle.colorize(getString(R.string.try_free_trial_comma), R.color.colorPrimary)
                binding.toggleBuyButton.title = if (isOnboarding) {
                    getString(R.string.start_trial)
                } else {
                    getString(R.string.start_free_trial)
                }
            } else {
                // With no sale or trial, the title is the plain monthly price.
                binding.bottomViewTitle.text = getString(
                    R.string.price_per_month,
                    selectedOffer.formattedPricePerMonth
                )
                binding.bottomViewDescription.text = getString(
                    R.string.no_trial_bottom_view_description,
                    getString(
                        selectedOffer.billingPeriod.billedDescriptionResource,
                        selectedOffer.formattedPrice
                    )
                )
                binding.toggleBuyButton.title = getString(R.string.go_premium)
            }
        }

        // If any offer is on sale, each discounted tile is labeled deal. Otherwise tile 1 shows
        // how much the twelve-month plan saves per month.
        if (state.hasSale()) {

            state.oneMonth?.let { if (it.hasSale) {
                binding.subscription3.topText.text = getString(R.string.deal)
            } }
            state.sixMonths?.let { if (it.hasSale) {
                binding.subscription2.topText.text = getString(R.string.deal)
            } }
            state.twelveMonths?.let { if (it.hasSale) {
                binding.subscription1.topText.text = getString(R.string.deal)
            } }
        } else {
            // Compares against the one-month monthly price, or the six-month one when there is no
            // one-month offer. With neither, the return exits this method, which ends here anyway.
            state.twelveMonths?.let { twelveMonths ->

                val cheapestPricePerMonth = state.oneMonth?.pricePerMonth
                    ?: state.sixMonths?.pricePerMonth
                    ?: return

                // Rounded percentage saved per month. For example, one month at 100 and twelve
                // months at 75 per month gives (100 − 75) / 100 × 100 = 25.
                val savePercentage = ((cheapestPricePerMonth.toDouble() - twelveMonths.pricePerMonth) / cheapestPricePerMonth.toDouble() * 100.0).roundToInt()
                val saveText = getString(R.string.save_x_percentage, savePercentage)

                binding.subscription1.topText.text = saveText
            }
        }
    }

    /**
     * Follows the purchase flow for this view. Idle hides the overlay, Started and Verifying show
     * waiting messages, and Succeeded and Failed are handled here unless parentHandlesPurchase is
     * set.
     */
    private fun setupPurchaseListeners() {
        premiumViewModel.ongoingPurchaseState.observe(viewLifecycleOwner) { ongoingPurchaseState ->
            when (ongoingPurchaseState) {
                is PurchaseManager.OngoingPurchaseState.Idle -> {
                    loadingActivityCommunicator.setLoading(false)
                }
                is PurchaseManager.OngoingPurchaseState.Started -> {
                    loadingActivityCommunicator.setLoading(true, getString(R.string.waiting_for_purchase))
                }
                is PurchaseManager.OngoingPurchaseState.Verifying -> {
                    // When the parent handles the purchase, this screen leaves as soon as
                    // verification starts, but the overlay is still shown.
                    if (parentHandlesPurchase) {
                        activityCommunicator.popStack()
                    }
                    loadingActivityCommunicator.setLoading(true, getString(R.string.verifying_purchase))
                }
                is PurchaseManager.OngoingPurchaseState.Succeeded -> {
                    if (parentHandlesPurchase) return@observe

                    // Removes every observer this view registered on the purchase state, so a
                    // repeated Succeeded value cannot run the success handling a second time.
                    premiumViewModel.ongoingPurchaseState.removeObservers(viewLifecycleOwner)

                    // In onboarding the event goes to StartingActivity; as? yields null and skips
                    // the call for any other host. Otherwise the ActivityCommunicator host
                    // receives it.
                    if (isOnboarding) {
                        (activity as? StartingActivity)?.handlePurchasePremiumEvent(
                            ongoingPurchaseState.playStoreSubscriptionOffer,
                            entryPoint
                        )
                    } else {
                        activityCommunicator.handlePurchasePremiumEvent(
                            ongoingPurchaseState.playStoreSubscriptionOffer,
                            entryPoint
                        )
                    }
                    // The screen closes through the lambda passed to showSuccessAnimation, not
                    // directly here.
                    loadingActivityCommunicator.showSuccessAnimation(
                        getString(R.string.purchase_successful)
                    ) {
                        onCloseButtonClick()
                    }
                }
                is PurchaseManager.OngoingPurchaseState.Failed -> {
                    if (parentHandlesPurchase) return@observe

                    val error = ongoingPurchaseState.ongoingPurchaseError
                    // An already-premium user is moved on and the state is cleared, but the error
                    // popup and the analytics event still follow for every failure.
                    if (error.isAlreadyPremiumError) {
                        onCloseButtonClick()
                        premiumViewModel.clearOngoingPurchaseState()
                    }

                    premiumViewModel.showErrorPopup(requireActivity(), error)
                    MixpanelService.Event.Subscriptions.newSubscriptionPurchasedError(
                        context, error.eventValue
                    )
                }
            }
        }
    }

    /**
     * LinkMovementMethod makes the links inside the policy text respond to taps.
     */
    private fun setupPolicyLinks() {
        binding.policyLink.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Creates and shows a new subscription bottom sheet on the activity's fragment manager on each
     * call.
     */
    private fun showSubscriptions() {
        val fragment = SubscriptionBottomSheetDialogFragment()
        fragment.show(requireActivity().supportFragmentManager, fragment.tag)
    }

    /**
     * These argument keys are shared by newInstance and onCreate. PARENT_HANDLES_PURCHASE is
     * private to this class.
     */
    companion object {
        const val IS_ONBOARDING = "IS_ONBOARDING"
        const val CAME_FROM = "CAME_FROM"
        private const val PARENT_HANDLES_PURCHASE = "PARENT_HANDLES_PURCHASE"

        /**
         * The defaults build a non-onboarding screen that handles its own purchases.
         */
        fun newInstance(
            entryPoint: EntryPoint,
            isOnboarding: Boolean = false,
            parentHandlesPurchase: Boolean = false
        ): PremiumInfoFragment {
            return PremiumInfoFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_ONBOARDING, isOnboarding)
                    putParcelable(CAME_FROM, entryPoint)
                    putBoolean(PARENT_HANDLES_PURCHASE, parentHandlesPurchase)
                }
            }
        }
    }
}
