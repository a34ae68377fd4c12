package se.talrolor.garraro.ui.main

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.navigation.base.extensions.coordinates
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.talrolor.garraro.R
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.managers.CameraMode
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.map.MapViewModel
import se.talrolor.garraro.ui.onboarding.MainAdapter
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.routes.RoutesViewModel
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener

@AndroidEntryPoint
class MainActivity : AppCompatActivity(), PermissionsListener,
    RoutePlaceholderFragment.OnFragmentInteractionListener,
    RoutesRootFragment.OnItemSelectedListener,
    TabActivityCommunicator, MapCommunicator, PhoneCallHandler, HoldsMCImage,
    AddEmergencyContactFragment.OnAddIceFragmentListener,
    ICEListFragment.OnListFragmentInteractionListener, FindFriendListener,HasUpdateCallback,
    SetSubscribeListener, HoldsProfileImage, ImagePickedHandler,LifecycleObserver,
    SearchPlaceFragment.OnSearchResultSelectedListener {

    private val onPreviewRouteListeners: ArrayList<() -> Unit> = arrayListOf()

    //ViewPager viewing the different fragments
    private lateinit var mainAdapter: MainAdapter

    internal lateinit var mapViewModel: MapViewModel

    internal lateinit var routesViewModel: RoutesViewModel
    private var isInTrackingMode = false
    internal var isInNavigationMode = false

    private lateinit var mapBoxMap: MapboxMap
    private var currentRoute: DirectionsRoute? = null

    private lateinit var pointAnnotationManager: PointAnnotationManager

    private lateinit var filledLineManager: PolylineAnnotationManager
    private lateinit var dashedLineManager: PolylineAnnotationManager
    private var trackingLine: PolylineAnnotation? = null
    private var casingLine: PolylineAnnotation? = null
    private var navigationTrackingLine: PolylineAnnotation? = null

    private fun drawDirectionLine(){
        val userPosition = getUserPosition()
        val currentRoute = routesViewModel.route?.routeDetails?.coordinates?.map { it.toPoint() }

        val routeCoordinates = currentRoute?.let { getClosestCoordinate(ArrayList(it)) }
        val routeOptions = if( userPosition != null && routeCoordinates != null) {
            RouteOptions.builder()
                .profile(DirectionsCriteria.PROFILE_DRIVING)
                .coordinates(userPosition, null, routeCoordinates)
                .build()
        } else {
            null
        }
        routeOptions?.let { options ->
            MapboxDirections.builder().accessToken(getString(R.string.mapbox_access_token))
                .routeOptions(options)
                .build()
                .enqueueCall(object : Callback<DirectionsResponse> {

                    override fun onResponse(call: Call<DirectionsResponse>, response: Response<DirectionsResponse>) {
                        response.body()?.routes()?.firstOrNull()?.let { route ->
                            route.geometry()?.let {

                                dashedLineManager.create(
                                    PolylineAnnotationOptions()
                                        .withGeometry(LineString.fromPolyline(it, 6))
                                        .withLineColor(getColor(R.color.colorPrimary))
                                        .withLineWidth(4.0)
                                        .withLineOpacity(0.7)
                                        .withLineJoin(LineJoin.ROUND))

                                    val followPoints = LineString.fromPolyline(it, 6).coordinates()
                                    val routesPoints = routesViewModel.route?.routeDetails?.coordinates?.let { coords ->
                                        ArrayList(coords.map { geoPoint -> geoPoint.toPoint() } + followPoints)
                                    }
                                    fitCameraToRoute(routesPoints)
                            }
                        }
                    }
                    override fun onFailure(call: Call<DirectionsResponse>, throwable: Throwable) {
                    }
                })
        }
    }

    override fun drawTrackingRoute(coordinates: ArrayList<Point>) {
        getTrackingMapManager().setTrackingLine(coordinates)
    }

    override fun fitCameraToRoute(points: ArrayList<Point>?) {
        //If points are null, uses the route preview polyline, or else the waypoints from route settings
        var myPoints: List<Point> = mapViewModel.routeSettings.value?.waypoints?.map { it.location } ?: emptyList()
        if (myPoints.size < 2 && points == null) return
        if (points == null) {
            val routePreviewState = mapViewModel.routePreviewState.value as? TripPlannerManager.RoutePreviewState.Success
            val coordinateList = routePreviewState?.routePreview?.polyline?.let { LineString.fromPolyline(it, 6) }?.coordinates()
            if (coordinateList != null) {
                myPoints = coordinateList
            }
        } else {
            myPoints = points
        }
        val cameraOptions = when(resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT ->{
                mapBoxMap.cameraForCoordinates(myPoints,
                    EdgeInsets(
                        550.0, 250.0, 550.0, 250.0
                    ),
                    0.0,
                    0.0
                )
            }
            Configuration.ORIENTATION_LANDSCAPE ->{
                mapBoxMap.cameraForCoordinates(myPoints,
                    EdgeInsets(
                        120.0, 550.0, 400.0, 150.0
                    ),
                    0.0,
                    0.0
                )
            }
            else -> return
        }

        mapBoxMap.easeTo(cameraOptions, MapAnimationOptions.Builder().duration(2000L).build())
        UserCameraManager.changeCameraMode(CameraMode.NONE, this@MainActivity)
        updateCameraModeButton()
    }

    override fun clearRoute() {
        currentRoute = null
        removeLines()
        getRouteMapManager().clearWaypoints()
        getRouteMapManager().clearRoute()
        mapViewModel.shouldShowRemoveBtn = false
        if (::pointAnnotationManager.isInitialized) {
            pointAnnotationManager.deleteAll()
        }
    }

    override fun clearFollowLine() {
        if (::pointAnnotationManager.isInitialized) {
            pointAnnotationManager.deleteAll()
        }
        removeLines()
        mapViewModel.shouldShowRemoveBtn = false
    }

    private fun removeLines() {
        getTrackingMapManager().clearTrackingLine()
        if(::filledLineManager.isInitialized && ::dashedLineManager.isInitialized) {
            filledLineManager.deleteAll()
            dashedLineManager.deleteAll()
            trackingLine = null
            casingLine = null
            navigationTrackingLine = null
        }
    }

    override fun drawFollowLine() {
        mapViewModel.shouldShowRemoveBtn = true
        mapViewModel.clearPreviewAndSettings()
        removeLines()

        mainAdapter.getItem(2).replace(MapFragment.newInstance(),R.animator.fade_in, R.animator.fade_out )

        val lineString = routesViewModel.route?.routeDetails?.coordinates?.map { it.toPoint() }?.let { routeCoordinatesList ->
            LineString.fromLngLats(routeCoordinatesList)
        }

        if (lineString == null){return}


        filledLineManager.create(
            PolylineAnnotationOptions()
                .withGeometry(lineString)
                .withLineColor(getColor(R.color.colorPrimary))
                .withLineWidth(4.0)
                .withLineOpacity(0.8)
                .withLineJoin(LineJoin.ROUND))

        filledLineManager.create(
            PolylineAnnotationOptions()
                .withGeometry(lineString)
                .withLineColor(getColor(R.color.colorCasing))
                .withLineWidth(6.0)
                .withLineOpacity(0.4)
                .withLineJoin(LineJoin.ROUND))

        val wayPoints = arrayListOf(
            lineString.coordinates().first(),
            lineString.coordinates().last()
        )
        addFollowStartAndEnd(wayPoints)
        drawDirectionLine()

    }
    private fun addFollowStartAndEnd(waypoints: ArrayList<Point>) {
        if (::pointAnnotationManager.isInitialized) {
            pointAnnotationManager.deleteAll()
        }

        waypoints.forEachIndexed { index, point ->
            val markerResource = when(index) {
                0 -> "START_ICON"
                waypoints.lastIndex -> "END_ICON"
                else -> "MIDDLE_ICON"
            }
            pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage(markerResource)
                    .withSymbolSortKey(index.toDouble())
                    .withTextField(if(index == 0|| index == waypoints.lastIndex) "" else index.toString())
                    .withTextSize(16.0)
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withTextOffset(listOf(0.0,-1.75))
                    .withTextColor("#ffffff")
                    .withDraggable(false)
            )
        }
    }

    override fun showHazards(hazards: List<Hazard>) {
        getHazardsMapManager().setHazards(hazards)
    }

    override fun previewRoute(route: Route) {
        if (!isInTrackingMode && !isInNavigationMode) {
            if (route.routeDetails.coordinates.size > 1) {
                mapViewModel.previewRoute(route)
                onPreviewRouteListeners.forEach { it.invoke() }
            }
        }
    }

    override fun previewPlannedRoute(plannedRoute: PlannedRoute, isEditing: Boolean) {
        if (!isInTrackingMode && !isInNavigationMode) {
            if (plannedRoute.waypoints.size > 1) {
                mapViewModel.shouldShowRemoveBtn = false
                mapViewModel.previewPlannedRoute(plannedRoute, isEditing)
                onPreviewRouteListeners.forEach { it.invoke() }
            }
        }
    }
}
