/*
 * Shows a screen telling the user that another person has added them as a safety contact, with an
 * illustration filled with sample trip figures. newInstance stores the other person's id and name
 * in the arguments, and onCreate copies them into fields before onCreateView inflates the layout
 * and runs setupUI, which reads those fields. Distance and speed samples are converted to the
 * current user's unit from the activity-scoped CurrentUserViewModel. The button pops the back
 * stack through the hosting activity.
 */
package se.talrolor.garraro.ui.safetytracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.convertSpeedUnit
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableSpeedUnit
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.setProfileImage
import se.talrolor.garraro.databinding.SafetyTrackingInfoFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel

class SafetyTrackingInfoFragment: Fragment() {
    private lateinit var binding: SafetyTrackingInfoFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private var userName: String = ""
    private var userId: String = ""
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    companion object {
        const val USER_NAME = "USER_NAME"
        const val USER_ID = "USER_ID"

        // Build the fragment through this factory so both keys are set; without arguments,
        // userName and userId stay empty strings.
        fun newInstance(userId: String, userName: String): SafetyTrackingInfoFragment {
            val fragment = SafetyTrackingInfoFragment()
            fragment.arguments = Bundle().apply {
                putString(USER_NAME, userName)
                putString(USER_ID, userId)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both keys must be present, because a null from getString fails the cast to String.
            userName = it.getString(USER_NAME) as String
            userId = it.getString(USER_ID) as String
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.safety_tracking_info_fragment, container, false)
        // The hosting activity must implement ActivityCommunicator, or this cast throws a
        // ClassCastException.
        activityCommunicator = activity as ActivityCommunicator
        setupUI()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen name is set again when the user comes back to this
        // screen.
        EventService.setScreenName(EventScreen.safetyTrackingInfoScreen)
    }

    private fun setupUI() {
        setupMapInfo()

        binding.safetyTrackingTitleText.text =
            getString(R.string.has_added_you_as_safety_contact, userName)

        binding.safetyBodyText.text =
            getString(R.string.safety_contact_what_this_means_for_you_description, userName)

        binding.btn.setOnClick {
            activityCommunicator.popStack()
        }
    }

    // Fills the illustration with fixed sample trip values
    private fun setupMapInfo() {
        binding.profileImage.setProfileImage(userId, userName)
        binding.profileImageMap.setProfileImage(userId, userName)

        binding.nameText.text = userName
        // The GPS and battery levels are fixed sample values, like the trip figures below.
        binding.gpsIndicator.level = 2
        binding.batteryIndicator.level = 96

        val currentUser = currentUserViewModel.currentUserProfile.value
        // Falls back to kilometers when no profile value has arrived yet or the unit lookup
        // returns null.
        val distanceUnit = getDistanceUnitFromString(currentUser?.distanceUnit) ?: DistanceUnit.KILOMETER

        // The fixed sample duration of 3650 seconds is one hour and fifty seconds, and the helper
        // formats it as elapsed time.
        binding.durationColumn.setTopTextFirst(3650.0.secondsToElapsedTimeString())
        binding.durationColumn.setBottomText(getString(R.string.Time))

        // toInt truncates rather than rounds, so a converted value of 87.9 would show as 87.
        val distance = convertLengthUnit(distanceUnit, 87000.0)
        binding.distanceColumn.setTopTextFirst("${distance.toInt()} ${getString(distanceUnit.getPresentableDistanceUnit())}")
        binding.distanceColumn.setBottomText(getString(R.string.Distance))

        // The speed is also truncated, and its unit label goes into the bottom text rather than
        // next to the number.
        val speed = convertSpeedUnit(distanceUnit, 19.72)
        binding.speedColumn.setTopTextFirst("${speed.toInt()}")
        binding.speedColumn.setBottomText(getString(distanceUnit.getPresentableSpeedUnit()))

    }
}
