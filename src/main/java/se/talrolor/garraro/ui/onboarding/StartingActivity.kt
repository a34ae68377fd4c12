/*
 * Runs app startup and hosts the onboarding screens. onCreate starts Firebase and the analytics
 * services, installs back-press handling and inflates the layout, then a lifecycle coroutine runs
 * a version check. A blocked version gets a non-dismissable store alert. Otherwise a signed-out
 * user sees LandingFragment, and a signed-in user gets subscription and analytics identity setup
 * and then goes to either MainActivity or OnboardingFragment. Screens are stacked as added
 * fragments in binding.container, and signOut reruns the same startup path. The loading overlay
 * methods share spinnerTextAnimator and drawableAnimationCallback, so each one ends the previous
 * animation before starting another.
 */
package se.talrolor.garraro.ui.onboarding

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.AnimatorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.UserPlan
import se.talrolor.garraro.data.enums.SubscriptionType
import se.talrolor.garraro.data.extensions.startDotsAnimation
import se.talrolor.garraro.data.extensions.startInfiniteDrawableAnimation
import se.talrolor.garraro.data.extensions.stopDrawableAnimation
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.SignOutType
import se.talrolor.garraro.data.managers.StartupPopupManager
import se.talrolor.garraro.data.model.BillingPeriod
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.model.UserPlanType
import se.talrolor.garraro.data.model.getPremiumMemberSinceValue
import se.talrolor.garraro.data.repositories.SubscriptionsRepository
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.services.RevenueCatService
import se.talrolor.garraro.data.services.UserPropertyService
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.databinding.ActivityOnboardingBinding
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.LoadingActivityCommunicator
import se.talrolor.garraro.ui.common.webview.WebViewFragment
import se.talrolor.garraro.ui.main.MainActivity

@AndroidEntryPoint
class StartingActivity : Hilt_StartingActivity(), LoadingActivityCommunicator {
    @Inject
    lateinit var sharedPrefManager: SharedPrefManager

    @Inject
    lateinit var revenueCatService: RevenueCatService

    @Inject
    lateinit var subscriptionsRepository: SubscriptionsRepository

    private val viewModel by viewModels<StartingActivityViewModel>()
    private lateinit var binding: ActivityOnboardingBinding

    /**
     * Holds the running text animation so the next caller can end it before replacing it; null
     * when none has started yet.
     */
    private var spinnerTextAnimator: ValueAnimator? = null
    /**
     * Holds the callback returned by startInfiniteDrawableAnimation, which must be handed back to
     * stopDrawableAnimation to stop the looping spinner.
     */
    private var drawableAnimationCallback: Animatable2.AnimationCallback? = null

    /**
     * Time of the previous back press, starting at 0 so the first press always counts as long
     * after any earlier one.
     */
    private var lastBackPressedTime: Long = 0
    private var hasShownToast: Boolean = false

    /**
     * The order matters: initializeStartup runs last because navigateFullscreen reads
     * binding.container, which exists only after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so fragment content is
        // resized rather than covered.
        window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        FirebaseApp.initializeApp(this)
        EventService.initialize(context = this)
        UserPropertyService.initialize(context = this)
        MixpanelService.start(this)
        setupBackPressHandler()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)

        initializeStartup()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to AuthManager whatever its requestCode.
        AuthManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Records login, device, app version and region in Firestore, then finishes this activity so
     * Back from MainActivity does not return to startup.
     */
    fun goToMainActivity() {
        FirestoreManager.trackLogin()
        FirestoreManager.setDeviceModel()
        FirestoreManager.setUserVersion()
        FirestoreManager.setRegionCode(locale = getLocale(this))

        startActivity(MainActivity.newIntent(this))
        finish()
    }

