package se.talrolor.garraro.ui.main

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnRotateListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.RecenterButtonUIStateAction
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.repositories.PlacesRepository
import se.talrolor.garraro.data.utils.getSizeInDp
import se.talrolor.garraro.databinding.ActivityMainBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetFragment
import se.talrolor.garraro.ui.map.MapViewModel
import se.talrolor.garraro.ui.map.SegmentBottomSheetFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.places.PlaceBottomSheetFragment
import se.talrolor.garraro.ui.planroute.DroppedPinFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener

@AndroidEntryPoint
class MainActivity : BaseActivity(), PermissionsListener,
    RoutePlaceholderFragment.OnFragmentInteractionListener,
    RoutesRootFragment.OnItemSelectedListener, TabActivityCommunicator, MapCommunicator,
    PhoneCallHandler, HoldsMCImage, AddEmergencyContactFragment.OnAddIceFragmentListener,
    ICEListFragment.OnListFragmentInteractionListener, FindFriendListener,
    HasUpdateCallback, SetSubscribeListener, HoldsProfileImage, ImagePickedHandler,
    LifecycleObserver, SearchPlaceFragment.OnSearchResultSelectedListener {

    lateinit var binding: ActivityMainBinding

    private lateinit var mapBoxMap: MapboxMap

    private lateinit var mapViewModel: MapViewModel

    private lateinit var currentUserViewModel: CurrentUserViewModel

    @Inject
    lateinit var placesRepository: PlacesRepository

    private val rotateListeners = arrayListOf<OnRotateListener>()
    private val cameraMoveListeners = arrayListOf<OnMoveListener>()

    companion object {
        fun newIntent(context: Context) = Intent(context, MainActivity::class.java)
    }

    private fun setupIsPremiumObserver() {
        currentUserViewModel.isPremium.observe(this) { isPremium ->

            // Do nothing while premium status is loading
            if (currentUserViewModel.isPremiumLoading.value == true) {
                return@observe
            }

            // From this point on, non-premium users lose every premium-only setting. A topographic
            // map falls back to the default style, safety tracking is turned off, premium hazard
            // types are cleared, and a curvy road type becomes avoid-highway.
            if (isPremium!!) {
                // Show any premium features
                hazardWarningsRepository.togglePremiumHazardTypes()
                return@observe
            }

            // setMapStyle is only called when the map type actually changes, so the style is not
            // reloaded needlessly.
            if (mapSettingsRepository.currentMapType == MapType.TOPOGRAPHIC) {
                mapSettingsRepository.saveMapType(MapType.DEFAULT)
                setMapStyle()
            }

            // Safety Tracking
            SafetyTrackingManager.toggleSafetyTrackingEnabled(false)

            // Premium hazards
            hazardWarningsRepository.clearPremiumEnabledTypes()

            // Curvy roads
            val routeSettings = tripPlannerManager.routeSettings.value
            if (routeSettings?.roadType == RoadType.CURVY) {
                tripPlannerManager.updateRoadType(RoadType.AVOID_HIGHWAY)
            }
        }
    }

    private fun setupSegmentsObservers() {
        segmentsMapManager.setupSegmentsObserving()

        mapViewModel.selectedSegment.observe(this) { segment ->
            if (segment == null) return@observe

            MixpanelService.Event.Segments.segmentSelected(this, segment)
            // This only opens a new sheet if no segment sheet exists yet. Selecting another
            // segment while the sheet is showing only moves the camera, which avoids stacking
            // fragments.
            if (supportFragmentManager.fragments.none { it is SegmentBottomSheetFragment }) {
                openBottomSheet(SegmentBottomSheetFragment.newInstance(), true)
            }
            // Allow sheet to fully open first
            Handler(Looper.getMainLooper()).postDelayed({
                fitCameraToSegment(segment)
            }, 200)
        }
    }

    private fun setupHazardsObserver() {
        hazardsMapManager.setupHazardObserving()

        mapViewModel.selectedHazard.observe(this) { hazard ->
            if (hazard != null && supportFragmentManager.fragments.none { it is SelectHazardBottomSheetFragment }) {
                openBottomSheet(SelectHazardBottomSheetFragment.newInstance(), false)
            }
        }
    }

    private fun setupPlacesObservers() {
        placesMapManager.setupPlacesObserving()

        mapViewModel.selectedPlace.asLiveData().observe(this) { place ->
            if (place == null) return@observe
            MixpanelService.Event.Places.placeSelected(this, place)
            if (supportFragmentManager.fragments.none { it is PlaceBottomSheetFragment }) {
                openBottomSheet(PlaceBottomSheetFragment.newInstance(), true)
            }

            // Scroll map camera to tapped location
            val heightRatio = (PlaceBottomSheetFragment.getPeekHeightForOrientation(resources.configuration.orientation)) / 2
            // This uses the same 200 ms delay as for segments, so the camera animation starts
            // after the sheet has begun opening.
            Handler(Looper.getMainLooper()).postDelayed({
                animateCameraToPoint(
                        place.location.toPoint(),
                        EdgeInsets(0.0, 0.0, this.getSizeInDp(heightRatio), 0.0),
                        duration = 700,
                        onEndCallback = null)
            }, 200)
        }

        // Turning places off removes them all. Turning them on reloads them for the current map
        // viewport.
        mapSettingsRepository.getPlacesVisible().asLiveData().observe(this) { visible ->
            if (visible!!) {
                placesRepository.onViewportSettled(binding.mapview)
            } else {
                placesRepository.clearAllPlaces()
            }
        }
    }

    override fun isDroppedPinActive(): Boolean =
        // If the DroppedPinFragment exists...
        supportFragmentManager.fragments.any { it is DroppedPinFragment }

    override fun getBottomSheetBehaviour(): BottomSheetBehavior<FrameLayout>? {
        // This returns null before binding has been assigned, so closeBottomSheet and
        // openBottomSheet do nothing on the sheet at that point rather than throwing.
        if (::binding.isInitialized) {
            return BottomSheetBehavior.from(binding.bottomSheetContainer)
        }
        return null
    }

    override fun closeBottomSheet() {
        getBottomSheetBehaviour()?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun openBottomSheet(
        bottomSheetFragment: BottomSheetFragment,
        fullHeight: Boolean,
    ) {
        // Runs on Dispatchers.Default so that waiting for the map-covering UI animation does not
        // block the main thread. The fragment transaction and the sheet state change are switched
        // back to Dispatchers.Main. When there is no map-communicating fragment, the wait is
        // skipped entirely.
        CoroutineScope(Dispatchers.Default).launch {
            // Do this in the background while the map animation is going on

            // Wait for the map-covering UI animation to finish
            getCurrentMapCommunicatingFragment()?.isAnimatingMapCoveringUI?.first { !it }

            // Dismissing the fragment hides the shared bottom sheet container, so the next
            // openBottomSheet call starts again from a hidden sheet.
            bottomSheetFragment.setOnDismiss {
                closeBottomSheet()
            }

            autoRecenterTimerStateMachine.transition(
                AutoRecenterTimerStateAction.DID_START_INTERACTION
            )
            recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.TRANSITION_TO_CAMERA_NONE)
            // The child launch inherits this scope, so it only runs once the animation wait and
            // both state-machine transitions above have completed. The sheet therefore never opens
            // before the auto-recenter and recenter-button machines have moved out of camera
            // tracking.
            this.launch(Dispatchers.Main) {
                supportFragmentManager.beginTransaction()
                    .replace(binding.bottomSheetContainer.id, bottomSheetFragment)
                    .commit()
                // fullHeight true expands the sheet fully, and false stops it at half height. This
                // is set after the replace is committed, so the new fragment is the one being
                // shown.
                getBottomSheetBehaviour()?.state =
                    if (fullHeight) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
    }

    /**
     * These register every listener collected so far on mapBoxMap. They need mapBoxMap to be
     * initialised, and calling one twice registers the same listeners twice.
     */
    private fun setRotateListeners() {
        rotateListeners.forEach {
            mapBoxMap.addOnRotateListener(it)
        }
    }

    private fun setCameraMoveListeners() {
        cameraMoveListeners.forEach {
            mapBoxMap.addOnMoveListener(it)
        }
    }

    private val cameraTrackingListeners = arrayListOf<OnCameraChangeListener>()

    private fun setCameraListeners() {
        cameraTrackingListeners.forEach {
            mapBoxMap.addOnCameraChangeListener(it)
        }
    }

}
