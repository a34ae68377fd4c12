/*
 * Shows one user's routes in two tabs, tracked and planned, above an upload bar that reports the
 * progress of ride uploads. onCreate reads the user id from the arguments. onCreateView binds the
 * layout to the fragment-scoped RideUploadViewModel, supplies its delete confirmation, and starts
 * observing uploads. onActivityCreated builds both child list fragments, shows the tracked one and
 * wires the two tab buttons. Every child switch goes through showFragment. The analytics
 * start-navigation entry point is updated on resume and on tab taps, and its value depends on
 * whether the parent is RoutesFragment or ProfileFragment.
 */
package se.talrolor.garraro.ui.routes

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.extensions.startDotsAnimation
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.RideTrackingUploadState
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.databinding.FragmentTrackedAndPlannedRootBinding
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.profile.ProfileFragment
import se.talrolor.garraro.ui.viewmodels.RideUploadViewModel

@AndroidEntryPoint
class TrackedAndPlannedRoutesRootFragment : Hilt_TrackedAndPlannedRoutesRootFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(userId: String = AuthManager.getCurrentUser()!!.uid) =
            TrackedAndPlannedRoutesRootFragment().apply {
                arguments = Bundle().apply {
                    // The "USER_ID" key must match the key read back in onCreate.
                    putString("USER_ID", userId)
                }
            }
    }


    internal var userId: String? = null
    /**
     * Replaced by the upload observer when the user's first route appears, so it may not be the
     * instance built in onActivityCreated.
     */
    internal var routesFragment : RoutesListRootFragment? = null
    private var plannedRoutesFragment: PlannedRoutesListRootFragment? = null
    private lateinit var binding: FragmentTrackedAndPlannedRootBinding
    /**
     * The order is significant: onClick treats index 0 as the tracked tab and index 1 as the
     * planned tab.
     */
    private var segmentedControlButtons = ArrayList<Button>()
    /**
     * Scoped to this fragment, whereas firestoreViewModel is shared with the host activity and its
     * other fragments.
     */
    internal val rideUploadViewModel: RideUploadViewModel by viewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    /**
     * Non-null only while the dots animation runs, which keeps repeated UPLOADING or DECODING
     * states from starting a second animator.
     */
    private var dotsAnimator: ValueAnimator? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString("USER_ID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tracked_and_planned_root, container, false)
        binding.viewModel = rideUploadViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        rideUploadViewModel.apply {
            // The view model invokes this with the ride to delete. Only the primary Delete button
            // removes that ride and logs the deletion event.
            onDeleteAlert = {
                activity?.let { activity ->
                    GarraroAlert.Builder(activity)
                        .setTitle(getString(R.string.Delete_route))
                        .setDescription(getString(R.string.Are_you_sure_you_want_to_delete_the_route_This_can_not_be_undone))
                        .setPrimaryButton(
                            getString(R.string.Delete),
                            R.color.colorAlarm
                        ) {
                            rideUploadViewModel.removeRide(it)
                            MixpanelService.Event.RouteUpload.routeUploadDeleted(context, it)
                        }
                        .setSecondaryButton()
                        .build().show()
                }
            }
        }
        observeRideUploads()
        setupUploadBarButtons()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only under RoutesFragment are pending uploads retried (not forced) on every resume.
        // Under ProfileFragment only the entry point is set.
        if(parentFragment is RoutesFragment){
            rideUploadViewModel.retryUploads(forced = false)
            MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.MY_PLANNED_ROUTES)
        }else if (parentFragment is ProfileFragment){
            MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.CURRENT_USER_PLANNED_ROUTES)
        }

    }

    override fun onClick(p0: View?) {
        // The cast throws for anything other than a Button, so this listener should be registered
        // only on the segmented buttons.
        val button = p0 as Button
        // A view that is not in the list gives -1, which deselects every button and matches no
        // branch.
        val index = segmentedControlButtons.indexOf(p0)
        segmentedControlButtons.forEachIndexed { i, b -> b.isSelected = i == index }
        when (index){
            0 -> {
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.CURRENT_USER_ROUTES)
                routesFragment?.let { routesFragment -> showFragment(routesFragment) }
            }
            1 -> {
                if(parentFragment is RoutesFragment){
                    MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.MY_PLANNED_ROUTES)
                }else if (parentFragment is ProfileFragment){
                    MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.CURRENT_USER_PLANNED_ROUTES)
                }
                plannedRoutesFragment?.let { plannedRoutesFragment ->
                    showFragment(plannedRoutesFragment)
                }
            }
        }
    }

    private fun observeRideUploads() {
        val rideUploadsLiveData = rideUploadViewModel.rideUploads
        rideUploadsLiveData.observe(viewLifecycleOwner){ rideUploads ->
            if (rideUploads.size > 0) {
                rideUploads.forEach { rideUpload ->
                    if (rideUpload.state == RideTrackingUploadState.DECODING) {
                        rideUploadViewModel.startObservingDecoding(rideUpload.routeId)
                    }
                    // Each emission that contains a finished upload triggers a new route fetch. If
                    // the fetch returns exactly one route, the tracked list is rebuilt and shown
                    // again.
                    if (rideUpload.progress == 100 || rideUpload.state == RideTrackingUploadState.DECODED) {
                        // Rebuild the tracked routes list once the user's first route shows up
                        firestoreViewModel.getUserRoutes(userId = userId) { routes ->
                            if (routes.size == 1) {
                                routesFragment = RoutesListRootFragment.newInstance(
                                    RoutesQuery.USER_ROUTES,
                                    userId,
                                    true
                                )
                                // The rebuilt list is shown on the main thread after 500 ms.
                                // showFragment still checks that the binding exists at that point.
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({
                                    routesFragment?.let { showFragment(it) }
                                }, 500)
                            }
                        }
                    }
                }
            } else {
                stopDotsAnimation()
            }
        }
        val uploadsStateLiveData = rideUploadViewModel.uploadsState
        uploadsStateLiveData.observe(viewLifecycleOwner) { rideUploadsState ->
           when (rideUploadsState){
               // postValue closes the uploads menu asynchronously, so the change applies on a
               // later main-thread pass rather than immediately.
               RideTrackingUploadState.UPLOADING, RideTrackingUploadState.DECODING -> {
                   if (dotsAnimator == null) {
                       dotsAnimator = binding.uploadBar.dots.startDotsAnimation("")
                   }
                   rideUploadViewModel.isUploadsOpened.postValue(false)
               }
               else -> {
                   // Every other state, including QUEUED and ERROR, clears the dots.
                   stopDotsAnimation()
               }
           }
        }

    }

    private fun setupUploadBarButtons() {
        with(binding){
            uploadBar.containerLayout.setOnClickListener {
                // Tapping the bar opens the menu only in QUEUED or ERROR. The separate uploadMenu
                // view toggles the menu in any state.
                if(rideUploadViewModel.uploadsState.value == RideTrackingUploadState.QUEUED ||
                    rideUploadViewModel.uploadsState.value == RideTrackingUploadState.ERROR){
                    rideUploadViewModel.toggleUploadsMenu()
                }
            }
            uploadMenu.setOnClickListener { rideUploadViewModel.toggleUploadsMenu() }
            uploadBar.refreshButton.setSafeOnClickListener {
                // A forced retry. A decoding failure shows an error alert and logs the retry with
                // true. An upload failure logs the retry with false and shows no alert.
                rideUploadViewModel.retryUploads(forced = true, failedDecodingCallback = { routeId ->
                    val activity = requireActivity()
                    GarraroAlert.showErrorAlert(
                        activity = activity,
                        title = getString(R.string.something_went_wrong_on_our_end),
                        description = getString(R.string.route_decoding_error_description)
                    )
                    MixpanelService.Event.RouteUpload.routeUploadRetry(context,routeId, true)
                }, failedUploadingCallback = {
                    MixpanelService.Event.RouteUpload.routeUploadRetry(context,it, false)
                })
            }
        }
    }

    private fun stopDotsAnimation() {
        dotsAnimator?.end()
        // Cleared so the next UPLOADING or DECODING state creates a fresh animator instead of
        // reusing one that has ended.
        dotsAnimator = null
        binding.uploadBar.dots.text = ""
    }

    internal fun showFragment(fragment: Fragment) {
        // Skips calls that arrive before onCreateView has assigned the binding.
        if(::binding.isInitialized){
            binding.container.visibility = View.VISIBLE
            // Each switch pushes a back-stack entry. commitAllowingStateLoss lets the transaction
            // commit even after state has been saved, so it may not be restored later.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the binding is ready. Each call creates new child fragments
        // and discards the old references.
        routesFragment = RoutesListRootFragment.newInstance(RoutesQuery.USER_ROUTES, userId, true)
        plannedRoutesFragment = PlannedRoutesListRootFragment.newInstance(userId)
        routesFragment?.let { showFragment(it) }
        // Clearing first keeps a repeated call from adding each button a second time.
        segmentedControlButtons.clear()
        segmentedControlButtons.addAll(listOf(binding.trackedButton,binding.plannedButton))
        segmentedControlButtons.forEach {
            it.isSelected = false
            it.setOnClickListener(this)
        }
        // Marks the tracked tab selected so it matches the tracked list shown above.
        binding.trackedButton.isSelected = true
    }

}