    /**
     * Adds the fragment on top of whatever is already in the container rather than replacing it,
     * and puts it on the back stack with the same animations for pop. commitAllowingStateLoss
     * avoids the exception a plain commit throws after onSaveInstanceState. Calls made while
     * destroyed or finishing are silently dropped.
     */
    fun navigateFullscreen(fragment: Fragment, @AnimatorRes enter: Int, @AnimatorRes exit: Int) {
        if (supportFragmentManager.isDestroyed || isFinishing) {
            return
        }
        val transaction = supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(enter, exit, enter, exit)

        transaction.add(binding.container.id, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    fun popBackStack() {
        if (supportFragmentManager.isDestroyed || isFinishing) {
            return
        }
        supportFragmentManager.popBackStack()
    }

    /**
     * The alert cannot be dismissed by its button or an outside tap, so a blocked user stays on
     * it. The primary button tries the store URL first.
     */
    private fun showBelowMinVersionAlert() {
        GarraroAlert.Builder(activity = this)
            .setTitle(getString(R.string.version_block_title))
            .setDescription(getString(R.string.version_block_description))
            .setIcon(R.drawable.error_triangle)
            .setPrimaryButton(getString(R.string.open_play_store)) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_marker_url)))
                    startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                    // Falls back to the web URL only if some activity can resolve it; otherwise
                    // the tap does nothing.
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_play_web_url)))
                    webIntent.resolveActivity(packageManager)?.let {
                        startActivity(webIntent)
                    }
                }
            }
            .setCancelOnAction(false)
            .setCancelOnOutsideClick(false)
            .build()
            .show()
    }

    private fun initializeStartup() {
        // This scope is tied to the activity lifecycle, so it is cancelled if the activity is
        // destroyed mid-check. navigateFullscreen's destroyed/finishing guard covers the fragment
        // case.
        lifecycleScope.launch {
            if (viewModel.shouldVersionBlock()) {
                showBelowMinVersionAlert()
            } else {
                navigateAfterVersionCheck()
            }
        }
    }

    /**
     * For a signed-in user, subscription and analytics identity setup runs before the suspending
     * fetchCurrentUser, and the walkthrough check runs only after that fetch returns.
     */
    private suspend fun navigateAfterVersionCheck() {
        if (AuthManager.currentUser == null) {
            navigateFullscreen(LandingFragment.newInstance(), R.animator.none, R.animator.none)
            return
        }
        onAuthSignIn()

        viewModel.fetchCurrentUser()

        if (viewModel.userHasFinishedWalkthrough()) {
            goToMainActivity()
        } else {
            navigateFullscreen(OnboardingFragment.newInstance(), R.animator.none, R.animator.none)
        }
    }

    /**
     * Public so a sign-in completed elsewhere can trigger the same setup that startup uses for a
     * user who is already signed in.
     */
    fun onAuthSignIn() {
        setupSubscriptionsRepository()
        setupUserIdToThirdParties()
    }

    private fun setupSubscriptionsRepository() {
        subscriptionsRepository.setup()
    }

    /**
     * Sends the same Firebase uid to Mixpanel, Crashlytics, AppsFlyer and RevenueCat; does nothing
     * when no user is signed in.
     */
    private fun setupUserIdToThirdParties() {
        val user = AuthManager.currentUser
        if (user != null) {
            val userId = user.uid
            MixpanelService.identify(this, userId) // Mixpanel
            FirebaseCrashlytics.getInstance().setUserId(userId) // Crashlytics
            AppsFlyerService.setCustomerUserId(userId) // AppsFlyer
            revenueCatService.setupUserId(userId) // RevenueCat
        }
    }

    /**
     * Stamps popup dates with the current time as onboarding ends. The sale date is written only
     * when the repository is already in the Subscriptions state and reports a sale; in any other
     * state, such as still loading, it is skipped. The premium date and the seen-popups set are
     * always written.
     */
    fun finishOnboarding() {
        val subscriptionRepoState = this.subscriptionsRepository.state.value
        (subscriptionRepoState as? SubscriptionsRepository.SubscriptionsRepositoryState.Subscriptions)?.let {
            if (it.hasSale()) {
                val prioritizedSale = it.prioritizedSaleOffer
                val lastSaleOfferTag = prioritizedSale?.saleTag ?: ""
                sharedPrefManager.setLastSalePopupDate(lastSaleOfferTag, System.currentTimeMillis())
            }
        }
        sharedPrefManager.setLastPremiumPopupDate(System.currentTimeMillis())

        sharedPrefManager.setHasSeenPopups(StartupPopupManager.newPopups)

        // Event
        EventService.logEvent(event = Event.onboardingComplete)

        // Analytics
        MixpanelService.Event.Onboarding.OnboardingComplete.track(this)
        AppsFlyerService.Event.onboardingComplete(this)

        goToMainActivity()
    }

    /**
     * The logout event is tracked before MixpanelService.reset clears Mixpanel identity. After
     * AuthManager finishes, the whole back stack is popped inclusively, so no fragment survives
     * into the rerun of initializeStartup. With no current user, that rerun shows LandingFragment
     * again.
     */
    fun signOut(signOutType: SignOutType) {
        MixpanelService.Event.Authentication.logout(this, signOutType = signOutType)
        MixpanelService.reset(this)
        AuthManager.signOut {
            this.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            clearSharedPref()
            initializeStartup()
        }
    }

    /**
     * Wipes every key in the default SharedPreferences except hasAskedNotificationPermission. That
     * value is read first, defaulting to false, and written back in the same edit. Preferences
     * stored in other files are untouched.
     */
    private fun clearSharedPref() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        val currValue = sharedPref.getBoolean("hasAskedNotificationPermission", false)
        sharedPref.edit().
            clear().
            putBoolean("hasAskedNotificationPermission", currValue).
            apply()
    }

    /**
     * Builds a plain-text share intent and wraps it in a chooser with no title. The invite is
     * tracked in Mixpanel and AppsFlyer before the chooser opens, so it counts even if the user
     * cancels.
     */
    fun openAppInviteShare() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND

            putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friend_share_body, getString(R.string.invite_to_app_link)))
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        MixpanelService.Event.Friends.InviteFriends.track(this)
        AppsFlyerService.Event.inviteFriends(this)
        startActivity(shareIntent)
    }

    /**
     * A null offer returns before anything is logged. One timestamp, now, feeds both
     * beenPremiumFor and Mixpanel's memberSince. Because the when is used as an expression, it
     * must cover every BillingPeriod to compile.
     */
    fun handlePurchasePremiumEvent(
        offer: PlayStoreSubscriptionOffer?,
        entryPoint: EntryPoint
    ) {
        offer ?: return

        val now = Timestamp.now()
        val memberSince = getPremiumMemberSinceValue(now)
        val planType = when (offer.billingPeriod) {
            BillingPeriod.ONE_MONTH -> UserPlanType.ONE_MONTH
            BillingPeriod.SIX_MONTHS -> UserPlanType.SIX_MONTH
            BillingPeriod.TWELVE_MONTHS -> UserPlanType.TWELVE_MONTH
        }

        EventService.logEvent(
            event = Event.premiumPurchased,
            parameters = EventParameters(
                hashMapOf(
                    EventParameterKey.productId to offer.productId,
                    EventParameterKey.beenPremiumFor to memberSince
                )
            )
        )
        // savedRoutes is passed as a literal 0 and the positional argument as null.
        MixpanelService.Event.Premium.PurchasePremium(
            plan = planType,
            premiumDiscount = offer.saleTag,
            memberSince = now.toDate(),
            savedRoutes = 0,
            null,
            entryPoint = entryPoint
        ).track(context = this)
        // An offer with a trial sets the Mixpanel plan property to TRIAL instead of PREMIUM, while
        // planType still comes from the billing period.
        val userPlanProperty = if (offer.hasTrial) UserPlan.TRIAL else UserPlan.PREMIUM
        MixpanelService.User.Premium.Plan(
            ctx = this,
            plan = userPlanProperty,
            planType = planType
        )
        MixpanelService.Event.Subscriptions.newSubscriptionPurchased(
            ctx = this,
            subscriptionType = SubscriptionType.createWithProductId(offer.productId),
            entryPoint
        )
        MixpanelService.User.Subscriptions.updateEntryPoint(this, entryPoint)
    }

    // region Event Callbacks

    private fun setupBackPressHandler() {
        // The callback is always enabled, so the system default of finishing on Back never runs
        // here. If any WebViewFragment is present, the top back-stack entry is popped. Otherwise
        // the activity exits only after two quick presses following a warning toast.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is WebViewFragment) {
                        popBackStack()
                        return
                    }
                }
                val currentTime: Long = System.currentTimeMillis()
                // Elapsed time is measured between consecutive presses, because
                // lastBackPressedTime is overwritten on every press, including ignored ones.
                val timeElapsed: Long = currentTime - lastBackPressedTime
                lastBackPressedTime = currentTime

                // Example: after a long pause, a press at t=0 only resets state. A press at t=3s
                // shows the toast. A press at t=9s (6s gap, toast already shown) skips the 5000
                // check and finishes. If the second press came 6s after the first, it would be
                // ignored with no toast.
                if (timeElapsed > 10000) {
                    hasShownToast = false
                    return
                }
                if (timeElapsed > 5000 && !hasShownToast) {
                    return
                }
                if (!hasShownToast) {
                    Toast.makeText(this@StartingActivity, getString(R.string.press_back_again), Toast.LENGTH_SHORT).show()
                    hasShownToast = true
                } else {
                    finish()
                }
            }
        })
    }

    // endregion Event Callbacks

    // region LoadingActivityCommunicator

    override fun setLoading(isLoading: Boolean, loadingText: String?) {
        // Text visibility and text are updated even when the spinner is already running, so
        // repeated calls can change the message without restarting the spinner.
        if (isLoading) {
            binding.loadingScreen.spinnerText.visibility = if (loadingText != null) View.VISIBLE else View.GONE
            loadingText?.let { changeLoadingText(it) }
            binding.loadingScreen.root.visibility = View.VISIBLE
            val spinner = binding.loadingScreen.spinner
            val avd = spinner.drawable as? AnimatedVectorDrawable
            // Returning here avoids swapping in a fresh drawable, which would restart a spinner
            // that is already animating.
            if (avd != null && avd.isRunning) {
                return
            }
            binding.loadingScreen.spinner.
                setImageDrawable(AppCompatResources.getDrawable(this,
                    R.drawable.avd_square_spinner_to_empty
                ))
            drawableAnimationCallback = binding.loadingScreen.spinner.
                startInfiniteDrawableAnimation()
        } else {
            // Hiding ends the dots animation and stops the spinner with the stored callback. The
            // callback is then cleared so a later stop does not reuse a stale one.
            binding.loadingScreen.root.visibility = View.GONE
            spinnerTextAnimator?.end()
            binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)
            drawableAnimationCallback = null
        }
    }

    override fun changeLoadingText(text: String) {
        // Ends the previous dots animation first so two animators never write to spinnerText at
        // once.
        spinnerTextAnimator?.end()
        spinnerTextAnimator = binding.loadingScreen.spinnerText.startDotsAnimation(text)
    }

    /**
     * Stops any loading animation, swaps the spinner to a check-mark drawable, reveals the text
     * left to right over one second, and hides the overlay when the check-mark animation ends.
     */
    override fun showSuccessAnimation(text: String?, onAnimationEnd: (() -> Unit)?) {
        binding.loadingScreen.root.visibility = View.VISIBLE
        spinnerTextAnimator?.end()
        binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)
        // The spinner stays hidden while its drawable is swapped and is shown again only after the
        // check-mark animation starts.
        binding.loadingScreen.spinner.visibility = View.GONE
        binding.loadingScreen.spinner.setImageDrawable(AppCompatResources.getDrawable(this,
            R.drawable.avd_check_mark_square_white))

        binding.loadingScreen.spinnerText.text = text
        binding.loadingScreen.spinnerText.visibility = if (text != null) View.VISIBLE else View.GONE

        val start = 0
        val animatedText = SpannableString.valueOf(binding.loadingScreen.spinnerText.text)
        val transparency = ForegroundColorSpan(getColor(R.color.colorTransparent))

        // Drawable animation
        val drawableAnimation = binding.loadingScreen.spinner.drawable as? AnimatedVectorDrawable
        // Text animation
        spinnerTextAnimator = ValueAnimator.ofInt(start, animatedText.length)
        spinnerTextAnimator?.duration = 1000

        // Each update re-places one transparent span from the animated index to the end, leaving
        // only the prefix visible. For "Done" (length 4), the value 2 hides [2,4) so "Do" shows.
        // The final value 4 gives the empty range [4,4), so the full text shows.
        spinnerTextAnimator?.addUpdateListener { animation ->
            val currFinish = animation.animatedValue as Int
            animatedText.setSpan(transparency, currFinish, animatedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.loadingScreen.spinnerText.text = animatedText
        }
        spinnerTextAnimator?.start()

        // The callback is registered on this check-mark drawable instance, which is then replaced
        // here with the spinner drawable so the next setLoading starts from it.
        drawableAnimation?.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                binding.loadingScreen.root.visibility = View.GONE
                onAnimationEnd?.invoke()
                binding.loadingScreen.spinner.
                    setImageDrawable(AppCompatResources.getDrawable(this@StartingActivity,
                        R.drawable.avd_square_spinner_to_empty
                    ))
            }
        })
        drawableAnimation?.start()
        binding.loadingScreen.spinner.visibility = View.VISIBLE
    }

    // endregion LoadingActivityCommunicator
}
