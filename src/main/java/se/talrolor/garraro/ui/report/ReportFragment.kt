/*
 * Wires the report screen to ReportViewModel. onCreate reads the type and id from arguments and
 * starts the matching fetch; onCreateView binds the four reason check boxes and the details field
 * to the view model and mirrors its buttonDisabledState onto the report button. sendReport picks
 * the view-model call for the type, then pops the screen. The reporter's name comes from
 * CurrentUserViewModel, which is scoped to the activity rather than this fragment.
 */
package se.talrolor.garraro.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.SocialFeedModels.ReportReason
import se.talrolor.garraro.databinding.SocialFeedReportFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel

/**
 * Reports a user, a tracked route or a social feed post: the reporter ticks at least one reason,
 * may add details, and sends. The target is loaded first, so the button stays off until it has
 * arrived.
 */
class ReportFragment : Fragment() {

    private lateinit var binding: SocialFeedReportFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private val viewModel: ReportViewModel by viewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    private lateinit var reportType: ReportType
    private lateinit var reportedId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created only through newInstance, so both arguments are present.
        reportType = requireArguments().getParcelable(REPORT_TYPE)!!
        reportedId = requireArguments().getString(REPORTED_ID)!!
        // Fetching in onCreate rather than onCreateView keeps the load from running again each
        // time the view is recreated from the back stack.
        when (reportType) {
            ReportType.USER -> viewModel.fetchUserModel(reportedId)
            ReportType.TRACKED_ROUTE -> viewModel.fetchRoute(reportedId)
            ReportType.SOCIAL_POST -> viewModel.fetchPost(reportedId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.social_feed_report_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Throws if the host activity does not implement ActivityCommunicator; it is set here, so
        // it is ready before any click that uses it.
        activityCommunicator = activity as ActivityCommunicator

        // Only the user overload of newInstance stores REPORTED_NAME, so a user with name N gets
        // the report_user text, a space, then N, while routes and posts get the plain report text.
        binding.reportTitle.text = requireArguments().getString(REPORTED_NAME)
            ?.let { getString(R.string.report_user) + " " + it }
            ?: getString(R.string.report)
        binding.closeBtnContainer.setSafeOnClickListener { activityCommunicator.popStack() }

        // Each box adds or removes its own reason independently, so several reasons can be ticked
        // and sent together.
        mapOf(
            binding.inappropriate to ReportReason.INAPPROPRIATE,
            binding.harassment to ReportReason.HARASSMENT,
            binding.spam to ReportReason.SPAM,
            binding.other to ReportReason.OTHER
        ).forEach { (checkBox, reason) ->
            checkBox.setOnCheckedChangeListener { _, isChecked -> viewModel.setCheckbox(isChecked, reason) }
        }
        // A null editable becomes an empty string, so the view model always receives text.
        binding.additionalInfoInput.doAfterTextChanged { viewModel.setAdditionalInfo(it?.toString().orEmpty()) }

        binding.reportBtn.setTitle(getString(R.string.report))
        // Observed with the view lifecycle, so updates stop when the view is destroyed and the
        // latest value is applied again when it is recreated.
        viewModel.buttonDisabledState.observe(viewLifecycleOwner) { disabled ->
            binding.reportBtn.setDisabled(disabled)
            binding.reportBtn.setEnabled(!disabled)
        }
        binding.reportBtn.setOnClick(SafeClickListener { sendReport() })

        return binding.root
    }

    private fun sendReport() {
        // Without a signed-in user nothing is sent and the screen stays open.
        val reporterUserId = AuthManager.currentUser?.uid ?: return
        when (reportType) {
            ReportType.USER -> viewModel.reportUser(reporterUserId)
            ReportType.TRACKED_ROUTE -> viewModel.reportRoute(reporterUserId)
            ReportType.SOCIAL_POST -> {
                // Falls back to an empty name if the profile has not loaded, so the post report is
                // still sent.
                val reporterName = currentUserViewModel.currentUserProfile.value?.getFullName().orEmpty()
                viewModel.reportPost(reporterUserId, reporterName, context)
                // Only the post path shows a success message before the screen closes.
                activityCommunicator.showSuccessAnimation(getString(R.string.post_reported))
            }
        }
        // Every type closes the screen once the signed-in check has passed.
        activityCommunicator.popStack()
    }

    companion object {
        private const val REPORT_TYPE = "REPORT_TYPE"
        private const val REPORTED_ID = "REPORTED_ID"
        private const val REPORTED_NAME = "REPORTED_NAME"

        /**
         * Leaves REPORTED_NAME unset, so the title falls back to the plain report text.
         */
        fun newInstance(reportType: ReportType, reportedId: String) = ReportFragment().apply {
            arguments = Bundle().apply {
                putParcelable(REPORT_TYPE, reportType)
                putString(REPORTED_ID, reportedId)
            }
        }

        /**
         * Reports a user; the name goes into the title.
         */
        fun newInstance(userName: String, userId: String) = newInstance(ReportType.USER, userId).apply {
            // Adds to the bundle set by the call just above, so requireArguments does not throw
            // here.
            requireArguments().putString(REPORTED_NAME, userName)
        }
    }
}
