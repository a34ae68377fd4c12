/*
 * Keeps one map's camera and user location puck in step with the user's position, heading and ride
 * state, switching between free browsing, tracking and turn-by-turn navigation framing.
 * enableLocationComponent must run first: it stores the MapView and registers listeners that
 * record latestLocation and latestBearing and recentre or rotate the camera according to
 * cameraMode. The tracking and navigation setters and changeCameraMode build padding from screen
 * size and orientation and animate through updatePadding or easeTo, swapping between a circle puck
 * and an arrow puck as tracked by hasArrowIcon. setupNavigationCamera hands framing to a Mapbox
 * viewport data source, which is fed by the routes observer, route progress and location
 * callbacks, and removeNavigationCamera hands framing back.
 */
package se.talrolor.garraro.data.managers

import android.animation.Animator
import android.app.Activity
import android.content.res.Configuration
import android.location.Location
import androidx.appcompat.content.res.AppCompatResources
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.ui.maps.camera.NavigationCamera
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.transition.TransitionEndListener
import se.talrolor.garraro.R
import se.talrolor.garraro.data.utils.getScreenSize

/**
 * As an object, all state here is process-wide and shared by every caller; it holds the MapView
 * most recently passed to enableLocationComponent.
 */
object UserCameraManager {

    /**
     * Tracking and navigation framing both use this zoom and pitch; DEFAULT_ZOOM is the zoomed-out
     * level restored when a ride ends.
     */
    private const val TRACKING_ZOOM = 16.0
    private const val DEFAULT_ZOOM = 9.5
    private const val TRACKING_PITCH = 45.0

    /**
     * Set only by the indicator position listener; while null, changeCameraMode skips its
     * animation and updatePadding neither recentres nor applies a requested camera mode.
     */
    var latestLocation: Point? = null
    /**
     * Null until the first bearing callback; the tracking and navigation setters then pass a null
     * bearing, which updatePadding leaves unapplied.
     */
    var latestBearing: Double? = null
    private var mapView: MapView? = null
    /**
     * Read by the indicator listeners on every update: NONE leaves the camera alone, FOLLOW
     * recentres, and FOLLOW_WITH_HEADING also rotates to the bearing.
     */
    var cameraMode = CameraMode.FOLLOW
    /**
     * Chooses the padding fractions in getCorrectPaddingForTrackingMode and whether
     * removeNavigationCamera restores navigation framing.
     */
    var rideMode = RideMode.NONE
    var navigationCameraMode = NavigationCameraMode.FOLLOW

    /**
     * True while the arrow puck is installed, so setArrowUserPuck and setUserCircle skip
     * rebuilding a puck that is already showing.
     */
    private var hasArrowIcon = false

    //Navigation camera
    private var latestNavigationCameraRoute: DirectionsRoute? = null
    /**
     * Both are non-null only between setupNavigationCamera and removeNavigationCamera; while the
     * data source exists, changeCameraMode leaves the puck alone.
     */
    private var viewportDataSource: MapboxNavigationViewportDataSource? = null
    private var navigationCamera: NavigationCamera? = null

    /**
     * Keeps the first route so a later setupNavigationCamera can seed a new data source with it;
     * an empty route list clears both the stored route and the data source's route data before
     * re-evaluating.
     */
    val navigationCameraRoutesObserver =
        RoutesObserver { routes ->
            if (routes.routes.isNotEmpty()) {
                latestNavigationCameraRoute = routes.routes.first()
                viewportDataSource?.onRouteChanged(routes.routes.first())
                viewportDataSource?.evaluate()
            } else {
                latestNavigationCameraRoute = null
                viewportDataSource?.clearRouteData()
                viewportDataSource?.evaluate()
            }
        }



