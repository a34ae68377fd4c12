/*
 * Runs the feedback screen shown after a crash alarm ends. The user picks a cancel reason, may
 * type extra text, and sends it. Reasons flow from AlarmCancelViewModel.reasons into
 * CancelAlarmReasonAdapter. A tapped row calls back through onChooseReason into
 * viewModel.chooseReason, and the chosenReason observer then switches the title, the input
 * visibility and the send button state. Sending posts the reason and text with the current crash
 * id, clears the crash id and address in the activity-scoped CurrentUserViewModel, then clears the
 * back stack.
 */
package se.talrolor.garraro.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.local.CancelAlarmReason
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.databinding.AlarmCanceledFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel

class AlarmCanceledFragment : Fragment(), BackPressHandler {

    companion object {
        const val IS_CANCELLED = "IS_CANCELLED"

        @JvmStatic
        fun newInstance(isCancelled: Boolean): AlarmCanceledFragment {
            return AlarmCanceledFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_CANCELLED, isCancelled)
                }
            }
        }
    }

    private lateinit var binding: AlarmCanceledFragmentBinding
    private lateinit var viewModel : AlarmCancelViewModel
    private val mainViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var activityCommunicator: ActivityCommunicator

    /**
     * Stays false when there are no arguments, and getBoolean also returns false for an absent
     * key.
     */
    private var isCancelled: Boolean = false

    /**
     * One listener is shared by every adapter the reasons observer builds; it only forwards the
     * tapped reason to the fragment-scoped view model.
     */
    private val onChooseReason = object : OnChooseReason {
        override fun onChoose(reason: CancelAlarmReason) {
            viewModel.chooseReason(reason)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isCancelled = it.getBoolean(IS_CANCELLED)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.alarm_canceled_fragment, container, false)
        // Scoped to this fragment, while mainViewModel is shared with the activity, so the chosen
        // reason belongs to this screen alone.
        viewModel = ViewModelProvider(this).get(AlarmCancelViewModel::class.java)
        // Casts the host activity; a host that does not implement ActivityCommunicator throws
        // ClassCastException here.
        activityCommunicator = activity as ActivityCommunicator

        setupSendButton()
        setupReasonList()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.CRASH_ALARM_CANCEL)
        EventService.setScreenName(EventScreen.crashAlarmCancelScreen)
    }

    private fun setupReasonList() {
        viewModel.chosenReason.observe(viewLifecycleOwner) {
            // A null reason means nothing is picked yet: one of the two intro titles shows, the
            // text input is hidden and sending is disabled. Once a reason is set, the title
            // becomes the question and the input appears.
            val chosen = it != null
            binding.inputContainer.visibility = if (chosen) View.VISIBLE else View.GONE
            binding.contentTitle.visibility = if (!chosen) View.VISIBLE else View.GONE

            binding.title.text = if (!chosen) {
                if (isCancelled) {
                    getString(R.string.Alarm_dismissed)
                } else {
                    getString(R.string.crash_alarm_feedback)
                }
            } else {
                getString(R.string.What_happened)
            }

            binding.sendButton.setDisabled(!chosen)
        }
        viewModel.reasons.observe(viewLifecycleOwner) {
            // Builds a new adapter on every emission, so a changed list, for example a different
            // active row, redraws all rows.
            binding.reasonList.adapter = CancelAlarmReasonAdapter(requireActivity(), it, onChooseReason)
        }
    }

    private fun sendFeedback() {
        // Both lookups use !!, relying on the send button staying disabled until chosenReason is
        // non-null.
        MixpanelService.Event.Crash.crashFeedback(context, viewModel.chosenReason.value!!.reason)
        // The free text is read from the input at send time and may be empty.
        CloudFunctionsManager.sendFeedBack(
                TrackingServiceManager.getCrashId(),
                viewModel.chosenReason.value!!.reason,
                binding.input.editableText.toString())
    }

    private fun setupSendButton() {
        binding.sendButton.apply {
            title = getString(R.string.Send)
            // Sends the feedback first, then resets the shared crash id and address, and only then
            // clears the back stack.
            setOnClick {
                sendFeedback()
                mainViewModel.setCrashId(null)
                mainViewModel.setUserAddress(null)
                activityCommunicator.clearBackStack()
            }
        }
    }

    /**
     * Empty body: this handler takes no action on a back press.
     */
    override fun onBackPress() {
    }
}
