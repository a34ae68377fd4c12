/*
 * Shows the screen that appears once a crash alarm has fired, and lets the user cancel the alarm,
 * call emergency services or leave. The factory packs address, premium and background flags into
 * arguments; onCreate reads them back, and onCreateView builds view groups, the ICE list, the
 * address and the buttons. Premium and simulated layouts are then applied in that order, so the
 * simulated layout's visibility changes override the premium one. Cancelling goes through a
 * confirmation popup into setCanceled, which revokes the alarm through the managers and swaps the
 * visible view groups.
 */
package se.talrolor.garraro.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.Timestamp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.timestampToDateString
import se.talrolor.garraro.data.utils.timestampToTimeString
import se.talrolor.garraro.data.utils.toggleViewsVisibility
import se.talrolor.garraro.databinding.AlarmTriggeredFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.PopupDialog

class AlarmTriggeredFragment : Fragment(), BackPressHandler {
    /**
     * Shared with the host activity, so user profile, SOS model, notified contacts and simulation
     * flag come from state the activity already holds.
     */
    private val mainViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var binding: AlarmTriggeredFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var popup: PopupDialog
    private var isCanceled = false
    /**
     * The view groups are built once in setupViewGroups and only shown or hidden as a whole; a
     * view may sit in several groups, so the last toggle applied to it wins.
     */
    private lateinit var simulatedCrashViews: ArrayList<View>
    private lateinit var notPremiumViews: ArrayList<View>
    private lateinit var notCanceledViews: ArrayList<View>
    private lateinit var premiumViews: ArrayList<View>
    private lateinit var canceledViews: ArrayList<View>
    private var address: String? = null
    private var isPremium: Boolean = false
    private var wasBackgroundTriggered = false
    private lateinit var phoneCallHandler: PhoneCallHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing address key leaves address null, and missing booleans read as false, matching
        // the factory defaults.
        arguments?.let {
            address = it.getString(ADDRESS)
            isPremium = it.getBoolean(PREMIUM)
            wasBackgroundTriggered = it.getBoolean(BACKGROUND_TRIGGERED)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.alarm_triggered_fragment,
                container,
                false
        )
        // Casts the host activity to both interfaces; an activity that implements neither makes
        // these casts throw.
        activityCommunicator = activity as ActivityCommunicator
        phoneCallHandler = activity as PhoneCallHandler
        // The view lists must exist before the layout setups below toggle them, and binding must
        // already be inflated for the lists to be filled.
        setupViewGroups()
        setupICEList()
        setupAddress()
        setupButtons()
        setupPremiumLayout()
        setupSimulatedLayout()

