package se.talrolor.garraro.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.os.Handler
import android.os.Looper
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.navigation.ui.utils.internal.extensions.getBitmap
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.RecenterButtonUIStateAction
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.utils.BuildTrack
import se.talrolor.garraro.data.utils.getCurrentBuildTrack
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.getCountryRegionCityFromPoint
import se.talrolor.garraro.data.utils.getRoadLabelLayerId
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.MapViewModel
import se.talrolor.garraro.ui.onboarding.MainAdapter
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.DroppedPinFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener

@AndroidEntryPoint
class MainActivity :
    Hilt_MainActivity(),
    PermissionsListener,
    RoutePlaceholderFragment.OnFragmentInteractionListener,
    RoutesRootFragment.OnItemSelectedListener,
    TabActivityCommunicator,
    MapCommunicator,
    PhoneCallHandler,
    HoldsMCImage,
    AddEmergencyContactFragment.OnAddIceFragmentListener,
    ICEListFragment.OnListFragmentInteractionListener,
    FindFriendListener,
    HasUpdateCallback,
    SetSubscribeListener,
    HoldsProfileImage,
    ImagePickedHandler,
    LifecycleObserver,
    SearchPlaceFragment.OnSearchResultSelectedListener {

    lateinit var mapViewModel: MapViewModel
    private lateinit var mapBoxMap: MapboxMap
    private var polygonAnnotationManager: PolygonAnnotationManager? = null
    private lateinit var pointAnnotationManager: PointAnnotationManager
    private lateinit var mainAdapter: MainAdapter
    private lateinit var MAPBOX_ACCESS_TOKEN: String
    private val permissionsManager = PermissionsManager(this)
    private lateinit var dashedLineManager: PolylineAnnotationManager
    private lateinit var filledLineManager: PolylineAnnotationManager
    private var isInTrackingMode = false
    var isInNavigationMode = false

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    /**
     * Trip Planner Listeners
     */
    private fun setupTripPlannerListeners() {
        mapViewModel.droppedPin.asLiveData().observe(this) {
            // A null pin means the dropped-pin flow ended: the covering UI comes back, auto
            // recentering may resume and explorer markers show again.
            if (it == null) {
                // Show tab bar, search and layer button, unless we're navigating
                if (!isInNavigationMode) {
                    // The tab bar stays hidden while navigating, but the map-covering UI and
                    // markers are still restored below.
                    animateTabBarVisibility(true)
                }
                currentMapCommunicatingFragment?.animateAllMapCoveringUI(true)
                autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_END_INTERACTION)
                explorerModeManager.setMarkersVisible(true)
            } else {
                // Returns early when a DroppedPinFragment is already in the fragment manager, so a
                // later non-null pin reuses the open sheet instead of stacking a second copy over
                // it.
                if (!supportFragmentManager.fragments.none { fragment -> fragment is DroppedPinFragment }) {
                    return@observe
                }
                navigateFullscreen(
                    DroppedPinFragment.newInstance(isInNavigationMode),
                    R.animator.none,
                    R.animator.none
                )

                // Hide tab bar, search and layer button
                currentMapCommunicatingFragment?.animateAllMapCoveringUI(false)
                animateTabBarVisibility(false)

                // Hide recenter button, stop auto recentering, hide markers
                autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_START_INTERACTION)
                // Forcing the recenter button to the camera-none state keeps it off screen while
                // the pin sheet covers the map.
                recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.TRANSITION_TO_CAMERA_NONE)
                explorerModeManager.setMarkersVisible(false)
            }
        }
    }

    /**
     * View Pager Setup
     */
    private fun setupViewPager(desiredDefaultPage: Int = 2) {
        // A page limit of 5 keeps neighbouring pages alive, so switching tabs keeps their state
        // instead of rebuilding fragments.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = mainAdapter
        // Swiping is turned off; pages change only from code, such as tab selection.
        binding.viewPager.isUserInputEnabled = false
        // Passing false jumps straight to the start page without a scroll animation; the default
        // is page index 2.
        binding.viewPager.setCurrentItem(desiredDefaultPage, false)
    }


    override fun setMapStyle() {
        MixpanelService.SuperProperty.SelectedMapStyle.setSelectedMapStyle(
            context = this,
            mapSettingsRepository.getCurrentMapType(),
            isUsingNightMode()
        )

        mapBoxMap.loadStyleUri(mapStyleManager.getCurrentMapStyleUri(this)) {
            // loadStyleUri can run again on a later style change; the isInitialized checks keep
            // each annotation manager created only once, so reloading the style never adds
            // duplicate managers.
            if (!::filledLineManager.isInitialized) {
                filledLineManager = binding.mapview.annotations.createPolylineAnnotationManager(
                    AnnotationConfig(it.getRoadLabelLayerId(), "filledLineManagerId")
                )
                filledLineManager.lineCap = LineCap.ROUND
            }
            if (!::dashedLineManager.isInitialized) {
                dashedLineManager = binding.mapview.annotations.createPolylineAnnotationManager(
                    AnnotationConfig(it.getRoadLabelLayerId(), "dashedLineManagerId")
                )
                // A dash array of 2.0 then 1.0 gives dashes twice as long as the gaps, in units of
                // line width.
                dashedLineManager.lineDasharray = listOf(2.0, 1.0)
                dashedLineManager.lineCap = LineCap.ROUND
            }

            mapManager.setupMapStyle(it, mapSettingsRepository.getCurrentMapType() == MapType.TOPOGRAPHIC)

            // Images are added again on every style load because a new style has no images from
            // the one before.
            it.addImage(
                "START_ICON",
                AppCompatResources.getDrawable(this, R.drawable.start_location_icon)!!.let {
                    // Insets of 40 on left, top and right but 0 on the bottom widen the bitmap and
                    // keep the icon's lower edge at the bottom, so a bottom-anchored icon still
                    // points at its coordinate.
                    InsetDrawable(it, 40, 40, 40, 0)
                }.getBitmap()
            )

            it.addImage(
                "MIDDLE_ICON",
                AppCompatResources.getDrawable(this, R.drawable.stop_location_icon)!!.let {
                    InsetDrawable(it, 40, 40, 40, 0)
                }.getBitmap()
            )

            it.addImage(
                "END_ICON",
                AppCompatResources.getDrawable(this, R.drawable.end_location_icon)!!.let {
                    InsetDrawable(it, 40, 40, 40, 0)
                }.getBitmap()
            )

            // The polygon manager is created only on DEBUG and FISH build tracks; on other tracks
            // polygonAnnotationManager stays null.
            if (getCurrentBuildTrack() == BuildTrack.DEBUG || getCurrentBuildTrack() == BuildTrack.FISH) {
                if (polygonAnnotationManager == null) {
                    polygonAnnotationManager = binding.mapview.annotations.createPolygonAnnotationManager()
                }
            }

            if (!::pointAnnotationManager.isInitialized) {
                pointAnnotationManager = binding.mapview.annotations.createPointAnnotationManager(
                    annotationConfig = AnnotationConfig(
                        layerId = "pointAnnotationLayerId",
                        sourceId = "pointAnnotationSourceId"
                    )
                )
                // Point annotations may overlap, so close points all stay visible instead of being
                // hidden by collision.
                pointAnnotationManager.iconAllowOverlap = true
            }

            // Layer order is set after every manager and image exists, so it covers the layers
            // created above.
            mapManager.setupMapStyleLayerOrder(it)

            // The location component is enabled inside the style callback because it needs a
            // loaded style.
            UserCameraManager.enableLocationComponent(this, binding.mapview, permissionsManager)
        }
    }

    private fun onMapReady(mapboxMap: MapboxMap) {
        mapBoxMap = mapboxMap
        binding.mapview.apply {
            logo.enabled = false
            scalebar.enabled = false
            compass.enabled = false
            // A move threshold of 8dp means small finger jitter during taps is not taken as a pan.
            gestures.getGesturesManager().moveGestureDetector.setMoveThresholdResource(R.dimen.dp_8)
        }

        // Set bounds
        mapboxMap.setBounds(CameraBoundsOptions.Builder()
            .maxPitch(65.0)
            .build())

        // Style loading runs before the listeners below are added; the style-dependent setup
        // happens later in its callback.
        setMapStyle()

        // Set country and region
        Handler(Looper.getMainLooper()).postDelayed({

            userPosition?.also { position ->
                getCountryRegionCityFromPoint(
                    MAPBOX_ACCESS_TOKEN,
                    position
                ) { country, region, city ->
                    MixpanelService.SuperProperty.Location.setLocation(this, country, region, city, position)
                }

                // The second lookup passes the device locale so names shown in the UI are
                // localized, while the first, without a locale, feeds the analytics property.
                getCountryRegionCityFromPoint(
                    MAPBOX_ACCESS_TOKEN,
                    position,
                    getLocale(this)
                ) { country, region, city ->
                    mapViewModel.setLocalizedLocation(country, region, city)
                }

                AppsFlyerService.Event.logLocation(this, position.latitude(), position.longitude())
            }

        }, 2000)

        mapBoxMap.addOnMapClickListener { point ->
            mapManager.handleMapClick(mapboxMap, point, isInTrackingMode)
            // Returning false leaves the click unconsumed, so other click listeners on the map
            // still receive it.
            false
        }
        mapBoxMap.addOnMapLongClickListener { point ->
            mapManager.handleMapLongPress(point, isInTrackingMode)
            false
        }

        mapManager.setupMapboxMap(mapboxMap)

        setRotateListeners()
        setCameraListeners()
        setCameraMoveListeners()
        setCameraZoomListeners()
        setMapRotation()

        // Setup observers for displaying/hiding content
        setupHazardsObserver()
        setupSegmentsObservers()
        setupPlacesObservers()

        // onViewportSettled runs after the same 2000 ms delay, by which time the first camera
        // moves from setup should be finished.
        Handler(Looper.getMainLooper()).postDelayed({
            onViewportSettled()
        }, 2000)

        // If in tracking mode, set the tracking state again after the delay.
        if (isInTrackingMode) {
            Handler(Looper.getMainLooper()).postDelayed({
                setUserTrackingMode()
            }, 2000)
        }
    }
}
