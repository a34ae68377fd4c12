/*
 * Contract that screens use to drive the map: camera moves and camera listeners, route,
 * planned-route and round-trip previews, tracking and navigation modes, hazards, the follow line
 * and maneuver arrows, plus queries for the user's position. Navigation is started by passing in
 * the Mapbox trip-session observers, and each gesture or camera listener setter has a matching
 * remove method taking the same listener type, so the instance that was set can be detached again.
 */
package se.talrolor.garraro.ui.common

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue

import java.util.ArrayList

import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.model.Route

interface MapCommunicator {
    /**
     * points is nullable and defaults to null, so implementations must cope with a call that
     * passes no point list.
     */
    fun fitCameraToRoute(points: ArrayList<Point>? = null)

    fun addUserLocationWaypointAsStart()

    fun drawTrackingRoute(coordinates: ArrayList<Point>)

    fun clearRoute()

    fun hasDrivableRoute(): Boolean

    fun getIsInTrackingOrFollowRouteLine(): Boolean

    fun previewRoute(route: Route)

    fun previewRoundTrip(roundTripSettings: RoundTripSettings)

    fun setIsInTrackingMode(enable: Boolean)

    fun setIsInNavigationMode(enable: Boolean)

    fun setMapStyle()

    fun setUserTrackingMode()

    fun goToUser()

    /**
     * The result is nullable, so callers must handle a position with no hash.
     */
    fun getUserPositionHash(precision: Int): String?

    fun getUserNeighborsAndCenter(precision: Int): ArrayList<String>

    fun setMapRotation()

    /**
     * These properties are read-only to callers; only userPosition may be null.
     */
    val currentZoomLevel: Double

    val mainMapCameraState: CameraState

    val userPosition: Point?

    val mapRotation: Double

    /**
     * All six arguments are needed in one call, so every observer must exist before navigation
     * starts; adjustCamera is passed alongside them as a flag.
     */
    fun startNavigation(
        routeProgressObserver: RouteProgressObserver,
        bannerInstructionObserver: BannerInstructionsObserver,
        voiceInstructionsObserver: VoiceInstructionsObserver,
        adjustCamera: Boolean,
        locationObserver: LocationObserver,
        offRouteObserver: OffRouteObserver
    )

    fun toggleNavigationCamera(active: Boolean)

    fun getCenterPoint(offsetX: Double, offsetY: Double): Point

    /**
     * boundingBox may be null, and completion is signalled only through onEndCallback, since the
     * method returns nothing.
     */
    fun animateCameraToSearchResultPoint(
        point: Point,
        padding: EdgeInsets,
        boundingBox: BoundingBox?,
        duration: Long,
        onEndCallback: () -> Unit
    )

    fun animateCameraToPoint(point: Point, padding: EdgeInsets, duration: Long, onEndCallback: () -> Unit)

    /**
     * Converts a screen pixel position into a map Point.
     */
    fun getCoordinateForPixel(x: Double, y: Double): Point

    fun finishNavigationMode()

    fun setCameraTrackingListener(listener: OnCameraChangeListener)

    fun setCameraZoomListener(listener: OnScaleListener)

    fun setCameraMoveListener(listener: OnMoveListener)

    fun setRotationListener(listener: OnRotateListener)

    fun setCameraOptions(cameraOptions: CameraOptions)

    fun removeCameraTrackingListener(listener: OnCameraChangeListener)

    fun removeCameraZoomListener(listener: OnScaleListener)

    fun removeCameraMoveListener(listener: OnMoveListener)

    fun removeRotationListener(listener: OnRotateListener)

    fun clearFollowLine()

    fun drawFollowLine()

    fun clearRouteArrows(clearValue: ClearArrowsValue)

    /**
     * The value is either an InvalidPointError or an UpdateManeuverArrowValue inside Expected, and
     * the whole argument may also be null.
     */
    fun updateRouteArrowOnRouteProgress(routeArrow: Expected<InvalidPointError, UpdateManeuverArrowValue>?)

    fun showHazards(hazards: List<Hazard>)

    fun addPreviewRouteListener(onPreview: () -> Unit)

    fun previewPlannedRoute(plannedRoute: PlannedRoute, isEditing: Boolean)

    fun onMapMove()

    fun onViewportSettled()
}