        // Created after setupButtons, which is fine because the cancel listener only reads popup
        // when clicked.
        popup = PopupDialog(requireActivity())
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // Screen tracking happens only when the device locale's country is SE and the user is
            // premium.
            if (getLocale(it).country == "SE" && isPremium) {
                if (isPremium) {
                    MixpanelService.Screen.track(context, Screen.CRASH_ALARM_SOS_SENT)
                    EventService.setScreenName(EventScreen.crashAlarmSOSSentScreen)
                } else {
                    MixpanelService.Screen.track(context, Screen.CRASH_ALARM_CONTACT)
                    EventService.setScreenName(EventScreen.crashAlarmContactScreen)
                }
            }
        }
    }

    private fun setupViewGroups() {
        simulatedCrashViews = arrayListOf(
                binding.positionTitle,
                binding.locationInfoContainer
        )

        notPremiumViews = arrayListOf(
                binding.positionTitle,
                binding.locationInfoContainer,
                binding.cancelAlarmButton
        )

        premiumViews = arrayListOf(
            binding.cancelAlarmButton,
            binding.sentInfoTitle,
            binding.sentInfoContainer.container
            )

        // Premium users hide the sent-info, ICE list and cancel button on cancel; non-premium
        // users hide the position block and cancel button, the same views as notPremiumViews.
        notCanceledViews = if (isPremium)
        {
            arrayListOf(
                binding.contentTitle,
                binding.sentInfoTitle,
                binding.sentInfoContainer.container,
                binding.iceListTitle,
                binding.iceList,
                binding.cancelAlarmButton
            )
        } else {
            arrayListOf(
                binding.positionTitle,
                binding.locationInfoContainer,
                binding.cancelAlarmButton
            )
        }

        // Non-premium users get an empty list here, so setCanceled only hides views for them and
        // shows nothing new.
        canceledViews = if (isPremium)
        {
            arrayListOf(
                    binding.quitButton,
                    binding.cancelInfoPremium
            )
        } else {
            arrayListOf()
        }
    }

    private fun setupSimulatedLayout() {
        // Only an explicit true counts; a null or false value keeps whatever setupPremiumLayout
        // produced.
        if (mainViewModel.shouldNotifyICEAndIsSimulated.value == true) {
            // Both groups are hidden first because positionTitle and locationInfoContainer also
            // belong to notPremiumViews, so they must be re-shown afterwards by the simulated
            // group.
            toggleViewsVisibility(notPremiumViews, false)
            toggleViewsVisibility(premiumViews, false)
            toggleViewsVisibility(simulatedCrashViews, true)
            binding.iceListTitle.text = getString(R.string.ICE_contacts)
        }
    }

    private fun setupPremiumLayout() {
        if (isPremium) {
            binding.title.text = getString(R.string.SOS_Alerted)
            binding.contentTitle.text = getString(R.string.SOS_Alerted_description)
            toggleViewsVisibility(notPremiumViews, false)
            toggleViewsVisibility(premiumViews, true)
            binding.sentInfoContainer.setAddress(address ?: getString(R.string.Unknown_address))
            // The sent time shown is taken when the view is created, not when the alarm was
            // actually sent.
            val timestamp = Timestamp.now()
            binding.sentInfoContainer.setDate(timestamp.timestampToDateString())
            binding.sentInfoContainer.setTime(timestamp.timestampToTimeString())

            // A missing profile shows an empty name rather than a placeholder.
            binding.sentInfoContainer.setName((mainViewModel.currentUserProfile.value)?.fullName ?: "")
            binding.sentInfoContainer.setPhoneNumber(mainViewModel.currentUserSosAlarmModel.value?.phoneNumber)

            binding.iceListTitle.text = getString(R.string.ICE_contacts)
            binding.cancelAlarmButton.backgroundTintList = requireActivity().applicationContext.let {
                ContextCompat.getColorStateList(
                    it, R.color.colorAlarm
                )
            }
            binding.cancelAlarmButton.text = getString(R.string.Cancel_alarm_OK)
        }
    }

    private fun setupICEList() {
        // A background-triggered alarm seeds the list from the contacts already notified, then
        // rebuilds the adapter each time the tracking manager reports SMS results for this view
        // lifecycle.
        if (wasBackgroundTriggered) {
            mainViewModel.notifiedContacts.value?.let {
                binding.iceList.adapter = ICEAlarmAdapter(requireContext(), it)
            }
            TrackingServiceManager.observeSmsSentCallback(viewLifecycleOwner) {
                it?.let {
                    binding.iceList.adapter = ICEAlarmAdapter(requireContext(), it)
                }
            }
        } else {
            // Otherwise the list follows the shared notified-contacts LiveData, rebuilding the
            // adapter on every non-null update.
            mainViewModel.notifiedContacts.observe(viewLifecycleOwner) {
                it?.let {
                    binding.iceList.adapter = ICEAlarmAdapter(requireContext(), it)
                }
            }
        }
    }

    private fun setupAddress() {
        // Both null and empty addresses fall back to the unknown-address text.
        binding.locationText.text = if (address != null && address != "") {
            address
        } else {
            getString(R.string.Unknown_address)
        }
    }

    /**
     * Runs as the confirm action of the cancel popup: it revokes the alarm for the current crash
     * id, clears the crashed flag only when safety tracking is on, updates the ride, then restyles
     * the screen into its dismissed state.
     */
    fun setCanceled() {
        isCanceled = true
        CloudFunctionsManager.revokeCrashAlarm(TrackingServiceManager.getCrashId())
        if (mainViewModel.currentUserSafetyTracking.value?.isSafetyTrackingEnabled == true) {
            SafetyTrackingManager.toggleHasCrashed(false)
        }
        RidesManager.updateRide(true)
        binding.topContainer.backgroundTintList = requireActivity().applicationContext.let {
            ContextCompat.getColorStateList(
                it, R.color.dark_navbar_color
            )
        }
        binding.title.text = getString(R.string.Alarm_dismissed)
        MixpanelService.Screen.track(context, Screen.CRASH_ALARM_ABORT)
        binding.contentTitle.text = if (isPremium)
        {
            getString(R.string.SOS_cancel_description)
        } else {
            getString(R.string.Emergency_contact_cancel_description)
        }
        // Canceled views are shown before the not-canceled ones are hidden; the two lists share no
        // views, so the order does not change the result.
        toggleViewsVisibility(canceledViews, true)
        toggleViewsVisibility(notCanceledViews, false)
    }

    private fun quit() {
        // A simulated alarm returns by clearing the back stack, while a real one slides in the
        // canceled screen with premium set to false.
        if (mainViewModel.shouldNotifyICEAndIsSimulated.value == true)
        {
            activityCommunicator.clearBackStack()
        }
        else {
            activityCommunicator.navigateFullscreen(
                AlarmCanceledFragment.newInstance(false),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    private fun setupButtons() {
        binding.sosButton.setOnClickListener {
            phoneCallHandler.onCallEmergency(requireActivity())
        }

        binding.cancelAlarmButton.setOnClickListener {
            popup.showChoiceDialog(
                    getString(R.string.Cancel_alarm),
                    getString(R.string.Alert_cancelAlarm),
                    getString(R.string.Yes_Cancel),
                    getString(R.string.No),
                    this::setCanceled
            )
        }

        binding.quitButton.setOnClickListener {
            quit()
        }
    }

    /**
     * Empty body, so this fragment takes no action of its own on back press.
     */
    override fun onBackPress() {}

    companion object {
        const val PREMIUM = "PREMIUM"
        const val ADDRESS = "ADDRESS"
        const val BACKGROUND_TRIGGERED = "BACKGROUND_TRIGGERED"

        @JvmStatic
        fun newInstance(address: String? = null,
                        isPremium: Boolean = false,
                        wasBackgroundTriggered: Boolean = false
        ) =
                AlarmTriggeredFragment().apply {
                    arguments = Bundle().apply {
                        // A null address is left out of the bundle rather than stored as null, so
                        // onCreate reads it back as null.
                        address?.let {
                            putString(ADDRESS, it)
                        }
                        putBoolean(PREMIUM, isPremium)
                        putBoolean(BACKGROUND_TRIGGERED, wasBackgroundTriggered)
                    }
                }
    }
}