    /**
     * Stores the MapView for all later calls even when permission is missing, then either installs
     * the pulsing circle puck and registers the listeners or asks the permissions manager to
     * request location permission.
     */
    fun enableLocationComponent(
        activity: Activity,
        mapView: MapView,
        permissionsManager: PermissionsManager
    ) {
        this.mapView = mapView
        if (PermissionsManager.areLocationPermissionsGranted(activity)) {
            val locationComponentPlugin = mapView.location
            locationComponentPlugin.updateSettings {
                this.enabled = true
                this.pulsingEnabled = true
                this.pulsingColor = activity.getColor(R.color.colorPrimary)

                this.locationPuck = LocationPuck2D(
                    topImage = AppCompatResources.getDrawable(
                        activity,
                        R.drawable.ic_location_indicator
                    )
                )
            }
            // The circle was just installed, so the flag must be cleared or setArrowUserPuck would
            // skip installing the arrow later.
            hasArrowIcon = false
            // The camera follows the indicator only when cameraMode is not NONE and no user
            // gesture animation is running, so a pan or pinch is not overridden while it is in
            // progress.
            locationComponentPlugin.addOnIndicatorPositionChangedListener {
                latestLocation = it
                if (cameraMode != CameraMode.NONE && !mapView.getMapboxMap().isUserAnimationInProgress()) {
                    mapView.getMapboxMap().setCamera(
                        CameraOptions.Builder()
                            .center(it)
                            .build()
                    )
                }
            }

            // The bearing is stored in every mode for later use by changeCameraMode and the
            // setters, but the map rotates only in FOLLOW_WITH_HEADING.
            locationComponentPlugin.addOnIndicatorBearingChangedListener {
                latestBearing = it
                if (cameraMode == CameraMode.FOLLOW_WITH_HEADING && !mapView.getMapboxMap().isUserAnimationInProgress()) {
                    mapView.getMapboxMap().setCamera(
                        CameraOptions.Builder()
                            .bearing(it)
                            .build()
                    )
                }
            }

        } else {
            // No listeners are registered in this branch, so latestLocation stays null until this
            // method runs again with permission granted.
            permissionsManager.requestLocationPermissions(activity)
        }
    }


    /**
     * Acts only once a MapView is stored and only while the data source or camera is missing, so
     * repeated calls are ignored until removeNavigationCamera clears them.
     */
    fun setupNavigationCamera(activity: Activity) {
        if ((viewportDataSource == null || navigationCamera == null) && mapView != null) {

            viewportDataSource =
                MapboxNavigationViewportDataSource(mapView!!.getMapboxMap())

            // Seeds the viewport with the last known point; with no fix yet, latitude and
            // longitude fall back to 0.0.
            val newLocation =
                Location("latestLocation").apply {
                    latitude = latestLocation?.latitude() ?: 0.0
                    longitude = latestLocation?.longitude() ?: 0.0

                }
            viewportDataSource?.onLocationChanged(newLocation)

            // Replays a route that the observer received before this data source existed.
            if(latestNavigationCameraRoute != null){
                viewportDataSource?.onRouteChanged(latestNavigationCameraRoute!!)
            }

            viewportDataSource?.evaluate()
            navigationCamera =
                NavigationCamera(
                    mapView!!.getMapboxMap(),
                    mapView!!.camera,
                    viewportDataSource!!
                )
            // Paddings are set before following is requested, so the first following transition
            // already uses the orientation-specific insets.
            viewportDataSource?.followingPadding =
                getCorrectFollowPaddingForNavigationCamera(activity)
            viewportDataSource?.overviewPadding =
                getCorrectOverviewPaddingForNavigationCamera(activity)
            setArrowUserPuck(activity)
            navigationCameraMode = NavigationCameraMode.FOLLOW
            navigationCamera?.requestNavigationCameraToFollowing()
            rideMode = RideMode.NAVIGATING
        }
    }

    /**
     * Tears down the navigation camera but leaves rideMode untouched, so an active navigation ride
     * falls back to the ordinary navigation framing from setCameraForNavigation, and
     * changeCameraMode manages the puck again.
     */
    fun removeNavigationCamera(activity: Activity) {
        viewportDataSource?.clearRouteData()
        viewportDataSource = null
        navigationCamera?.resetFrame()
        navigationCamera = null
        when (rideMode) {
            RideMode.NONE -> {}
            RideMode.TRACKING -> {}
            RideMode.NAVIGATING -> {
                setCameraForNavigation(activity)
            }
        }
    }

