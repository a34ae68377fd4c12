package se.talrolor.garraro.ui.main

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.geojson.LineString
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnRotateListener
import com.mapbox.maps.plugin.gestures.removeOnScaleListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.core.MapboxNavigation
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.RiderState
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.machines.RiderStateMachine
import se.talrolor.garraro.data.managers.TripPlannerManager.RoutePreviewState
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.utils.BuildTrack
import se.talrolor.garraro.data.utils.animateToUser
import se.talrolor.garraro.data.utils.currentBuildTrack
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.MapViewModel
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener

@AndroidEntryPoint
class MainActivity : AppCompatActivity(),
    PermissionsListener, RoutePlaceholderFragment.OnFragmentInteractionListener,
    RoutesRootFragment.OnItemSelectedListener,
    TabActivityCommunicator, MapCommunicator, PhoneCallHandler, HoldsMCImage,
    AddEmergencyContactFragment.OnAddIceFragmentListener,
    ICEListFragment.OnListFragmentInteractionListener,
    FindFriendListener,
    HasUpdateCallback, SetSubscribeListener, HoldsProfileImage, ImagePickedHandler,
    LifecycleObserver, SearchPlaceFragment.OnSearchResultSelectedListener {

    private var isInNavigationMode = false
    private lateinit var mapBoxMap : MapboxMap
    lateinit var mapViewModel : MapViewModel

    @Inject
    lateinit var mapboxNavigation: Lazy<MapboxNavigation>

    private lateinit var polygonAnnotationManager: PolygonAnnotationManager

    // Listeners registered before the map is ready, kept until it can take them
    private val rotateListeners = ArrayList<OnRotateListener>()
    private val cameraMoveListeners = ArrayList<OnMoveListener>()
    private val cameraTrackingListeners = ArrayList<OnCameraChangeListener>()
    private val cameraZoomListeners = ArrayList<OnScaleListener>()

    /**
     * Listeners set before the map exists are buffered here and attached once the map is ready;
     * afterwards they go straight to the map.
     */
    override fun setCameraMoveListener(listener: OnMoveListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.addOnMoveListener(listener)
        } else {
            cameraMoveListeners.add(listener)
        }
    }

    override fun setCameraTrackingListener(listener: OnCameraChangeListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.addOnCameraChangeListener(listener)
        } else {
            cameraTrackingListeners.add(listener)
        }
    }

    override fun setCameraZoomListener(listener: OnScaleListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.addOnScaleListener(listener)
        } else {
            cameraZoomListeners.add(listener)
        }
    }

    /**
     * Before the map exists, removal only drops the listener from the pending list, so it will
     * never be attached.
     */
    override fun removeCameraZoomListener(listener: OnScaleListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.removeOnScaleListener(listener)
        } else {
            cameraZoomListeners.remove(listener)
        }
    }

    override fun removeCameraMoveListener(listener: OnMoveListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.removeOnMoveListener(listener)
        } else {
            cameraMoveListeners.remove(listener)
        }
    }

    override fun removeRotationListener(listener: OnRotateListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.removeOnRotateListener(listener)
        } else {
            rotateListeners.remove(listener)
        }
    }

    override fun removeCameraTrackingListener(listener: OnCameraChangeListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.removeOnCameraChangeListener(listener)
        } else {
            cameraTrackingListeners.remove(listener)
        }
    }

    override fun goToUser() {
        // Animates over 1000 ms. Throws UninitializedPropertyAccessException if the map has not
        // been set yet.
        mapBoxMap.animateToUser(1000)
    }

    override fun finishNavigationMode() {
        // Navigation stops only when the injected Lazy field has been set. Calling get() creates
        // the MapboxNavigation instance if nothing has created it yet.
        if (::mapboxNavigation.isInitialized) {
            mapboxNavigation.get()?.stopTripSession()
            clearRoute()
            unregisterMapboxNavigationObservers()
        }
        // The camera is reset only once the map exists, because the location check reads the map
        // view.
        if (::mapBoxMap.isInitialized) {
            // Only reset the camera when the user location is shown
            if (binding.mapview.location.enabled) {
                UserCameraManager.resetCameraToTrackingModeNone(this)
                UserCameraManager.removeNavigationCamera(this)
            }
        }
    }

    override fun toggleNavigationCamera(active: Boolean) {
        // The navigation camera is set up only when both flags are true. Otherwise it is removed,
        // and if still navigating the plain navigation camera is applied instead.
        if (isInNavigationMode && active) {
            UserCameraManager.setupNavigationCamera(this)
        } else {
            UserCameraManager.removeNavigationCamera(this)
            if (isInNavigationMode) {
                UserCameraManager.setCameraForNavigation(this)
            }
        }
        // The mode button is refreshed on every call, so it follows whichever branch ran.
        updateCameraModeButton()
    }

    override fun hasDrivableRoute(): Boolean {
        // True only for a Success preview state. Every other state, including null, gives false.
        return (mapViewModel.routePreviewState.value as? RoutePreviewState.Success)?.run {
            true
        } ?: run {
            false
        }
    }

    // Sets up the different route listeners for drawing routes and hazards and to prevent
    // changes to camera when in navigation mode
    private fun setupRouteListeners() {
        // This collector runs on Default. A Success state draws the route on Main after 400 ms,
        // while any other state clears the route directly from this coroutine.
        CoroutineScope(Dispatchers.Default).launch {
            mapViewModel.routePreviewState
                .collectLatest { state ->
                    when (state) {
                        is RoutePreviewState.Success -> {
                            // Draw the line on the map
                            launch(Dispatchers.Main) {
                                delay(400)
                                drawRoute()
                            }
                        }
                        else -> {
                            clearRoute()
                        }
                    }
                }
        }

        CoroutineScope(Dispatchers.Default).launch {
            // Hazards are redrawn on every route settings emission.
            mapViewModel.routeSettings.collectLatest {
                drawHazards()
            }
        }

        mapViewModel.polylineForCamera.asLiveData().observe(this) { polyline ->
            if(isInNavigationMode) return@observe
            polyline?.run {
                // Precision 6 means the coordinates were encoded scaled by 1e6. For example, a
                // latitude of 59.329323 is stored as 59329323.
                fitCameraToRoute(ArrayList(LineString.fromPolyline(this, 6).coordinates()))
            }
        }


        // If build is Debug or fish draw hazard polygons
        if(currentBuildTrack == BuildTrack.DEBUG || currentBuildTrack == BuildTrack.FISH) {
            // Hazard polygons are only shown in these build tracks.
            mapViewModel.hazardPolygons.observe(this, Observer {
                // Ignore until the annotation manager has been created
                if(!::polygonAnnotationManager.isInitialized) return@Observer

                // Remove previous polygons
                polygonAnnotationManager.deleteAll()

                // If not polygons ignore
                if(it == null) return@Observer

                // Each polygon is coloured by the rider state at the moment it is created.
                // Polygons already drawn are not recoloured when the state changes, only on the
                // next emission. Opacity 0.2 keeps the map visible underneath.
                for(polygon in it) {
                    polygonAnnotationManager.create(
                        PolygonAnnotationOptions()
                            .withGeometry(polygon)
                            .withFillColor(when(RiderStateMachine.currentState.value) {
                                RiderState.STATIONARY -> getColor(R.color.systemGray)
                                RiderState.RIDING -> getColor(R.color.colorPrimary)
                            })
                            .withFillOpacity(0.2)
                    )
                }
            })
        }
    }

}
