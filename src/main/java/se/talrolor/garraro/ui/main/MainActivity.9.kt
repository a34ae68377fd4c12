package se.talrolor.garraro.ui.main

import android.content.res.Configuration
import android.location.Location
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.bindgen.Expected
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.base.route.toNavigationRoute
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowView
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.extensions.animateHeightFromTo
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.RecenterButtonUIStateAction
import se.talrolor.garraro.data.managers.CameraMode
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.CameraAngleSetting
import se.talrolor.garraro.data.model.Segment
import se.talrolor.garraro.data.utils.getRoadLabelLayerId
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.MapViewModel
import se.talrolor.garraro.ui.onboarding.MainAdapter
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.NavigationFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener
import androidx.lifecycle.LifecycleObserver

@AndroidEntryPoint
class MainActivity : AppCompatActivity(),  LifecycleObserver, MapCommunicator,
    RoutePlaceholderFragment.OnFragmentInteractionListener,
    SearchPlaceFragment.OnSearchResultSelectedListener,
    PermissionsListener, TabActivityCommunicator, RoutesRootFragment.OnItemSelectedListener,
    AddEmergencyContactFragment.OnAddIceFragmentListener, ICEListFragment.OnListFragmentInteractionListener,
    PhoneCallHandler, HoldsMCImage, FindFriendListener, HasUpdateCallback, SetSubscribeListener, HoldsProfileImage,
    ImagePickedHandler {

    private lateinit var mapBoxMap: MapboxMap
    private val cameraZoomListeners = ArrayList<OnScaleListener>()
    private lateinit var mainAdapter: MainAdapter
    private var offRouteObserver: OffRouteObserver? = null;
    private var tabBarHeight: Int? = null
    internal lateinit var mapViewModel: MapViewModel
    private var isInTrackingMode = false
    private var isInNavigationMode = false
    @Inject lateinit var mapboxNavigation: Lazy<MapboxNavigation>
    private var routeProgressObserver: RouteProgressObserver? = null
    private var bannerInstructionObserver: BannerInstructionsObserver? = null
    private var voiceInstructionsObserver: VoiceInstructionsObserver? = null
    private var navigationLocationObserver: LocationObserver? = null
    private var routeArrowView: MapboxRouteArrowView? = null

    private fun setCameraZoomListeners() {
        // Every listener in the list is added again on each call, so calling this twice registers
        // duplicates.
        cameraZoomListeners.forEach { listener ->
            mapBoxMap.addOnScaleListener(listener)
        }
    }

    private fun updateCameraModeButton() {
        val mapCommunicatingFragment = this.currentMapCommunicatingFragment
        mapCommunicatingFragment?.updateNavigateButton()
    }

    private fun centerCameraForNavigation() {
        // Recentering is skipped entirely while tracking is PAUSED, and that includes refreshing
        // the navigate button.
        if (trackingStateMachine.currentState.value != TrackingState.PAUSED) {
            when (mapSettingsRepository.cameraAngleSetting) {
                CameraAngleSetting.CLASSIC -> {
                    UserCameraManager.setCameraForNavigation(this) {
                        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
                        recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
                    }
                }

                CameraAngleSetting.DYNAMIC -> {
                    // !false is simply true.
                    UserCameraManager.setNavigationCameraMode(!false) {
                        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
                        recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
                    }
                }

                else -> {
                    // do nothing
                }
            }


            // This assumes the adapter's fragment at index 2 is a RootFragment. The cast throws if
            // it is not, and the button only updates when the showing fragment is a
            // NavigationFragment.
            val result = mainAdapter.fragments[2] as RootFragment
            val navFragment = result.getShowingFragment() as? NavigationFragment
            navFragment?.updateNavigateButton()
        }

    }

    private fun unregisterMapboxNavigationObservers() {
        // The check guards the lateinit injected field. get() can then create the Lazy
        // MapboxNavigation instance even when nothing was ever registered.
        if (::mapboxNavigation.isInitialized) {
            routeProgressObserver?.let {
                mapboxNavigation.get()?.unregisterRouteProgressObserver(it)
                routeProgressObserver = null
            }

            bannerInstructionObserver?.let {
                mapboxNavigation.get()?.unregisterBannerInstructionsObserver(it)
                bannerInstructionObserver = null
            }

            voiceInstructionsObserver?.let {
                mapboxNavigation.get()?.unregisterVoiceInstructionsObserver(it)
                voiceInstructionsObserver = null
            }

            navigationLocationObserver?.let {
                mapboxNavigation.get()?.unregisterLocationObserver(it)
                navigationLocationObserver = null
            }

            offRouteObserver?.let {
                mapboxNavigation.get()?.unregisterOffRouteObserver(it)
                offRouteObserver = null
            }

            // The routes observer is always unregistered, even if it was never registered, because
            // no field tracks it.
            mapboxNavigation.get()?.unregisterRoutesObserver(
                UserCameraManager.navigationCameraRoutesObserver
            )

        }
    }

    override fun startNavigation(
        routeProgressObserver: RouteProgressObserver,
        bannerInstructionObserver: BannerInstructionsObserver,
        voiceInstructionsObserver: VoiceInstructionsObserver,
        adjustCamera: Boolean,
        locationObserver: LocationObserver,
        offRouteObserver: OffRouteObserver
    ) {
        try {

            if (adjustCamera) {
                when (mapSettingsRepository.cameraAngleSetting) {
                    CameraAngleSetting.CLASSIC -> {
                        UserCameraManager.setCameraForNavigation(this)
                    }

                    CameraAngleSetting.DYNAMIC -> {
                        UserCameraManager.setupNavigationCamera(this)
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            // A new arrow view is built on every call and replaces the old one. The arrows are
            // drawn above the road label layer of the current style.
            this.routeArrowView = MapboxRouteArrowView(
                RouteArrowOptions
                    .Builder(this)
                    .withAboveLayerId(mapBoxMap.style.getRoadLabelLayerId())
                    .build()
            )

            this.isInNavigationMode = true
            mapManager.updateLineStylesForNavigation(true)

            // Any observers left from an earlier startNavigation are unregistered before the new
            // ones are stored, so a repeated call never leaves two sets registered with navigation
            // at once.
            unregisterMapboxNavigationObservers()

            this.routeProgressObserver = routeProgressObserver
            this.bannerInstructionObserver = bannerInstructionObserver
            this.voiceInstructionsObserver = voiceInstructionsObserver
            this.offRouteObserver = offRouteObserver
            // Wraps the caller's observer so it can be registered and unregistered with navigation
            this.navigationLocationObserver = object : LocationObserver {
                override fun onNewRawLocation(rawLocation: Location) {
                    locationObserver.onNewRawLocation(rawLocation)
                }

                override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
                    locationObserver.onNewLocationMatcherResult(locationMatcherResult)
                }
            }
            // start navigation UI logic


                val routePreviewState =   mapViewModel.routePreviewState.value as? TripPlannerManager.RoutePreviewState.Success
            // If the preview state is not Success, or it has no directions route, route is null
            // and the block below is skipped. Navigation mode, line styles and the arrow view are
            // still set, but no observers are registered and no trip session starts.
            val route =
                routePreviewState?.routePreview?.directionsRoute?.toNavigationRoute(
                    RouterOrigin.Custom()
                )
                    route?.let {
                        mapboxNavigation.get()?.let { mapboxNavigationNone ->
                            mapboxNavigationNone.setNavigationRoutes(listOf(it))
                            // Passing null here clears the reroute controller, so leaving the
                            // route does not fetch a new one; offRouteObserver is the only way to
                            // learn about it.
                            mapboxNavigationNone.setRerouteController(null)

                            mapboxNavigationNone.registerRouteProgressObserver(
                                routeProgressObserver
                            )
                            mapboxNavigationNone.registerBannerInstructionsObserver(
                                bannerInstructionObserver
                            )
                            mapboxNavigationNone.registerVoiceInstructionsObserver(
                                voiceInstructionsObserver
                            )
                            mapboxNavigationNone.registerOffRouteObserver(
                                offRouteObserver
                            )
                            mapboxNavigationNone.registerRoutesObserver(
                                UserCameraManager.navigationCameraRoutesObserver
                            )
                            // The non-null assertion holds because the wrapper is assigned a few
                            // lines above in this same call.
                            mapboxNavigationNone.registerLocationObserver(navigationLocationObserver!!)
                            mapboxNavigationNone.startTripSession()
                        }
                    }


        } catch (e: Exception) {

        }
    }

    override fun updateRouteArrowOnRouteProgress(routeArrow: Expected<InvalidPointError, UpdateManeuverArrowValue>) {
        // When the style is not loaded, or no arrow view exists yet because navigation never
        // started, the update is dropped without any error.
        mapBoxMap.style?.let {
            routeArrowView?.renderManeuverUpdate(
                it,
                routeArrow
            )
        }
    }

    override fun clearRouteArrows(clearValue: ClearArrowsValue) {
        mapBoxMap.style?.let {
            routeArrowView?.render(
                it,
                clearValue
            )
        }
    }

    override fun setUserTrackingMode() {
        this.isInTrackingMode = true
        UserCameraManager.setCameraForTracking(this) {
            autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
            recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
        }
        updateCameraModeButton()
    }

    override fun animateTabBarVisibility(visible: Boolean) {

        // The height is captured on the first call and reused as the target for later expand
        // animations. If the bar is not laid out yet, the captured value is 0.
        if (tabBarHeight == null) {
            tabBarHeight = binding.bottomBar.height
        }

        // If the bar's current visibility already matches the request, nothing happens. A bar that
        // is INVISIBLE counts as hidden, but because the check below looks only for GONE, it is
        // never expanded.
        if ((binding.bottomBar.visibility == View.VISIBLE) == visible) return

        if (visible) {
            if (binding.bottomBar.visibility == View.GONE) {
                // The bar animates from 0 up to the captured height over 250 ms.
                binding.bottomBar.animateHeightFromTo(0, tabBarHeight!!, 250)
            }
        } else {
            // During navigation the bar is hidden at once, without any animation.
            if (isInNavigationMode) {
                binding.bottomBar.visibility = View.GONE
                return
            }
            if (binding.bottomBar.visibility == View.VISIBLE) {
                binding.bottomBar.animateHeightFromTo(tabBarHeight!!, 0, 250)
            }
        }


    }

    private fun fitCameraToSegment(segment: Segment) {

        val coordinates = segment.polyline.coordinates()
        // Padding is given in the order top, left, bottom, right, in pixels, and leaves space for
        // the overlays that sit over the map. For orientations other than landscape or portrait,
        // the camera is not moved at all.
        val edgeInsets = when(this.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                EdgeInsets(120.0, 150.0, 500.0, 150.0)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                EdgeInsets(550.0, 200.0, 750.0, 300.0)
            }
            else -> {
                null
            }
        }?: return

        // The last two arguments are bearing null and pitch 0.0, so the segment is framed with a
        // flat camera.
        val cameraOptions = mapBoxMap.cameraForCoordinates(coordinates,
            edgeInsets,
        null,
            0.0)

        // Moving the camera and changing the camera mode run on the UI thread, so this can be
        // called from other threads. Setting the mode to NONE stops user tracking from pulling the
        // camera away from the fitted segment.
        this.runOnUiThread {
            mapBoxMap.easeTo(cameraOptions, mapAnimationOptions {
                duration(700)
            }
            )
            UserCameraManager.changeCameraMode(CameraMode.NONE,this)
            updateCameraModeButton()
        }


    }
}