    /**
     * Does nothing before setupNavigationCamera. The recentre callback runs only when the
     * following transition ends without being cancelled, since the listener's flag is true for a
     * cancelled transition; overview requests take no callback.
     */
    fun setNavigationCameraMode(follow: Boolean, onRecenterEndCallback: (() -> Unit)? = null) {
        if (navigationCamera != null) {
            if (follow) {
                navigationCameraMode = NavigationCameraMode.FOLLOW
                navigationCamera?.requestNavigationCameraToFollowing(
                    transitionEndListener = TransitionEndListener {
                        if (!it) {
                            onRecenterEndCallback?.invoke()
                        }
                    })
            } else {
                navigationCameraMode = NavigationCameraMode.OVERVIEW
                navigationCamera?.requestNavigationCameraToOverview()
            }
        }
    }

    /**
     * Eases over 350 ms only when a location, a bearing and a map are all available; otherwise the
     * mode is still stored and the indicator listeners apply it on their next update. Padding
     * comes from the current rideMode.
     */
    fun changeCameraMode(
        cameraMode: CameraMode,
        activity: Activity,
        onRecenterEndCallback: (() -> Unit)? = null,
    ) {
        if (cameraMode != CameraMode.NONE && latestLocation != null && latestBearing != null && mapView != null && mapView!!.getMapboxMap() != null) {
            val cameraOptions = CameraOptions.Builder()
                .center(latestLocation!!)
                .bearing(
                    when (cameraMode) {
                        // A null bearing in FOLLOW leaves the current map rotation unchanged.
                        CameraMode.FOLLOW_WITH_HEADING -> latestBearing!!
                        else -> null
                    }
                )
                .padding(
                    getCorrectPaddingForTrackingMode(
                        rideMode,
                        activity
                    )
                )
                .build()
            mapView!!.getMapboxMap().easeTo(
                cameraOptions,
                MapAnimationOptions.Builder().duration(350)
                    .animatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {

                        }

                        override fun onAnimationEnd(p0: Animator) {
                            onRecenterEndCallback?.invoke()
                        }

                        override fun onAnimationCancel(p0: Animator) {}

                        override fun onAnimationRepeat(p0: Animator) {}
                    })
                    .build()
            )
        }
        // NONE also idles the navigation camera so that it stops reframing the map.
        if (cameraMode == CameraMode.NONE) {
            navigationCameraMode = NavigationCameraMode.NONE
            navigationCamera?.requestNavigationCameraToIdle()
        }
        this.cameraMode = cameraMode
        // During navigation the puck stays as setupNavigationCamera set it.
        if (viewportDataSource == null) {
            setCorrectUserPuck(activity)
        }
    }

    /**
     * Sets cameraMode to FOLLOW and flies over 700 ms to a flat, north-up view at DEFAULT_ZOOM
     * with zero padding. rideMode must become NONE before setUserCircle, which swaps the puck only
     * when no ride is active.
     */
    fun resetCameraToTrackingModeNone(activity: Activity) {
        cameraMode = CameraMode.FOLLOW
        updatePadding(
            activity,
            EdgeInsets(0.0, 0.0, 0.0, 0.0),
            pitch = 0.0,
            zoom = DEFAULT_ZOOM,
            CameraMode.FOLLOW,
            bearing = 0.0,
            duration = 700
        )
        rideMode = RideMode.NONE
        setUserCircle(activity)
    }

    /**
     * Installs the arrow before the flight, and TRACKING padding is used even though rideMode
     * changes only afterwards. Without a location the flight neither recentres nor switches to
     * FOLLOW_WITH_HEADING.
     */
    fun setCameraForTracking(
        activity: Activity,
        onRecenterEndCallback: (() -> Unit)? = null
    ) {
        val padding = getCorrectPaddingForTrackingMode(
            RideMode.TRACKING,
            activity
        )
        setArrowUserPuck(activity)
        updatePadding(
            activity,
            padding,
            pitch = TRACKING_PITCH,
            zoom = TRACKING_ZOOM,
            CameraMode.FOLLOW_WITH_HEADING,
            bearing = latestBearing,
            duration = 350,
            onEndCallback = onRecenterEndCallback
        )
        rideMode = RideMode.TRACKING
    }

    /**
     * The same flight as setCameraForTracking but with NAVIGATING padding, whose larger top inset
     * places the user lower on the screen.
     */
    fun setCameraForNavigation(
        activity: Activity,
        onRecenterEndCallback: (() -> Unit)? = null
    ) {
        val padding = getCorrectPaddingForTrackingMode(
            RideMode.NAVIGATING,
            activity
        )
        setArrowUserPuck(activity)
        updatePadding(
            activity,
            padding,
            pitch = TRACKING_PITCH,
            zoom = TRACKING_ZOOM,
            CameraMode.FOLLOW_WITH_HEADING,
            bearing = latestBearing,
            duration = 350,
            onEndCallback = onRecenterEndCallback
        )
        rideMode = RideMode.NAVIGATING
    }

    /**
     * Recomputes padding for the current rideMode after rotation or resize and flies with the
     * default duration, leaving pitch, zoom and bearing as they are. A cameraMode, if given, also
     * recentres and switches mode once a location is known, and the navigation viewport paddings
     * are refreshed to match.
     */
    fun updateCameraOnConfigurationChange(
        activity: Activity,
        cameraMode: CameraMode? = null,
        onRecenterEndCallback: (() -> Unit)? = null
    ) {
        updatePadding(
            activity,
            getCorrectPaddingForTrackingMode(
                rideMode,
                activity
            ),
            withCameraMode = cameraMode,
            onEndCallback = onRecenterEndCallback
        )
        viewportDataSource?.followingPadding = getCorrectFollowPaddingForNavigationCamera(activity)
        viewportDataSource?.overviewPadding = getCorrectOverviewPaddingForNavigationCamera(activity)
    }

    /**
     * Insets are in dp scaled by density, in EdgeInsets order top, left, bottom, right; for
     * example, portrait at density 2.0 gives 440, 300, 320 and 180 px.
     */
    private fun getCorrectFollowPaddingForNavigationCamera(activity: Activity): EdgeInsets {
        val isLandscape =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return if (isLandscape) {
            EdgeInsets(
                50.0 * activity.resources.displayMetrics.density,
                200.0 * activity.resources.displayMetrics.density,
                70.0 * activity.resources.displayMetrics.density,
                50.0 * activity.resources.displayMetrics.density
            )
        } else {
            EdgeInsets(
                220.0 * activity.resources.displayMetrics.density,
                150.0 * activity.resources.displayMetrics.density,
                160.0 * activity.resources.displayMetrics.density,
                90.0 * activity.resources.displayMetrics.density
            )
        }
    }

    /**
     * Overview insets for the route overview; landscape reserves a wide left band, for example 300
     * dp becomes 900 px at density 3.0.
     */
    private fun getCorrectOverviewPaddingForNavigationCamera(activity: Activity): EdgeInsets {
        val isLandscape =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return if (isLandscape) {
            EdgeInsets(
                50.0 * activity.resources.displayMetrics.density,
                300.0 * activity.resources.displayMetrics.density,
                50.0 * activity.resources.displayMetrics.density,
                90.0 * activity.resources.displayMetrics.density
            )
        } else {
            EdgeInsets(
                240.0 * activity.resources.displayMetrics.density,
                150.0 * activity.resources.displayMetrics.density,
                90.0 * activity.resources.displayMetrics.density,
                80.0 * activity.resources.displayMetrics.density
            )
        }
    }

    /**
     * Shifts the camera centre by padding only the top and left edges with fractions of the screen
     * size. For example, a 2400 px tall portrait screen while NAVIGATING gets 2400 × 0.5 = 1200 px
     * of top padding, which pushes the user into the lower half of the view. NONE returns zero
     * insets directly.
     */
    private fun getCorrectPaddingForTrackingMode(
        rideMode: RideMode,
        activity: Activity
    ): EdgeInsets {
        val isLandscape =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val (verticalMultiplier, horizontalMultiplier) = when (rideMode) {
            RideMode.TRACKING -> {
                if (isLandscape) {
                    0.3 to 0.1
                } else {
                    0.2 to 0.0
                }
            }

            RideMode.NAVIGATING -> {
                if (isLandscape) {
                    0.4 to 0.3
                } else {
                    0.5 to 0.0
                }
            }

            RideMode.NONE -> {
                return EdgeInsets(0.0, 0.0, 0.0, 0.0)
            }
        }

        return EdgeInsets(
            getScreenSize(activity).heightPixels * verticalMultiplier,
            getScreenSize(activity).widthPixels * horizontalMultiplier,
            0.0,
            0.0
        )
    }

    /**
     * Padding is always applied; each other option is applied only when non-null, so a null leaves
     * that camera property as it is. Returns without animating when no MapView is stored.
     */
    private fun updatePadding(
        activity: Activity,
        padding: EdgeInsets,
        pitch: Double? = null,
        zoom: Double? = null,
        withCameraMode: CameraMode? = null,
        bearing: Double? = null,
        duration: Long? = null,
        onCancelCallback: (() -> Unit)? = null,
        onEndCallback: (() -> Unit)? = null,
    ) {

        val cameraOptions = CameraOptions.Builder()
            .padding(padding)

        if (pitch != null) {
            cameraOptions.pitch(pitch)
        }
        if (zoom != null) {
            cameraOptions.zoom(zoom)
        }
        if (bearing != null) {
            cameraOptions.bearing(bearing)
        }
        // The mode is stored and the puck adjusted only together with a recentre, so without a
        // location the requested mode is dropped.
        withCameraMode?.apply {
            if (latestLocation != null) {
                cameraOptions.center(latestLocation!!)
                cameraMode = withCameraMode
                setCorrectUserPuck(activity)
            }
        }

        // Under Android's Animator rules, a cancelled flight calls onAnimationCancel and then
        // onAnimationEnd, so onEndCallback can run after onCancelCallback.
        val mapAnimationOptions =
            MapAnimationOptions.Builder()
                .animatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        onEndCallback?.invoke()
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        onCancelCallback?.invoke()
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
        // Without a duration, the library's default flyTo timing applies.
        if (duration != null) {
            mapAnimationOptions.duration(duration)
        }

        (mapView?.getMapboxMap() ?: return).flyTo(
            cameraOptions.build(),
            mapAnimationOptions.build()
        )
    }

    /**
     * Installs the bearing arrow with zoom-based scaling, interpolated linearly from 0.6 at zoom 0
     * to 0.85 at zoom 20; at zoom 16 this gives 0.6 + 0.25 × 16/20 = 0.8.
     */
    private fun setArrowUserPuck(activity: Activity) {
        if (!hasArrowIcon) {
            if (mapView?.location != null) {
                val locationComponentPlugin = mapView!!.location
                locationComponentPlugin?.locationPuck =
                    LocationPuck2D(
                        bearingImage =
                        AppCompatResources.getDrawable(activity, R.drawable.location_puck),
                        scaleExpression =
                        Expression.interpolate {
                            linear()
                            zoom()
                            stop {
                                literal(0.0)
                                literal(0.6)
                            }
                            stop {
                                literal(20.0)
                                literal(0.85)
                            }
                        }.toJson()
                    )
                hasArrowIcon = true
            }
        }
    }

    /**
     * Restores the circle only when the arrow is showing and no ride is active, so calls made
     * during tracking or navigation keep the arrow even in FOLLOW mode.
     */
    private fun setUserCircle(activity: Activity) {
        if (hasArrowIcon && rideMode == RideMode.NONE) {
            if (mapView?.location != null) {
                val locationComponentPlugin = mapView!!.location
                locationComponentPlugin?.locationPuck =
                    LocationPuck2D(
                        bearingImage = AppCompatResources.getDrawable(
                            activity,
                            R.drawable.ic_location_indicator
                        )
                    )
                hasArrowIcon = false
            }
        }
    }

    /**
     * Because setUserCircle checks rideMode, NONE and FOLLOW produce the circle only when no ride
     * is active.
     */
    private fun setCorrectUserPuck(activity: Activity) {
        when (cameraMode) {
            CameraMode.NONE, CameraMode.FOLLOW -> setUserCircle(activity)
            CameraMode.FOLLOW_WITH_HEADING -> setArrowUserPuck(activity)
        }
    }

    /**
     * Both feeds re-evaluate the viewport and do nothing unless setupNavigationCamera has created
     * the data source.
     */
    fun navigationCameraOnRouteProgress(routeProgress: RouteProgress) {
        viewportDataSource?.onRouteProgressChanged(routeProgress)
        viewportDataSource?.evaluate()
    }

    /**
     * Uses the matcher's enhanced location rather than latestLocation from the indicator listener.
     */
    fun onLocationObserverPing(locationMatcherResult: LocationMatcherResult) {
        viewportDataSource?.onLocationChanged(locationMatcherResult.enhancedLocation)
        viewportDataSource?.evaluate()
    }

}
