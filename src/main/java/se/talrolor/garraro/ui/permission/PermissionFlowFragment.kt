/*
 * Runs a one- or two-step screen that asks the user to allow background location and to turn off
 * battery optimization, with the steps chosen by the InitialPermissionMode in the arguments. The
 * permission field holds the current step, and setupBottomButtons rewires the shared buttons to
 * it. Each request sets a PermissionFlowViewModel value to null, observes it until a non-null
 * result arrives, then opens the system prompt or settings screen. Success fills the step's
 * progress bar and moves on to the battery step or the check-mark finish; failure restores the
 * buttons with an error. Each exit records whether tracking should start, then pops the stack.
 */
package se.talrolor.garraro.ui.permission

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.enums.ScreenOrientation
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.repositories.Permission
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.databinding.FragmentPermissionFlowBinding
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.TabActivityCommunicator

/**
 * Key for the mode in the arguments Bundle; it holds the same string as the companion's key that
 * newInstance writes under, so writer and reader agree.
 */
private const val INITIAL_PERMISSION_MODE = "INITIAL_PERMISSION_MODE"

class PermissionFlowFragment : Fragment() {

    lateinit var binding: FragmentPermissionFlowBinding
    /**
     * Assigned in onActivityCreated by casting the host activity; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator

    /**
     * Scoped to the host activity through activityViewModels, so the activity and this fragment
     * share one ViewModel instance and its permission results.
     */
    val viewModel: PermissionFlowViewModel by activityViewModels()

    /**
     * Defaults to BOTH and is overwritten in onCreateView from the arguments before setupUI reads
     * it.
     */
    var initialPermissionMode: InitialPermissionMode = InitialPermissionMode.BOTH

    /**
     * Current step: it picks which buttons, progress bar and content view later calls act on.
     * setupBackgroundLocationUI and setupBatteryOptimizationUI set it.
     */
    private var permission = Permission.BACKGROUND_LOCATION

