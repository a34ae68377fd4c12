/*
 * Runs the 60-second crash-alarm countdown screen: a Timer ticks AlarmViewModel once per second
 * and vibrates, a progress circle animates over the same span, and the alarm sound plays. The
 * screen ends in one of two ways. If the circle finishes or the user makes the fifth SOS tap,
 * openTriggeredAlarm runs. If the cancel switch is slid past three quarters of its track,
 * openCanceledAlarm runs. Both call stop() first to halt the timer, the sound and the background
 * alarm, and in simulated mode either may just pop the stack instead of contacting the backend.
 * Arguments carry the GPS limit, the simulated flag and the seconds already elapsed, which shift
 * both the timer and the circle.
 */
package se.talrolor.garraro.ui.alarm

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.timerTask
import kotlin.math.max
import kotlin.math.min
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.machines.TrackingStateMachine
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.databinding.AlarmFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.settings.SettingsActivity

/**
 * Period of the countdown Timer in milliseconds; each tick takes one second off the view model's
 * timer.
 */
const val TIMER_INTERVAL = 1000L
const val TIMER_NAME = "COUNTING_TIMER"

/**
 * The circle's progress runs from 0 to this value and setupSOSButton sets the bar's max to it, so
 * a full circle is always 10000 steps whatever the duration.
 */
const val ANIMATING_CIRCLE_MAX = 10000

@AndroidEntryPoint
class AlarmFragment : BackPressHandler, Hilt_AlarmFragment() {

