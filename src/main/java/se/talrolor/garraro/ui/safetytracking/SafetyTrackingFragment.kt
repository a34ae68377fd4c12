/*
 * Shows a screen where a user can switch safety tracking on or off and add emergency contacts.
 * onCreateView inflates the layout, resolves the view models and the hosting activity as an
 * ActivityCommunicator, and then wires the three controls. The enable button flips the flag
 * through SafetyTrackingManager, closes the screen and logs analytics. Observers on the user's
 * safety tracking state and on the shared contact list keep the button's title, the button's tint
 * and the add-contact card up to date. Each action first passes a premium or contact-allowance
 * check, and a user who fails it is sent to the premium screen instead.
 */
package se.talrolor.garraro.ui.safetytracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.machines.TrackingStateMachine
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.databinding.SafetyTrackingFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.main.MainViewModel
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.IcecontactsViewModel
import se.talrolor.garraro.ui.viewmodels.SharedContactsViewModel

@AndroidEntryPoint
class SafetyTrackingFragment: Hilt_SafetyTrackingFragment() {

    private lateinit var binding: SafetyTrackingFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    internal val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * Scoped to this fragment through ViewModelProvider(this), unlike the activity-scoped view
     * models above, which are shared with other screens.
     */
    private lateinit var viewModel: IcecontactsViewModel
    private val mainViewModel: MainViewModel by activityViewModels()
    private val sharedContactsViewModel: SharedContactsViewModel by activityViewModels()

    @Inject
    lateinit var autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine

    @Inject
    lateinit var trackingStateMachine: TrackingStateMachine

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.safety_tracking_fragment, container, false)
        viewModel = ViewModelProvider(this).get(IcecontactsViewModel::class.java)
        // The cast fails with ClassCastException if the host activity does not implement
        // ActivityCommunicator. It must run before setupUI because the click handlers use it.
        activityCommunicator = activity as ActivityCommunicator
        MixpanelService.Event.Map.SafetyTrackingIcon.track(context)
        setupUI()
        return binding.root
    }

    companion object {
        /**
         * Takes no arguments, so the screen needs no Bundle state to be built.
         */
        fun newInstance() = SafetyTrackingFragment()
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.TOGGLE_SAFETY_TRACKING)


        EventService.setScreenName(EventScreen.enableSafetyTrackingScreen)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This runs in onDestroy rather than onDestroyView, so the auto-recenter timer learns that
        // interaction ended only when the fragment itself is destroyed.
        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_END_INTERACTION)
    }

    private fun setupUI() {
        setupDoneButton()
        setupEnableButton()
        setupAddContact()
    }

    private fun openPremium(entryPoint: EntryPoint? = null) {
        // A null entry point falls back to SAFETY_TRACKING_TOGGLE, so analytics always receives a
        // concrete source.
        activityCommunicator.navigateToPremium(entryPoint ?: EntryPoint.SAFETY_TRACKING_TOGGLE)
    }

    /**
     * Runs the action only for premium users. Anyone else is routed to the premium screen with the
     * default entry point.
     */
    private fun onAction(action: () -> Unit) {
        val isPremium = currentUserViewModel.isPremium()
        if (isPremium) {
            action()
        } else if (!isPremium) {
            openPremium()
        }
    }

    /**
     * Gated on canAddICE rather than isPremium, and a blocked user is routed to premium with the
     * EMERGENCY_CONTACT_ADD entry point.
     */
    private fun onAddICEAction(action: () -> Unit) {
        val canAddICE = currentUserViewModel.canAddICE()
        if (canAddICE) {
            action()
        } else if (!canAddICE) {
            openPremium(EntryPoint.EMERGENCY_CONTACT_ADD)
        }
    }

    private fun setupEnableButton() {
        with(binding.enableButton) {
            setTitle(getString(R.string.Enable_safety_tracking))

            setOnClick { _ ->
                onAction {
                    // This reads the state before the toggle, and a missing value counts as
                    // disabled, so the first tap enables tracking. The branches below use this old
                    // value, so true means the user has just disabled tracking.
                    val isSafetyTrackingEnabled: Boolean = currentUserViewModel.currentUserSafetyTracking.value?.isSafetyTrackingEnabled ?: false

                    // Any tracking state other than IDLE counts as riding, for the "while riding"
                    // events.
                    val isRecordingTrip: Boolean = trackingStateMachine.currentState.value != TrackingState.IDLE

                    // Writes the inverted flag. The observer below repaints the button only when
                    // the new value comes back through currentUserSafetyTracking.
                    SafetyTrackingManager.toggleSafetyTrackingEnabled(!isSafetyTrackingEnabled)

                    // The screen is popped before the analytics calls, and the logging that
                    // follows still runs.
                    activityCommunicator.popStack()

                    if (isSafetyTrackingEnabled) {
                        MixpanelService.Event.Map.DisableSafetyTracking.track(context)

                        // Disabled Safety Tracking
                        EventService.logEvent(Event.safetyTrackingDisabledClicked)

                        // Disabled Safety Tracking While Riding
                        if (isRecordingTrip) {
                            EventService.logEvent(Event.disableSafetyTrackingWhileRiding)
                        }
                    } else {
                        MixpanelService.Event.Map.EnableSafetyTracking.track(context)

                        // Enabled Safety Tracking
                        EventService.logEvent(Event.safetyTrackingEnabledClicked)

                        // Enabled Safety Tracking While Riding
                        if (isRecordingTrip) {
                            EventService.logEvent(Event.enableSafetyTrackingWhileRiding)
                        }
                    }
                }
            }

        }

        // UPDATE UI

        currentUserViewModel.currentUserSafetyTracking.observe(viewLifecycleOwner) {
            // Null values are skipped, so the button keeps the "Enable" title set when it was
            // created.
            if (it != null) {
                binding.enableButton.setTitle(
                    if (it.isSafetyTrackingEnabled) {
                        getString(R.string.Disable_safety_tracking)
                    } else {
                        getString(R.string.Enable_safety_tracking)
                    }
                )

                // The decline color marks the button as the action that turns tracking off. The
                // primary color marks it as the action that turns tracking on.
                binding.enableButton.button.backgroundTintList = if (it.isSafetyTrackingEnabled) {
                    ContextCompat.getColorStateList(requireContext(), R.color.declineColor)
                } else {
                    ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
                }
            }
        }

    }

    private fun setupDoneButton() {
        binding.doneButton.setOnClickListener {
            activityCommunicator.popStack()
        }
    }

    private fun shouldShowAddContact(shouldShow: Boolean) {
        if (shouldShow) {
            binding.addContact.cardView2.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden card takes up no layout space.
            binding.addContact.cardView2.visibility = View.GONE
        }
    }

    private fun setupAddContact() {
        binding.addContact.setOnClick { _ ->
            onAddICEAction {
                this@SafetyTrackingFragment.activityCommunicator.navigateFullscreen(
                    AddEmergencyContactFragment.newInstance(),
                    R.anim.slide_in_right, R.anim.slide_out_right
                )
            }
        }

        sharedContactsViewModel.iceContacts.observe(viewLifecycleOwner) {
            // Five contacts is the limit for showing the card. For example, 4 contacts leaves the
            // add-contact card visible, while 5 or more hides it.
            if (it.size >= 5) {
                shouldShowAddContact(false)
            } else {
                shouldShowAddContact(true)
            }
        }
    }
}