    /**
     * -1 means no drag has happened yet. On ACTION_DOWN, originY records the popup's y and gap
     * records how far the finger is from it, so a move doesn't make the popup jump to the finger.
     */
    private var originY = -1f
    private var gap = -1f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_permission_flow,
            container,
            false
        )
        // With no arguments, or no parcelable under the key, the mode stays BOTH.
        arguments?.let {
            initialPermissionMode =
                it.getParcelable(INITIAL_PERMISSION_MODE) ?: InitialPermissionMode.BOTH
        }
        setupUI()
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        // Set here as well as in onConfigurationChanged, so the orientation is right on first
        // display and after returning to the screen.
        setupOrientation(resources.configuration.orientation)
        // Runs on every resume, so coming back from the settings screens logs the screen view
        // again.
        MixpanelService.Screen.track(context, Screen.MAP_PERMISSIONS)
        EventService.setScreenName(EventScreen.permissionFlowScreen)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both casts throw ClassCastException unless the host activity implements
        // TabActivityCommunicator and MapCommunicator.
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
    }

    private fun setupOrientation(orientationConfig: Int) {
        binding.orientation = ScreenOrientation.parseFromConfig(orientationConfig)
    }

    private fun setupUI() {
        // Sets up the first visible step from the mode: BOTH shows a "step 1 of 2" subtitle and
        // both progress bars, while each single mode hides the progress bar of the step it leaves
        // out.
        when (initialPermissionMode) {
            InitialPermissionMode.BOTH -> {
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = getString(
                    R.string.steps_x_of_x, 1, 2
                )
                binding.progressBarDivider.visibility = View.VISIBLE
                setupBackgroundLocationUI()
            }

            InitialPermissionMode.BACKGROUND_LOCATION_ONLY -> {
                binding.batteryProgressBar.visibility = View.GONE
                setupBackgroundLocationUI()
            }

            InitialPermissionMode.BATTERY_OPTIMIZATION_ONLY -> {
                binding.locationProgressBar.visibility = View.GONE
                // No slide on first display; the location content is hidden directly.
                setupBatteryOptimizationUI(animated = false)
            }

            else -> {}
        }

        setupBottomPopupDragHandler()
        binding.closeButton.setOnClickListener {
            // Closing ends the flow without confirmation and records that tracking should not
            // start afterwards.
            viewModel.updateShouldStartAfterPermissionFlow(false)
            activityCommunicator.popStack()
        }

        // Loads the check-mark drawable that startFinishAnimation later plays.
        OrientationUtils.setOnBoth(binding.checkMarkAnimation, binding.checkMarkAnimationLandscape) {
            it.setImageDrawable(activity?.getDrawable(R.drawable.avd_check_mark_square))
        }
    }

    private fun setupBackgroundLocationUI() {
        permission = Permission.BACKGROUND_LOCATION
        binding.locationContent.root.visibility = View.VISIBLE
        setupBottomButtons()
    }

    /**
     * Entry to the battery step. animated is true when moving on from the location step and false
     * when the flow starts on this step. permission is set first so that setupBottomButtons and
     * the animations target the battery views.
     */
    fun setupBatteryOptimizationUI(animated: Boolean) {
        permission = Permission.BATTERY_OPTIMIZATION
        if (animated) {
            animateToBatteryContent()
        } else {
            binding.locationContent.root.visibility = View.GONE
            binding.batteryContentContainer.visibility = View.VISIBLE
            // Shows only the battery content for the current orientation; an undefined orientation
            // shows neither.
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> binding.batteryContent.root.visibility =
                    View.VISIBLE

                Configuration.ORIENTATION_LANDSCAPE -> binding.batteryContentLandscape.root.visibility =
                    View.VISIBLE
            }
            setupBottomButtons()
        }
    }

    /**
     * Resets the shared buttons after a step change or a failed attempt: it stops loading, shows
     * the error alert only when hasError is set, re-enables skip and binds the positive action to
     * the current step. It is called with true after a refusal, a popup cancel or a drag dismiss.
     */
    private fun setupBottomButtons(hasError: Boolean = false) {
        OrientationUtils.setOnBoth(binding.positiveButton, binding.positiveButtonLandscape) {
            it.setLoading(false)
            it.setAlert(if (hasError) getString(R.string.correct_changes_not_made) else null)
        }
        OrientationUtils.setOnBoth(binding.skipButton, binding.skipButtonLandscape) {
            it.setTitle(getString(R.string.Skip))
            it.setOnClick { onSkipButtonPressed() }
            it.cancelButton.visibility = View.VISIBLE
        }

        when (permission) {
            Permission.BACKGROUND_LOCATION -> OrientationUtils.setOnBoth(binding.positiveButton, binding.positiveButtonLandscape) {
                it.setTitle(getString(R.string.allow_background_location))
                it.setOnClick {
                    clearPositiveAndSkipButton()
                    askForBackgroundLocationPermission()
                }
            }

            Permission.BATTERY_OPTIMIZATION -> OrientationUtils.setOnBoth(binding.positiveButton, binding.positiveButtonLandscape) {
                it.setTitle(getString(R.string.battery_optimization_settings))
                it.setOnClick {
                    clearPositiveAndSkipButton()
                    // The battery step explains the steps in a popup first instead of opening
                    // settings directly.
                    showBatteryOptimizationPopup()
                }
            }
        }
    }

    /**
     * Shows loading on the positive button and hides and unbinds skip while a request or popup is
     * pending, so a second tap can't start another request; setupBottomButtons undoes this.
     */
    private fun clearPositiveAndSkipButton() {
        OrientationUtils.setOnBoth(binding.positiveButton, binding.positiveButtonLandscape) {
            it.setAlert(null)
            it.setLoading(true)
        }
        OrientationUtils.setOnBoth(binding.skipButton, binding.skipButtonLandscape) {
            it.cancelButton.visibility = View.INVISIBLE
            it.setOnClick(null)
        }
    }

    /**
     * Reached from the skip confirmation. In BOTH mode on the location step, skipping moves on to
     * the battery step; otherwise the flow ends and still records that tracking should start.
     */
    private fun onContinue() {
        if (initialPermissionMode == InitialPermissionMode.BOTH && permission == Permission.BACKGROUND_LOCATION)
            setupBatteryOptimizationUI(true)
        else {
            viewModel.updateShouldStartAfterPermissionFlow(true)
            activityCommunicator.popStack()
        }
    }

    /**
     * Asks for confirmation before skipping; only the Yes button is given an action here.
     */
    private fun onSkipButtonPressed() {
        GarraroAlert.Builder(requireActivity())
            .setTitle(getString(R.string.warning))
            .setDescription(getString(R.string.permission_flow_skip_alert_description))
            .setIcon(R.drawable.error_triangle)
            .setPrimaryButton(getString(R.string.Yes)) { onContinue() }
            .setSecondaryButton(getString(R.string.No))
            .build()
            .show()
    }

    /**
     * Slides the location content out while the battery container slides in at the same time.
     * Rewiring the buttons and setting the "step 2 of 2" subtitle wait for the slide-out to end;
     * permission is already BATTERY_OPTIMIZATION, so setupBottomButtons binds the battery action.
     */
    private fun animateToBatteryContent() {
        val slideLeftOutAnimation =
            AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_left_out)
        slideLeftOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                binding.locationContent.root.visibility = View.GONE
                setupBottomButtons()
                binding.subtitle.text = getString(
                    R.string.steps_x_of_x,
                    2,
                    2
                )
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.locationContent.root.startAnimation(slideLeftOutAnimation)

        val slideLeftInAnimation =
            AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_left_in)
        binding.batteryContentContainer.startAnimation(slideLeftInAnimation)

        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> binding.batteryContent.root.visibility =
                View.VISIBLE

            Configuration.ORIENTATION_LANDSCAPE -> binding.batteryContentLandscape.root.visibility =
                View.VISIBLE
        }
        binding.batteryContentContainer.visibility = View.VISIBLE
    }

    /**
     * Hides the explanation popup, marks the battery result as pending with null and waits for its
     * first non-null value. false means the app is no longer optimized, so the flow finishes after
     * the progress bar fills; true keeps the step with an error alert. The value is set back to
     * null afterwards so a later attempt starts pending again.
     */
    private fun goToBatteryOptimizationSettings() {
        binding.bottomPopupContent.visibility = View.GONE
        viewModel.updateBatteryOptimization(null)
        viewModel.batteryOptimization.observe(viewLifecycleOwner) {
            if (it != null) {
                // removeObservers drops every observer this view lifecycle has on this LiveData,
                // so each observer acts only once.
                viewModel.batteryOptimization.removeObservers(viewLifecycleOwner)
                if (!it)
                    animateProgressBar { startFinishAnimation() }
                else
                    setupBottomButtons(true)
                viewModel.updateBatteryOptimization(null)

            }
        }
        val intent = Intent()
        intent.action =
            android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
        // Started through the activity with request code 868, so any result is delivered to the
        // activity, not this fragment.
        activity?.startActivityForResult(intent, 868)
    }

    /**
     * Opens this app's details screen, addressed by a package: URI, for when the system no longer
     * shows the background location prompt. The result is handled like in
     * askForBackgroundLocationPermission, except that a refusal goes straight to the error
     * buttons.
     */
    private fun goToAppSettingsForBackgroundLocation() {
        binding.bottomPopupContent.visibility = View.GONE
        viewModel.updateAllowsBackgroundLocation(null)
        viewModel.allowsBackgroundLocation.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.allowsBackgroundLocation.removeObservers(viewLifecycleOwner)
                if (it)
                    animateProgressBar {
                        when (initialPermissionMode) {
                            InitialPermissionMode.BOTH -> setupBatteryOptimizationUI(animated = true)
                            InitialPermissionMode.BACKGROUND_LOCATION_ONLY -> startFinishAnimation()
                            else -> {}
                        }
                    }
                else
                    setupBottomButtons(true)
                viewModel.updateAllowsBackgroundLocation(null)
            }
        }
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:" + activity?.packageName)
        activity?.startActivityForResult(intent, 878)
    }

    /**
     * Marks the result pending, then requests ACCESS_BACKGROUND_LOCATION through the activity with
     * request code 888. A grant fills the location progress bar, then moves to the battery step in
     * BOTH mode or finishes in BACKGROUND_LOCATION_ONLY. A refusal opens the app-settings popup
     * when neverShowBackgroundLocation is true and no popup is open; otherwise it restores the
     * buttons with an error.
     */
    private fun askForBackgroundLocationPermission() {
        viewModel.updateAllowsBackgroundLocation(null)
        viewModel.allowsBackgroundLocation.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.allowsBackgroundLocation.removeObservers(viewLifecycleOwner)
                if (it)
                    animateProgressBar {
                        when (initialPermissionMode) {
                            InitialPermissionMode.BOTH -> setupBatteryOptimizationUI(animated = true)
                            InitialPermissionMode.BACKGROUND_LOCATION_ONLY -> startFinishAnimation()
                            else -> {}
                        }
                    }
                else {
                    // The visibility check keeps the popup from being rebuilt while it is already
                    // showing.
                    if (
                        viewModel.neverShowBackgroundLocation.value == true
                        && binding.bottomPopupContent.visibility == View.GONE
                    ) {
                        showBackgroundLocationNeverPopup()
                        viewModel.updateAllowsBackgroundLocation(null)
                    } else {
                        setupBottomButtons(true)
                        viewModel.updateAllowsBackgroundLocation(null)
                    }
                }
            }
        }
        activity?.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            888
        )
    }

    /**
     * Reuses the shared bottom popup views, so the title, text and button actions are overwritten
     * each time a popup is shown.
     */
    private fun showBackgroundLocationNeverPopup() {
        binding.popupTitle.text = getString(R.string.allow_background_location)
        binding.popupContent.text = getText(R.string.background_location_never_show_steps)
        OrientationUtils.setOnBoth(binding.popupPositiveButton, binding.popupPositiveButtonLandscape) {
            it.setTitle(getString(R.string.open_app_settings))
            it.setOnClick {
                goToAppSettingsForBackgroundLocation()
            }
        }
        OrientationUtils.setOnBoth(binding.popupCancelButton, binding.popupCancelButtonLandscape) {
            it.setTitle(getString(R.string.Cancel))
            it.setOnClick {
                // Cancelling counts as a failed attempt, so the buttons come back with the error
                // alert.
                binding.bottomPopupContent.visibility = View.GONE
                setupBottomButtons(true)
            }
        }
        showBottomPopup()
    }

    private fun showBatteryOptimizationPopup() {
        binding.popupTitle.text = getString(R.string.deactivate_battery_optimization)
        binding.popupContent.text = getText(R.string.deactivate_battery_optimization_steps)
        // LinkMovementMethod makes links inside the steps text clickable.
        binding.popupContent.movementMethod = LinkMovementMethod.getInstance()

        OrientationUtils.setOnBoth(binding.popupPositiveButton, binding.popupPositiveButtonLandscape) {
            it.setTitle(getString(R.string.open_settings))
            it.setOnClick {
                goToBatteryOptimizationSettings()
            }
        }
        OrientationUtils.setOnBoth(binding.popupCancelButton, binding.popupCancelButtonLandscape) {
            it.setTitle(getString(R.string.Cancel))
            it.setOnClick {
                binding.bottomPopupContent.visibility = View.GONE
                setupBottomButtons(true)
            }
        }
        showBottomPopup()
    }

    private fun showBottomPopup() {
        // originY stays -1 until the first drag. After a drag, the popup is moved back to
        // originY, its resting position. Otherwise a later
        // popup would open at wherever the last drag left it.
        if (originY != -1f) binding.bottomPopupContainer.y = originY
        binding.bottomPopupContent.visibility = View.VISIBLE
    }

    /**
     * Slides out the current step's content, shows the check-mark container and plays the
     * check-mark drawable. When that animation ends, it records that tracking should start and
     * pops the stack.
     */
    fun startFinishAnimation() {
        val viewToAnimate = when (permission) {
            Permission.BACKGROUND_LOCATION -> binding.locationContent.root
            Permission.BATTERY_OPTIMIZATION -> binding.batteryContentContainer
        }
        val slideLeftOutAnimation =
            AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_left_out)
        slideLeftOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                viewToAnimate.visibility = View.GONE
                binding.checkMarkContainer.visibility = View.VISIBLE

                var popped = false
                OrientationUtils.setOnBoth(binding.checkMarkAnimation, binding.checkMarkAnimationLandscape) { imageView ->
                    val mDrawable: Drawable? = imageView.drawable
                    // Only an AnimatedVectorDrawable is started and given the ending callback.
                    if (mDrawable is AnimatedVectorDrawable) {
                        val avd: AnimatedVectorDrawable = mDrawable

                        // This callback can run for both the portrait and landscape image views.
                        // Only the first callback to end reaches popStack.
                        avd.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                if (popped) return
                                popped = true
                                viewModel.updateShouldStartAfterPermissionFlow(true)
                                activityCommunicator.popStack()
                            }
                        })

                        avd.start()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        viewToAnimate.startAnimation(slideLeftOutAnimation)
    }

    /**
     * Fills the current step's progress bar from 0 to 100. secondaryProgress fills over 300 ms and
     * progress over 300 ms after a 50 ms delay, both accelerating, so the main fill trails the
     * secondary one. onAnimationEnd is tied to the main fill, so it runs about 350 ms after the
     * call.
     */
    private fun animateProgressBar(onAnimationEnd: (() -> Unit)? = null) {
        val progressBar = when (permission) {
            Permission.BACKGROUND_LOCATION -> binding.locationProgressBar
            Permission.BATTERY_OPTIMIZATION -> binding.batteryProgressBar
        }
        val animatorSecondaryFill = ObjectAnimator.ofInt(progressBar, "secondaryProgress", 0, 100)
        val animatorFill = ObjectAnimator.ofInt(progressBar, "progress", 0, 100)
        animatorSecondaryFill.duration = 300
        animatorSecondaryFill.interpolator = AccelerateInterpolator()
        animatorFill.duration = 300
        animatorFill.interpolator = AccelerateInterpolator()
        animatorFill.startDelay = 50
        animatorSecondaryFill.start()
        animatorFill.start()

        if (onAnimationEnd != null) {
            // The listener is added after start() and still fires, because the animation ends on a
            // later frame.
            animatorFill.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationEnd(p0: Animator?) = onAnimationEnd()
                    override fun onAnimationRepeat(p0: Animator?) {}
                    override fun onAnimationCancel(p0: Animator?) {}
                    override fun onAnimationStart(p0: Animator?) {}
                }
            )
        }
    }

    // Lets the popup be dragged down; releasing it far enough below its origin dismisses it
    private fun setupBottomPopupDragHandler() {
        binding.bottomPopupContainer.setOnTouchListener { v, event: MotionEvent? ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Records the resting position and where the finger landed in the popup. For
                    // example, popup y 1200 and touch rawY 1250 give gap 50, so a finger at rawY
                    // 1400 places the popup at 1350.
                    originY = binding.bottomPopupContainer.y
                    gap = event.rawY - binding.bottomPopupContainer.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // Clamps the move so the popup can go down but never above originY.
                    if (event.rawY - gap < originY)
                        binding.bottomPopupContainer.y = originY
                    else
                        binding.bottomPopupContainer.y = event.rawY - gap
                }
                MotionEvent.ACTION_UP -> {
                    // Dismisses when the popup ends more than twice the positive button's height
                    // below origin: with a 48-pixel button, more than 96 pixels. Dismissal counts
                    // as a failed attempt; a shorter drag snaps the popup back.
                    if (binding.bottomPopupContainer.y > originY + binding.popupPositiveButton.button.height * 2) {
                        binding.bottomPopupContent.visibility = View.GONE
                        setupBottomButtons(true)
                    } else
                        binding.bottomPopupContainer.y = originY
                }
            }
            // Passes the event on to the view's own onTouchEvent and returns its result, or true
            // when the view is null.
            v?.onTouchEvent(event) ?: true
        }
    }

    companion object {
        private const val INITIAL_PERMISSION_MODE = "INITIAL_PERMISSION_MODE"

        /**
         * Stores the mode in the fragment's arguments, which Android restores when it re-creates
         * the fragment, unlike a constructor parameter.
         */
        fun newInstance(initialPermissionMode: InitialPermissionMode = InitialPermissionMode.BOTH) =
            PermissionFlowFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(INITIAL_PERMISSION_MODE, initialPermissionMode)
                }
            }
    }
}
