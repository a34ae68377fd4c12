/*
 * Hosts a child routes list below an upload status bar and menu, driven by RideUploadViewModel and
 * a shared FirestoreViewModel. onCreateView inflates the binding, installs the delete confirmation
 * callback, shows the tracked-routes list, and then wires the observers and click handlers, so the
 * binding must exist before those calls. Changes to the upload list start decoding observation.
 * Once an upload finishes and the user has exactly one route, the child list switches to the
 * user's routes. The upload state starts or stops a dots animation kept in dotsAnimator.
 */
package se.talrolor.garraro.ui.routes

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import se.talrolor.garraro.databinding.FragmentUploadMenuRoutesRootBinding
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.profile.ProfileFragment
import se.talrolor.garraro.ui.viewmodels.RideUploadViewModel

@AndroidEntryPoint
class UploadMenuRoutesRootFragment : Hilt_UploadMenuRoutesRootFragment() {
    /**
     * Holds the running dots animation, and null means none is running. This keeps the
     * uploadsState observer from starting a second animator on repeated UPLOADING or DECODING
     * values.
     */
    private var dotsAnimator: ValueAnimator? = null
    private lateinit var binding: FragmentUploadMenuRoutesRootBinding
    /**
     * Read once when the fragment instance is created, so a later sign-in is not reflected. It may
     * be null and is passed as is to every query.
     */
    private var userId: String? = AuthManager.getCurrentUser()?.uid

    /**
     * Replaced in onCreateView and again when the first route appears. showFragment puts whichever
     * instance is current into the container.
     */
    lateinit var routesFragment: RoutesListRootFragment

    private val rideUploadViewModel: RideUploadViewModel by viewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        routesFragment = RoutesListRootFragment.newInstance(RoutesQuery.MY_TRACKED, userId, true)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_menu_routes_root, container, false)
        binding.viewModel = rideUploadViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model calls this with a route id. The ride is removed and the analytics event
        // sent only when the user taps Delete, and nothing is shown if the fragment has no
        // activity.
        rideUploadViewModel.onDeleteAlert = { routeId ->
            activity?.let {
                GarraroAlert.Builder(it)
                    .setTitle(getString(R.string.Delete_route))
                    .setDescription(getString(R.string.Are_you_sure_you_want_to_delete_the_route_This_can_not_be_undone))
                    .setPrimaryButton(getString(R.string.Delete), R.color.colorAlarm) {
                        rideUploadViewModel.removeRide(routeId)
                        MixpanelService.Event.RouteUpload.routeUploadDeleted(context, routeId)
                    }
                    .setSecondaryButton()
                    .build()
                    .show()
            }
        }

        // Must run after binding is assigned, because showFragment does nothing while binding is
        // uninitialized.
        showFragment(routesFragment)

        observeRideUploads()
        setupUploadBarButtons()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.routesContainer as? ViewGroup)?.layoutTransition?.setAnimateParentHierarchy(false)
    }

    override fun onResume() {
        super.onResume()

        // Non-forced uploads are retried only when nested in RoutesFragment. Under ProfileFragment
        // only the analytics entry point changes, and any other parent does nothing.
        val parentFragment = getParentFragment()
        if (parentFragment is RoutesFragment) {
            rideUploadViewModel.retryUploads(false)
            MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.MY_PLANNED_ROUTES)

        } else if (parentFragment is ProfileFragment) {
            MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.CURRENT_USER_PLANNED_ROUTES)
        }
    }

    private fun observeRideUploads() {
        rideUploadViewModel.rideUploads.observe(viewLifecycleOwner, Observer { rideTrackingModel ->
            when {
                rideTrackingModel.size > 0 -> {
                    rideTrackingModel.forEach {
                        if (it.state == RideTrackingUploadState.DECODING)
                            rideUploadViewModel.startObservingDecoding(it.routeId)

                        // A finished upload triggers a fetch of the user's routes. A count of
                        // exactly one means the first route just appeared, so the list switches to
                        // USER_ROUTES. With two routes already saved the count is three and no
                        // switch happens.
                        if (it.progress == 100 || it.state == RideTrackingUploadState.DECODED) {

                            // Switch to the user's routes list once the first route exists.
                            firestoreViewModel.getUserRoutes(userId) { routes ->
                                if (routes.size == 1) {
                                    routesFragment = RoutesListRootFragment.newInstance(RoutesQuery.USER_ROUTES, userId, true)
                                    // The 500 ms delay posts to the main thread. When it runs,
                                    // showFragment rechecks binding and isAdded, so a detached
                                    // fragment skips the switch.
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed({ showFragment(routesFragment) }, 500)
                                }
                            }
                        }
                    }
                }
                else -> stopDotsAnimation()
            }
        })

        rideUploadViewModel.uploadsState.observe(viewLifecycleOwner, Observer {
            when (it) {
                RideTrackingUploadState.UPLOADING, RideTrackingUploadState.DECODING -> {
                    if (dotsAnimator == null)
                        dotsAnimator = binding.uploadBar.dots.startDotsAnimation("")
                    // Closes the uploads menu while anything is uploading or decoding. postValue
                    // delivers the change asynchronously.
                    rideUploadViewModel.isUploadsOpened.postValue(false)
                }
                else -> stopDotsAnimation()
            }
        })
    }

    private fun setupUploadBarButtons() {
        binding.uploadBar.containerLayout.setOnClickListener {
            // Tapping the bar toggles the menu only when uploads are queued or failed, while the
            // menu button toggles it in every state.
            if (rideUploadViewModel.uploadsState.value == RideTrackingUploadState.QUEUED ||
                    rideUploadViewModel.uploadsState.value == RideTrackingUploadState.ERROR) {
                rideUploadViewModel.toggleUploadsMenu()
            }
        }
        binding.uploadMenu.setOnClickListener {
            rideUploadViewModel.toggleUploadsMenu()
        }

        binding.uploadBar.refreshButton.setSafeOnClickListener {
            firestoreViewModel.getUserRoutes(userId)
            // The first callback shows the decoding error alert and logs a decoding retry. The
            // second only logs a plain retry, and both receive the route id.
            rideUploadViewModel.retryUploads(true,
                    { routeId ->
                        GarraroAlert.showErrorAlert(requireActivity(),
                                getString(R.string.something_went_wrong_on_our_end),
                                getString(R.string.route_decoding_error_description))

                        MixpanelService.Event.RouteUpload.routeUploadRetry(context, routeId, isDecoding = true)
                    },
                    { routeId -> MixpanelService.Event.RouteUpload.routeUploadRetry(context, routeId, isDecoding = false) }
            )
        }
    }

    private fun stopDotsAnimation() {
        // end() jumps the animation to its final value before the reference is cleared. The text
        // is then blanked so no leftover dots remain.
        dotsAnimator?.end()
        dotsAnimator = null
        binding.uploadBar.dots.text = ""
    }

    fun showFragment(fragment: Fragment) {
        // The guard skips the transaction before inflation or after detach.
        // commitAllowingStateLoss lets it run after state is saved, such as from the delayed post,
        // and each call adds a back-stack entry.
        if (this::binding.isInitialized && isAdded) {
            binding.container.visibility = View.VISIBLE
            childFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = UploadMenuRoutesRootFragment()
    }
}