    private val mainViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var binding: AlarmFragmentBinding
    private lateinit var viewModel: AlarmViewModel
    private lateinit var timer: Timer
    /**
     * Assigned in animateCircle. stop() checks isInitialized because it can run before
     * animateCircle, while onDetach uses it directly.
     */
    private lateinit var circleAnimator: ObjectAnimator
    /**
     * Latest address from the address observer, handed to AlarmTriggeredFragment; it is null until
     * an address arrives.
     */
    private var address: String? = null
    private var gpsLimit = 0
    /**
     * Defaults to true, so a fragment created without arguments runs as a simulation.
     */
    private var isSimulated: Boolean = true
    /**
     * Seconds already elapsed when the screen opened; -1 means the countdown starts from full.
     */
    private var passedTimeOnOpen = -1;
    @Inject lateinit var trackingStateMachine: TrackingStateMachine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            gpsLimit = it.getInt(GPS_LIMIT)
            // containsKey is checked so that a missing key means simulated (true) rather than
            // getBoolean's false default.
            isSimulated = if (it.containsKey(SIMULATED)) it.getBoolean(SIMULATED) else true
            passedTimeOnOpen = if (it.containsKey(PASSED_TIME)) it.getInt(PASSED_TIME) else -1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.alarm_fragment, container, false
        )

        viewModel = ViewModelProvider(this).get(AlarmViewModel::class.java)

        activityCommunicator = activity as ActivityCommunicator

        // These setup calls run before start(). setPassedTime can either shorten the timer or,
        // when time is already up, jump straight to the triggered alarm.
        setTimerInformation()
        setPassedTime()
        setupFinishSwitch()
        setupSOSButton()
        setupAddress()
        setupGpsLimit()

        start()

        mainViewModel.setInitialNotifiedContacts()

        // Hides the settings toolbar only when the host is SettingsActivity.
        if(activity is SettingsActivity){
            val settingsActivity = activity as SettingsActivity;
            settingsActivity.binding.settingsToolbar.setHideToolbar(true)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if(isSimulated) MixpanelService.Screen.track(context, Screen.SIMULATE_CRASH)
        else MixpanelService.Screen.track(context, Screen.CRASH_ALARM)

        EventService.setScreenName(EventScreen.crashAlarmScreen)
    }

    private fun setTimerInformation(){
        // Uses the first configured locale; only country SE together with a premium user gets the
        // Swedish countdown text, and every other case gets the international text.
        val deviceLocale = resources.configuration.locales[0]
        val isSweden = deviceLocale.country == "SE"

        if(isSweden && mainViewModel.isPremium()) {
            binding.timerInformation.text = getString(R.string.SOS_countdown_description_swe)
        } else {
            binding.timerInformation.text = getString(R.string.SOS_countdown_description_int)
        }
    }

    /**
     * stop() ends the timer, sound and background alarm. The circle's listeners are removed before
     * end(), because end() would otherwise fire onAnimationEnd and open the triggered alarm.
     */
    override fun onDetach() {
        super.onDetach()
        stop()
        circleAnimator.removeAllListeners()
        circleAnimator.end()
    }

    /**
     * Starts the one-second ticks, the circle that ends the countdown, and the alarm sound.
     */
    private fun start() {
        startTimer()
        animateCircle()
        playSound()
    }

    private fun stop() {

        // Stops the background crash alarm only when tracking is not IDLE and that alarm is
        // actually running.
        if (trackingStateMachine.currentState.value != TrackingState.IDLE && TrackingServiceManager.isCrashAlarmRunning()) {
            TrackingServiceManager.stopBackgroundCrashAlarm(activity)
        }

        stopTimer()
        viewModel.stopCrashAlarmSound()
        // Detaching listeners keeps a later end() of the circle from calling openTriggeredAlarm a
        // second time.
        if (::circleAnimator.isInitialized) circleAnimator.removeAllListeners()
    }

    private fun setPassedTime() {
        // The countdown is 60 seconds; if it already ran out, go straight to the triggered alarm
        if(passedTimeOnOpen > -1)
        {
            // Example: 45 seconds passed sets the timer to 15; 60 or more opens the triggered
            // alarm immediately.
            if (60 - passedTimeOnOpen < 1) {
                openTriggeredAlarm()
            } else {
                viewModel.setTimer(60 - passedTimeOnOpen);
            }
        }
    }

    /**
     * Reached when the circle animation ends, when the fifth-tap animation ends, or from
     * setPassedTime when time has already run out.
     */
    private fun openTriggeredAlarm() {

        stop()

        // A simulation only pops the stack unless the shared view model asks for contacts to be
        // notified even in simulations; in that case the full path below runs.
        closeIfSimulatedAndShouldntNotify {

            // Read from TrackingServiceManager rather than from the view model value the guard
            // used, and passed on to the triggered screen.
            val shouldNotifyICEAndIsSimulated = TrackingServiceManager.shouldSendToSOSAlarm()

            // Comparing with true treats a null safety-tracking value as disabled, so the crash
            // flag is set only for users who enabled it.
            if(mainViewModel.currentUserSafetyTracking.value?.isSafetyTrackingEnabled == true) SafetyTrackingManager.toggleHasCrashed(
                true
            )

            RidesManager.updateRide(true)

            activityCommunicator.navigateFullscreen(
                AlarmTriggeredFragment.newInstance(
                    address, shouldNotifyICEAndIsSimulated
                ),
                R.anim.slide_in_right, R.anim.slide_out_right
            )
        }
    }

    /**
     * Reached only when the cancel switch completes its slide to the right end.
     */
    private fun openCanceledAlarm() {

        stop()

        // A simulation only pops the stack: no backend cancel, no event and no navigation happen.
        closeIfSimulated {

            CloudFunctionsManager.cancelCrashAlarm(
                TrackingServiceManager.getCrashId()
            )

            val properties =
                hashMapOf(EventParameterKey.userEngagement to EventParameterValue.abort)
            EventService.logEvent(
                Event.crashDetectedUserEngagement, EventParameters(properties)
            )

            // Clears the crash flag under the same enabled check that openTriggeredAlarm uses to
            // set it.
            if(mainViewModel.currentUserSafetyTracking.value?.isSafetyTrackingEnabled == true) SafetyTrackingManager.toggleHasCrashed(false)

            // Passing true makes the feedback screen show the alarm-dismissed title.
            activityCommunicator.navigateFullscreen(
                fragment = AlarmCanceledFragment.newInstance(true),
                enterAnimation = R.anim.slide_in_right,
                exitAnimation = R.anim.slide_out_right
            )
        }
    }

    /**
     * Cancel-path guard: any simulation closes the screen, regardless of notification settings.
     */
    private fun closeIfSimulated(actionIfNotSimulated: () -> Unit) {
        if (isSimulated) activityCommunicator.popStack()
        else actionIfNotSimulated()
    }

    private fun closeIfSimulatedAndShouldntNotify(actionIfNotSimulated: () -> Unit) {

        // A null flag counts as false, so a simulation with no value set just closes the screen.
        val shouldNotifyICEAndIsSimulated = mainViewModel.shouldNotifyICEAndIsSimulated.value ?: false
        if (isSimulated && !shouldNotifyICEAndIsSimulated) activityCommunicator.popStack()
        else actionIfNotSimulated()
    }

    private fun playSound() {
        viewModel.playCrashAlarmSound()
    }

    /**
     * Vibrates for 200 ms, using VibrationEffect on API 26 and above and the millisecond overload
     * below that. It runs on the Timer thread, and any exception is caught so it cannot escape the
     * timer task.
     */
    private fun vibratePhone() {
        try {
            val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(200)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Starts timer and decreases timer by one every second
     */
    private fun startTimer() {
        // Fixed rate with zero delay, so the first decrement runs at once: a timer at 60 shows 59
        // right after start. Ticks run on the Timer's own thread, which is why the view model
        // posts its values.
        timer = Timer("COUNTING_TIMER")
        timer.scheduleAtFixedRate(timerTask {
            viewModel.decrementTimer()
            vibratePhone()
        }, 0, TIMER_INTERVAL)
    }

    /**
     * Stops the timer
     */
    private fun stopTimer() {
        try {
            // Exceptions are ignored, including the one from reading the lateinit timer before
            // startTimer has assigned it.
            timer.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Used on the fifth SOS tap. Replacing the original listener means its end handler, which
     * could send an automatic trigger, no longer runs, and the new listener only opens the
     * triggered alarm. The duration is also set to 3000 ms.
     */
    private fun finishCircleAnimation() {
        circleAnimator.apply {
            removeAllListeners()
            duration = 3000

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    openTriggeredAlarm()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
        }
    }

    /**
     * Simulations use the last crash id held by the shared view model, and real alarms use the
     * tracking service's id. wasAutomatic is true when the countdown ran out and false after the
     * five SOS taps. The callback stores the contacts the backend reports as notified.
     */
    private fun sendAlarmTriggered(wasAutomatic: Boolean) {
        val crashId =
            if (isSimulated) mainViewModel.lastCrashId.value
            else TrackingServiceManager.getCrashId()

        CloudFunctionsManager.triggerCrashAlarm(
            crashId, wasAutomatic, isSimulated
        ) { notifiedContacts ->
            mainViewModel.setNotifiedContacts(notifiedContacts)
        }
    }

    private fun animateCircle() {
        val circle = binding.animatingCircle
        // 60 × 1000 = 60000 ms, so the circle fills in step with the 60-second timer.
        val startTimeMillis: Long = viewModel.startTimeInMilliseconds.toLong()

        // Animates the view's "progress" property by name, so the target needs a matching progress
        // setter.
        val animation = ObjectAnimator.ofInt(circle, "progress", 0, ANIMATING_CIRCLE_MAX)

        animation.apply {
            duration = startTimeMillis
            interpolator = LinearInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Remaining taps mean the user never finished the SOS sequence, so the trigger
                    // is sent as automatic before navigating.
                    if (viewModel.clicksLeft.value!! > 0) sendAlarmTriggered(true)
                    openTriggeredAlarm()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })

            start()
        }

        circleAnimator = animation

        if (passedTimeOnOpen > -1)
        {
            // Moves the circle forward by the elapsed share: for example, 15 s gives 15000 / 60000
            // = 0.25, so a quarter is already drawn.
            circleAnimator.setCurrentFraction((passedTimeOnOpen * 1000).toFloat() / viewModel.startTimeInMilliseconds)
        }
    }

    private fun setupSOSButton() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager
            .defaultDisplay
            .getMetrics(displayMetrics)

        viewModel.clicksLeft.observe(viewLifecycleOwner) {
            // Shows the remaining tap count in the SOS button text.
            binding.timesClickedText.text = getString(R.string.SOS_button_4, it)
        }

        binding.sosButton.setOnClickListener {
            val alphaAnimation = AlphaAnimation(1.0f, 0.8f)
            alphaAnimation.duration = 100
            it.startAnimation(alphaAnimation)

            val clicksLeft = viewModel.clicksLeft.value!!
            // Checked before clickSOS decrements, so a value of 1 here means this is the fifth of
            // five taps.
            if (clicksLeft == 1) {
                sendAlarmTriggered(false)
                finishCircleAnimation()

                val properties =
                    hashMapOf(EventParameterKey.userEngagement to EventParameterValue.pressedFiveTimes)
                EventService.logEvent(
                    Event.crashDetectedUserEngagement, EventParameters(properties)
                )
            }
            viewModel.clickSOS()
        }

        // Fires once per tick and updates the clock text, the notification countdown and the
        // background pulse.
        viewModel.timer.observe(viewLifecycleOwner) {
            binding.timer.text = secondsToElapsedTimeString(it)
            updateTrackingNotification(it)
            pulseBackground(it)

            // At zero only the Timer is cancelled; moving on to the triggered screen is left to
            // the circle animation ending.
            if (it == 0) {
                stopTimer()

                val properties =
                    hashMapOf(EventParameterKey.userEngagement to EventParameterValue.timeRunningOut)
                EventService.logEvent(
                    Event.crashDetectedUserEngagement, EventParameters(properties)
                )
            }
        }


        binding.animatingCircle.max = ANIMATING_CIRCLE_MAX
    }

    private fun pulseBackground(it: Int) {
        // Even seconds fade from #FF551A to #151517 and odd seconds fade back. Each fade lasts 950
        // ms, just under the one-second tick.
        val (fromColor, toColor) = if(it % 2 == 0) "#FF551A" to "#151517" else "#151517" to "#FF551A"

        ObjectAnimator.ofObject(
            binding.constraintLayout, "backgroundColor",
            ArgbEvaluator(),
            Color.parseColor(fromColor),
            Color.parseColor(toColor)
        ).apply {
            duration = 950
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun updateTrackingNotification(secondsLeft: Int) {
        // Same guard as stop(): the notification countdown updates only while tracking is active
        // and the background crash alarm is running.
        if (trackingStateMachine.currentState.value != TrackingState.IDLE && TrackingServiceManager.isCrashAlarmRunning()) {
            TrackingServiceManager.setNotificationCrashAlarmTimer(
                activity, secondsLeft
            )
        }
    }

    private fun setupGpsLimit() {
        binding.gpsText.text = getString(R.string.gps_within, gpsLimit)
    }

    private fun setupAddress() {
        // A simulation reads the address from the shared view model, and a real alarm reads it
        // from the tracking service. In both cases null shows the spinner, and an empty string
        // shows the unknown-address text.
        if (isSimulated)
            mainViewModel.userAddress.observe(viewLifecycleOwner) { address ->
                this.address = address
                if (address == null) {
                    binding.locationText.visibility = View.INVISIBLE
                    binding.addressSpinner.visibility = View.VISIBLE
                } else {
                    binding.locationText.visibility = View.VISIBLE
                    binding.addressSpinner.visibility = View.GONE
                    binding.locationText.text =
                        if (address == "") getString(R.string.Unknown_address) else address
                }
            }
        else TrackingServiceManager.observeUserAddress(
            viewLifecycleOwner
        ) { address ->
            if (address == null) {
                binding.locationText.visibility = View.INVISIBLE
                binding.addressSpinner.visibility = View.VISIBLE
            } else {
                binding.locationText.visibility = View.VISIBLE
                binding.addressSpinner.visibility = View.GONE
                binding.locationText.text =
                    if (address == "") getString(R.string.Unknown_address) else address
                // On this path the stored address changes only on non-null values, so a later null
                // keeps the previous address for the triggered screen.
                this.address = address
            }
        }
    }

    private fun toggleScroll(enable: Boolean) {
        // A listener that consumes every touch, which stops the scroll view from scrolling while
        // the thumb is dragged.
        val disableTouch = View.OnTouchListener { v, event -> true }
        if (enable) binding.scrollView.setOnTouchListener(null)
        else binding.scrollView.setOnTouchListener(disableTouch)
    }

    private fun setupFinishSwitch() {

        // The thumb rests 10 px left of the track's x position.
        val switchThumbInitialPosition =
            binding.finishSwitchContent.x - 10

        animateThumbTo(300, switchThumbInitialPosition)

        binding.finishSwitchThumb.setOnTouchListener { v, event ->
            val thumbWidth: Int = v.width
            val switchContentWidth: Int = binding.finishSwitchContent.width
            // Example: a track 600 wide at x 100, with a 100-wide thumb, gives start 90, right end
            // 600 + 90 − 100 + 20 = 610 and threshold (610 − 90) × 0.75 = 390.
            val completelyRightThreshold =
                switchContentWidth + switchThumbInitialPosition - thumbWidth + 20
            val completeSwitchThreshold: Float =
                (completelyRightThreshold - switchThumbInitialPosition) * 0.75f

            when (event.action) {
                MotionEvent.ACTION_DOWN -> toggleScroll(false)
                MotionEvent.ACTION_UP -> {

                    // With the example numbers, releasing at x 300 snaps back to 90, and releasing
                    // at 400 slides to 610 and cancels. A release exactly on the threshold matches
                    // neither branch and leaves the thumb where it is.
                    if (v.x < completeSwitchThreshold) animateThumbTo(
                        300,
                        switchThumbInitialPosition
                    ) {
                        resetSwitchText()
                    } else if (v.x > completeSwitchThreshold) animateThumbTo(
                        300,
                        completelyRightThreshold
                    ) {
                        openCanceledAlarm()
                    }

                    toggleScroll(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // The thumb follows the finger, offset by 1.5 thumb widths, and is clamped
                    // between the start position and the right end.
                    v.x = min(
                        completelyRightThreshold.toFloat(),
                        max(
                            switchThumbInitialPosition,
                            event.rawX - (v.width * 1.5f)
                        )
                    )
                    // Any movement right of the start position switches the label to the cancel
                    // wording.
                    val swipe = v.x > switchThumbInitialPosition
                    setSwitchText(swipe)
                }
                else -> {
                    // Any other action, such as ACTION_CANCEL, snaps the thumb back, resets the
                    // label and re-enables scrolling.
                    animateThumbTo(300, switchThumbInitialPosition) {
                        resetSwitchText()
                    }
                    toggleScroll(true)
                }
            }

            // Returning true consumes every event, so the thumb receives the whole gesture.
            true
        }
    }

    private fun setSwitchText(swiped: Boolean) {
        binding.finishSwitchText.text =
            if (swiped) getString(R.string.Cancel_alarm) else getString(R.string.Slide_to_cancel)
    }

    private fun resetSwitchText() {
        setSwitchText(false)
    }

    /**
     * Moves the thumb from its current x to x. finished runs once, when the fraction reaches 1,
     * and the update listeners are then removed so it is not called again.
     */
    private fun animateThumbTo(duration: Long, x: Float, finished: (() -> Unit)? = null) {
        val animator = ValueAnimator.ofFloat(binding.finishSwitchThumb.x, x)

        animator.duration = duration
        animator.addUpdateListener {
            binding.finishSwitchThumb.x = it.animatedValue as Float

            if (it.animatedFraction == 1.0f && finished != null) {
                animator.removeAllUpdateListeners()
                finished()
            }
        }

        animator.start()
    }

    companion object {

        const val GPS_LIMIT = "GPS_LIMIT"
        const val SIMULATED = "SIMULATED"
        const val PASSED_TIME = "PASSED_TIME"

        /**
         * The defaults give a simulated alarm with GPS limit 0 and a full countdown (passedTime
         * −1).
         */
        @JvmStatic
        fun newInstance(
            gpsLimit: Int = 0,
            simulated: Boolean = true,
            passedTime: Int = -1,
        ): AlarmFragment {
            return AlarmFragment().apply {
                arguments = Bundle().apply {
                    putInt(
                        GPS_LIMIT, gpsLimit
                    )
                    putBoolean(
                        SIMULATED, simulated
                    )
                    putInt(
                        PASSED_TIME, passedTime
                    )
                }
            }
        }
    }

    private lateinit var activityCommunicator: ActivityCommunicator

    /**
     * Empty body: this handler takes no action on a back press.
     */
    override fun onBackPress() {
    }
}
