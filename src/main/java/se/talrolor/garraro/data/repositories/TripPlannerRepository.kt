/*
 * Turns route settings into route previews by calling one of two routing back ends and suspending
 * until its callback answers. Curvy road types go to the custom routing API; other road types go
 * to the Mapbox requester, with highways avoided unless the road type is FAST. Round trips use
 * only the custom API. Each callback is bridged with suspendCoroutine and resumed with a sealed
 * Success or Error value. Successes from requestRoute and requestRouteWithRoutingPoints also store
 * their settings and preview as a pair, which getLatestCorrectSettingsAndPreview reads back and
 * clearLatestCorrectSettingsAndPreview wipes.
 */
package se.talrolor.garraro.data.repositories

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.interfaces.CustomRoutingApi
import se.talrolor.garraro.data.managers.RouteSettingsAndPreview
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.model.RoutePreview
import se.talrolor.garraro.data.model.RouteSettings
import se.talrolor.garraro.data.services.MapboxRouteRequesterService

/**
 * There is one instance per injecting component, so every caller that shares it sees the same
 * remembered settings and preview.
 */
@Singleton
class TripPlannerRepository @Inject constructor(
    private val routeRequesterService: MapboxRouteRequesterService,
    private val garraroRouteRequesterService: CustomRoutingApi,
) {
    /**
     * Written only together with latestCorrectPreview, after a successful requestRoute or
     * requestRouteWithRoutingPoints. Round trips and curvy reroutes leave both fields untouched.
     */
    private var latestCorrectSettings: RouteSettings? = null
    private var latestCorrectPreview: RoutePreview? = null

    suspend fun requestRoute(routeSettings: RouteSettings, withBearing: Boolean): RouteRequestResponse {
        // Waypoints without a location are dropped, so later indices count only located waypoints.
        // For example, three waypoints with the middle one unset give two coordinates.
        val waypoints = routeSettings.waypoints
            .mapNotNull { waypoint -> waypoint.location?.let { Coordinate(it) } }
        // The bearing is read at call time only when asked for; otherwise null is passed to either
        // back end.
        val bearing = if (withBearing) TrackingServiceManager.lastLocationBearing else null

        // The custom API handles every road type whose isCurvy is true, while
        // requestCurvyRerouteRoute instead checks for CURVY exactly.
        return if (routeSettings.roadType.isCurvy) {
            // The callback must resume the continuation exactly once, and each branch below does
            // so. If the callback never fires, the caller stays suspended.
            suspendCoroutine { continuation ->
                garraroRouteRequesterService.getRoute(
                    waypoints,
                    routeSettings.roadType,
                    routeSettings.avoidFerries,
                    routeSettings.avoidTolls,
                    routeSettings.avoidUnpaved,
                    bearing,
                ) { geometry, waypointIndexes, polyline, distance, duration ->
                    if (listOf(geometry, waypointIndexes, polyline, distance, duration).filterNotNull().isEmpty()) {
                        // This is an Error only when all five callback values are null; a partial
                        // answer still counts as success.
                        continuation.resume(RouteRequestResponse.Error(routeSettings))
                    } else {
                        // Missing parts fall back to 0, an empty string or empty lists. A reply
                        // carrying just a polyline therefore yields a preview with distance 0 and
                        // no routing points. directionsRoute stays null because this back end
                        // returns no Mapbox route object.
                        val routePreview = RoutePreview(
                            distance = distance ?: 0,
                            duration = duration ?: 0,
                            polyline = polyline ?: "",
                            directionsRoute = null,
                            routingPoints = geometry ?: emptyList(),
                            waypointIndices = waypointIndexes ?: emptyList(),
                        )
                        // Stored only on success, so a failed request leaves the previous good
                        // pair in place.
                        latestCorrectSettings = routeSettings
                        latestCorrectPreview = routePreview
                        continuation.resume(
                            RouteRequestResponse.Success(routePreview),
                        )
                    }
                }
            }
        } else {
            // Every road type other than FAST asks Mapbox to avoid highways.
            val preventHighway = routeSettings.roadType != RoadType.FAST
            // Passing null waypoint indices lets the Mapbox service treat the coordinates as plain
            // waypoints.
            suspendCoroutine { continuation ->
                routeRequesterService.requestRoute(
                    coordinates = waypoints,
                    avoidHighway = preventHighway,
                    avoidFerries = routeSettings.avoidFerries,
                    avoidTolls = routeSettings.avoidTolls,
                    avoidUnpaved = routeSettings.avoidUnpaved,
                    waypointIndices = null,
                    bearing = bearing,
                ) { route, routeGeometry ->
                    if (route == null) {
                        // A null route means failure, and the geometry is not consulted in that
                        // case.
                        continuation.resume(
                            RouteRequestResponse.Error(
                                routeSettings = routeSettings,
                            ),
                        )
                    } else {
                        // toInt drops any fractional part of duration and distance. Every geometry
                        // point is marked as a waypoint index, so a three-point geometry gives [0,
                        // 1, 2].
                        val routePreview = RoutePreview(
                            duration = route.duration().toInt(),
                            distance = route.distance().toInt(),
                            polyline = route.geometry() ?: "",
                            directionsRoute = route,
                            routingPoints = routeGeometry?.map { Coordinate(it) } ?: emptyList(),
                            waypointIndices = routeGeometry?.mapIndexed { index, _ -> index }
                                ?.toList() ?: emptyList(),
                        )

                        // Stored only on success, the same way as in the curvy branch.
                        latestCorrectSettings = routeSettings
                        latestCorrectPreview = routePreview

                        continuation.resume(
                            RouteRequestResponse.Success(routePreview),
                        )
                    }
                }
            }
        }
    }

    /**
     * Round trips go only to the custom API and are never stored as the latest correct pair.
     */
    suspend fun requestRoundTrip(
        roundTripSettings: RoundTripSettings,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
    ): RoundTripRequestResponse {
        // Without a starting location, no request is made and an Error echoing all inputs is
        // returned at once.
        val mapboxLocation = roundTripSettings.startingPoint.location
            ?: return RoundTripRequestResponse.Error(
                roundTripSettings = roundTripSettings,
                avoidFerries = avoidFerries,
                avoidTolls = avoidTolls,
                avoidUnpaved = avoidUnpaved,
            )
        val startingPoint = Coordinate(mapboxLocation)

        // The distance in meters and the heading in degrees are forwarded unchanged to the custom
        // API.
        return suspendCoroutine { continuation ->
            garraroRouteRequesterService.getRoundTrip(
                startingCoordinate = startingPoint,
                distance = roundTripSettings.distanceInMeters,
                avoidFerries = avoidFerries,
                avoidTolls = avoidTolls,
                avoidUnpaved = avoidUnpaved,
                heading = roundTripSettings.directionDegrees,
            ) { geometry, waypointIndexes, polyline, distance, duration ->
                if (listOf(geometry, waypointIndexes, polyline, distance, duration).filterNotNull().isEmpty()) {
                    // The same rule as in requestRoute applies: only an all-null reply is an
                    // error.
                    continuation.resume(
                        RoundTripRequestResponse.Error(
                            roundTripSettings = roundTripSettings,
                            avoidFerries = avoidFerries,
                            avoidTolls = avoidTolls,
                            avoidUnpaved = avoidUnpaved,
                        ),
                    )
                } else {
                    // Uses the same fallbacks as the curvy branch of requestRoute, with no Mapbox
                    // route object.
                    val routePreview = RoutePreview(
                        distance = distance ?: 0,
                        duration = duration ?: 0,
                        polyline = polyline ?: "",
                        directionsRoute = null,
                        routingPoints = geometry ?: emptyList(),
                        waypointIndices = waypointIndexes ?: emptyList(),
                    )
                    continuation.resume(
                        RoundTripRequestResponse.Success(routePreview),
                    )
                }
            }
        }
    }

    /**
     * Requests a Mapbox route through an explicit list of routing points and tells the service
     * which of them are waypoints. Here the road type only switches highway avoidance; curvy types
     * are not sent to the custom API.
     */
    suspend fun requestRouteWithRoutingPoints(routingPoints: List<Coordinate>, waypointIndices: List<Int>, routeSettings: RouteSettings, withBearing: Boolean): RouteRequestResponse {
        val preventHighway = routeSettings.roadType != RoadType.FAST
        val bearing = if (withBearing) TrackingServiceManager.lastLocationBearing else null

        return suspendCoroutine { continuation ->
            routeRequesterService.requestRoute(
                coordinates = routingPoints,
                avoidHighway = preventHighway,
                avoidFerries = routeSettings.avoidFerries,
                avoidTolls = routeSettings.avoidTolls,
                avoidUnpaved = routeSettings.avoidUnpaved,
                waypointIndices = waypointIndices,
                bearing = bearing,
            ) { route, geometry ->
                if (route == null) {
                    continuation.resume(RouteRequestResponse.Error(routeSettings))
                } else {
                    val routePreview = RoutePreview(
                        duration = route.duration().toInt(),
                        distance = route.distance().toInt(),
                        polyline = route.geometry() ?: "",
                        directionsRoute = route,
                        routingPoints = geometry?.map { Coordinate(it) } ?: emptyList(),
                        waypointIndices = geometry?.mapIndexed { index, _ -> index }
                            ?.filter {
                                // Keeps only those positions of the returned geometry that also
                                // appear in the given indices, matching by position alone. With a
                                // five-point geometry and indices [0, 2, 7], the result is [0, 2].
                                waypointIndices.contains(it)
                            } ?: emptyList(),
                    )

                    // Stored just as in requestRoute, replacing any earlier pair.
                    this.latestCorrectSettings = routeSettings
                    this.latestCorrectPreview = routePreview

                    continuation.resume(
                        RouteRequestResponse.Success(
                            routePreview,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Produces routing points and waypoint indices for a reroute and never returns an error: any
     * problem yields the plain waypoint list. Nothing is stored.
     */
    suspend fun requestCurvyRerouteRoute(routeSettings: RouteSettings, withBearing: Boolean): CurvyRerouteRequestResponse {
        val waypoints = routeSettings.waypoints
            .mapNotNull { waypoint -> waypoint.location?.let { Coordinate(it) } }

        // The fallback treats each located waypoint as its own index, so two located waypoints
        // give two points with indices [0, 1].
        val baseResponse = CurvyRerouteRequestResponse(
            routingPoints = waypoints,
            waypointIndices = (0..<waypoints.size).toList(),
        )

        // Only exactly CURVY triggers a request; other types return the fallback without
        // suspending.
        if (routeSettings.roadType != RoadType.CURVY) {
            return baseResponse
        }
        val bearing = if (withBearing) TrackingServiceManager.lastLocationBearing else null

        return suspendCoroutine { continuation ->
            garraroRouteRequesterService.getRoute(
                waypoints,
                routeSettings.roadType,
                routeSettings.avoidFerries,
                routeSettings.avoidTolls,
                routeSettings.avoidUnpaved,
                bearing,
            ) { geometry, waypointIndexes, polyline, distance, duration ->
                if (listOf(geometry, waypointIndexes, polyline, distance, duration).filterNotNull().isEmpty()) {
                    // An all-null reply falls back to the plain waypoints.
                    continuation.resume(baseResponse)
                } else {
                    // A partial reply is used only when both geometry and indexes are present;
                    // polyline, distance and duration are ignored here.
                    if (geometry != null && waypointIndexes != null) {
                        continuation.resume(
                            CurvyRerouteRequestResponse(
                                geometry,
                                waypointIndexes,
                            ),
                        )
                    } else {
                        continuation.resume(baseResponse)
                    }
                }
            }
        }
    }

    /**
     * Either the plain waypoints with one index per located waypoint, or the custom service's
     * geometry with its waypoint indexes.
     */
    data class CurvyRerouteRequestResponse(
        val routingPoints: List<Coordinate>,
        val waypointIndices: List<Int>,
    )

    /**
     * Success carries the preview, and Error echoes the settings that were requested.
     */
    sealed interface RouteRequestResponse {
        data class Error(
            val routeSettings: RouteSettings,
        ) : RouteRequestResponse

        data class Success(
            val routePreview: RoutePreview,
        ) : RouteRequestResponse
    }

    /**
     * Error echoes every input, including the avoid flags that were passed separately from the
     * round-trip settings.
     */
    sealed interface RoundTripRequestResponse {
        data class Error(
            val roundTripSettings: RoundTripSettings,
            val avoidFerries: Boolean,
            val avoidTolls: Boolean,
            val avoidUnpaved: Boolean,
        ) : RoundTripRequestResponse

        data class Success(
            val routePreview: RoutePreview,
        ) : RoundTripRequestResponse
    }

    /**
     * Copies both fields into locals and returns a pair only when both are set. Before any
     * success, or after clearing, it returns null.
     */
    fun getLatestCorrectSettingsAndPreview(): RouteSettingsAndPreview? {
        val settings = latestCorrectSettings
        val preview = latestCorrectPreview

        if (settings != null && preview != null) {
            return RouteSettingsAndPreview(settings, preview)
        } else {
            return null
        }
    }

    /**
     * Resets both fields, so getLatestCorrectSettingsAndPreview returns null until the next stored
     * success.
     */
    fun clearLatestCorrectSettingsAndPreview() {
        latestCorrectSettings = null
        latestCorrectPreview = null
    }
}
