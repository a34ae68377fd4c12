package se.talrolor.garraro.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.addOnRotateListener
import com.mapbox.maps.toCameraOptions
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.RecenterButtonUIStateAction
import se.talrolor.garraro.data.managers.CameraMode
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.getUserHashNeighborsAndCenter
import se.talrolor.garraro.data.utils.rotateCamera
import se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.MapCommunicatingFragment
import se.talrolor.garraro.ui.map.MapViewModel
import se.talrolor.garraro.ui.onboarding.MainAdapter
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener
import se.talrolor.garraro.ui.socialfeed.SocialFeedFragment

/**
 * Main Activity hosting the map and the ViewPager driven by the bottom navigation bar.
 */
@AndroidEntryPoint
class MainActivity : AppCompatActivity(),
    PermissionsListener,
    RoutePlaceholderFragment.OnFragmentInteractionListener,
    RoutesRootFragment.OnItemSelectedListener,
    TabActivityCommunicator, MapCommunicator, PhoneCallHandler, HoldsMCImage,
    AddEmergencyContactFragment.OnAddIceFragmentListener,
    ICEListFragment.OnListFragmentInteractionListener,
    FindFriendListener, HasUpdateCallback, SetSubscribeListener, HoldsProfileImage,
    ImagePickedHandler, LifecycleObserver, SearchPlaceFragment.OnSearchResultSelectedListener {

    // ViewModels for managing UI state and data
    private lateinit var mapViewModel: MapViewModel
    private lateinit var firestoreViewModel: FirestoreViewModel
    private lateinit var activityViewModel: ActivityFeedViewModel
    
    private lateinit var mainAdapter: MainAdapter
    
    private var isInNavigationMode = false
    private var isInTrackingMode = false
    
    private var shouldSetWaypointNames = false
    private lateinit var mapBoxMap : MapboxMap
    private val rotateListeners = ArrayList<OnRotateListener>()
    
    private fun getCurrentMapCommunicatingFragment(): MapCommunicatingFragment? {
        // Index 2 is the map tab in the bottom bar mapping; its child fragments are searched only
        // once that root fragment is attached, otherwise null is returned.
        if((mainAdapter.fragments[2] as RootFragment).isAdded) {
            return (mainAdapter.fragments[2] as RootFragment).childFragmentManager.fragments
                .firstOrNull(fun(it: Any): Boolean {
                    return it is MapCommunicatingFragment
                }) as? MapCommunicatingFragment
        }
        return null
    }

    
    override fun getUserPosition(): Point? {
        return UserCameraManager.latestLocation
    }
    
    override fun getCenterPoint(offsetX: Double, offsetY: Double): Point {
        // The offset is applied in screen pixels around the current center, so the result moves
        // with zoom: the same 100 px is a larger distance when zoomed out.
        val currentCameraCenterScreenPoint = mapBoxMap.pixelForCoordinate(mapBoxMap.cameraState.center)
        return mapBoxMap.coordinateForPixel(
            ScreenCoordinate(
                currentCameraCenterScreenPoint.x + offsetX,
                currentCameraCenterScreenPoint.y + offsetY
            )
        )
    }
    
    override fun getCoordinateForPixel(x: Double, y: Double): Point {
        return mapBoxMap.coordinateForPixel(ScreenCoordinate(x, y))
    }
    
    override fun animateCameraToPoint(
        point: Point,
        padding: EdgeInsets,
        duration: Long,
        onEndCallback: (() -> Unit)?
    ) {
        val cameraPosition = mapBoxMap.cameraState.toCameraOptions().toBuilder()
            .center(point)
            .padding(padding)
            .build()
        // Any programmatic camera move first drops the follow mode so location updates do not pull
        // the camera back during the flight, and the mode button is refreshed to match.
        UserCameraManager.changeCameraMode(CameraMode.NONE, this)
        updateCameraModeButton()
        mapBoxMap.flyTo(cameraPosition, MapAnimationOptions.Builder().duration(duration)
            .animatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The caller's callback runs before onViewportSettled, both only after the fly
                    // animation ends.
                    onEndCallback?.invoke()
                    onViewportSettled()
                }
            }).build())
    }

    override fun animateCameraToSearchResultPoint(
        point: Point,
        padding: EdgeInsets,
        boundingBox: BoundingBox?,
        duration: Long,
        onEndCallback: (() -> Unit)?
    ) {
        // The camera fitted to the bounding box is used only for its zoom; the center still comes
        // from point, and bearing and pitch are reset to 0 below.
        val computedCamera = boundingBox?.let { box ->
            mapBoxMap.cameraForCoordinateBounds(
                CoordinateBounds(box.southwest(), box.northeast()),
                padding,
                0.0,
                0.0
            )
        }
        // With no bounding box the search result is shown at zoom 15; a box that only fits below
        // zoom 2 is clamped up to 2 so the camera never pulls out further than that.
        val targetZoom = computedCamera?.zoom?.coerceAtLeast(2.0) ?: 15.0

        val cameraPosition = mapBoxMap.cameraState.toCameraOptions().toBuilder()
            .center(point)
            .padding(padding)
            .zoom(targetZoom)
            .bearing(0.0)
            .pitch(0.0)
            .build()

        UserCameraManager.changeCameraMode(CameraMode.NONE, this)
        updateCameraModeButton()
        mapBoxMap.flyTo(
            cameraPosition,
            MapAnimationOptions.Builder()
                .duration(duration)
                .animatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onEndCallback?.invoke()
                        onViewportSettled()
                    }
                })
                .build()
        )
    }
    
    override fun getCurrentZoomLevel(): Double {
        return mapBoxMap.cameraState.zoom
    }
    
    override fun setCameraOptions(cameraOptions: CameraOptions) {
        UserCameraManager.changeCameraMode(CameraMode.NONE, this)
        updateCameraModeButton()
        mapBoxMap.setCamera(cameraOptions)
        // setCamera is instant, so the viewport is settled right after both state machines have
        // moved to the no-camera-mode state.
        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.TRANSITION_TO_CAMERA_NONE)
        recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.TRANSITION_TO_CAMERA_NONE)
        onViewportSettled()
    }
    
    override fun getMainMapCameraState(): CameraState {
        return mapBoxMap.cameraState
    }
    
    /**
     * Counts as following when tracking is on or the route-line remove button is showing; a null
     * LiveData value counts as not showing.
     */
    override fun getIsInTrackingOrFollowRouteLine() = (isInTrackingMode || mapViewModel.shouldShowRemoveBtn.value == true)
    
    private fun hideActionBar() {
        supportActionBar?.hide()
    }
    
    private fun getCurrentUserLocationWaypoint(): WaypointModel {
        return WaypointModel(getString(R.string.current_location), getUserPosition())
    }
    
    override fun addUserLocationWaypointAsStart() {
        // The start waypoint carries its own current-location name, so automatic waypoint naming
        // is turned off.
        shouldSetWaypointNames = false
        mapViewModel.addStartWaypointToRoutePreview(getCurrentUserLocationWaypoint())
    }

    override fun getUserNeighborsAndCenter(precision: Int): ArrayList<String> {
        return getUserHashNeighborsAndCenter(precision)
    }

    private fun getClosestCoordinate(coordinates : ArrayList<Point>) : Point? {
        val userLocation = UserCameraManager.latestLocation
        return userLocation?.let { userLoc ->
            val sorted = coordinates.sortedBy {
                Math.hypot(it.latitude() - userLoc.latitude(), it.longitude() - userLoc.longitude())
            }
            sorted.getOrNull(0)
        }
    }

    override fun setRotationListener(listener: OnRotateListener) {
        // Listeners registered before the map exists are queued in rotateListeners instead of
        // being added directly.
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.addOnRotateListener(listener)
        } else {
            // Map not ready yet; keep the listener until it is
            rotateListeners.add(listener)
        }
    }

    override fun getMapRotation(): Double {
        return mapBoxMap.cameraState.bearing
    }

    override fun setMapRotation() {
        // During navigation the follow mode is dropped first, otherwise the heading-following
        // camera would override the reset to north.
        if (isInNavigationMode) {
            UserCameraManager.changeCameraMode(CameraMode.NONE, this)
        }
        // Rotates to bearing 0 over 1000 ms.
        rotateCamera(
            mapBoxMap,
            1000,
            0.0
        )
        updateCameraModeButton()
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Force refresh all fragments in ViewPager
        val currentPosition = binding.viewPager.currentItem
        // Jumping to page 0 and back to the same page makes the ViewPager rebuild the current page
        // after a configuration change; without the detour, setting the same item does nothing.
        binding.viewPager.setCurrentItem(0, false)
        binding.viewPager.setCurrentItem(currentPosition, false)
        val isInNavigationOrTracking = isInNavigationMode || isInTrackingMode
        // Navigation and tracking both restore a heading-following camera; any other state passes
        // null.
        val currentCameraMode = if(isInNavigationOrTracking) CameraMode.FOLLOW_WITH_HEADING else null
        UserCameraManager.updateCameraOnConfigurationChange(this, currentCameraMode) {
            // Both recenter state machines and the navigate button are updated only in the
            // callback run once the camera has been updated.
            autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
            recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
            getCurrentMapCommunicatingFragment()?.updateNavigateButton()
        }
    }
    
    private fun setupLoadingScreen() {
        // Consume touch events during loading to prevent interaction
        binding.loadingScreen.root.setOnTouchListener { _, _ ->
            // Consume all touch events while loading screen is visible
            return@setOnTouchListener true
        }
    }

    private fun initBottomBar() {
        // The map tab is selected before the listener is attached, so the initial selection
        // bypasses the tracking check.
        binding.bottomBar.selectedItemId = R.id.mapTab

        binding.bottomBar.setOnItemSelectedListener { item ->
            if(trackingStateMachine.isTracking()) return@setOnItemSelectedListener false
            // Tab order fixes the ViewPager pages: deal 0, routes 1, map 2, friends 3, profile 4.
            when (item.itemId) {
                R.id.dealTab -> binding.viewPager.setCurrentItem(0, false)

                R.id.routeTab -> binding.viewPager.setCurrentItem(1, false)

                R.id.mapTab -> binding.viewPager.setCurrentItem(2, false)

                R.id.friendsTab -> binding.viewPager.setCurrentItem(3, false)

                R.id.profileTab -> {
                    binding.viewPager.setCurrentItem(4, false)
                }

                else -> return@setOnItemSelectedListener false
            }
            // Returning true lets the bottom bar mark the item as selected; unknown items return
            // false.
            true
        }

        binding.bottomBar.setOnItemReselectedListener {
            // Reselecting the active tab scrolls the social feed to the top; other fragments
            // ignore it.
            val currentFragment = getCurrentRootFragment()
            if (currentFragment is SocialFeedFragment)
                currentFragment.scrollToTop()
        }
        
        setupTabBadges()
    }
    
    private fun setupTabBadges() {
        // Create badges for the tabs at positions 3 and 0
        addBadgeToTabAt(3)
        addBadgeToTabAt(0)
        
        // Observe badge count from FirestoreViewModel
        firestoreViewModel.badgeCount.observe(this) { count ->
            updateTabBadgeAt(3, count!!)
        }
        
        // Observe badge count from ActivityFeedViewModel
        activityViewModel.badgeCount.observe(this) { count ->
            updateTabBadgeAt(0, count!!)
        }
    }
}
