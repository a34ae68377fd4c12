/*
 * Turns route and round-trip requests into calls on a generated routing client and reports the
 * outcome through a five-value callback. Each call first folds three avoid flags into an AvoidType
 * list and then waits for an auth token. Only inside that token callback does it build a fresh
 * ApiClient with the base URL from remote config and a bearer header. It then subscribes to the
 * request and passes back either the mapped route data or five nulls.
 */
package se.talrolor.garraro.data.dataSources

import app.garraro.routeengine.apis.RoutingApi
import app.garraro.routeengine.auth.HttpBearerAuth
import app.garraro.routeengine.infrastructure.ApiClient
import app.garraro.routeengine.models.AvoidType
import app.garraro.routeengine.models.RouteRequest
import app.garraro.routeengine.models.RoundtripRequest
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.interfaces.CustomRoutingApi
import se.talrolor.garraro.data.managers.AuthTokenManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.model.Coordinate
import timber.log.Timber
import javax.inject.Inject

class CustomRoutingDataSource @Inject constructor(
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager, private val authTokenManager: AuthTokenManager
) : CustomRoutingApi {
    override fun getRoute(
        coordinates: List<Coordinate>,
        roadType: RoadType,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        bearing: Float?,
        callback: (List<Coordinate>?, List<Int>?, String?, Int?, Int?) -> Unit,
    ) {
        // Flags are added in the fixed order Ferry, Toll, Unpaved, so setting avoidFerries and
        // avoidUnpaved gives [Ferry, Unpaved], while all false sends an empty list.
        val apiAvoidList = arrayListOf<AvoidType>()
        if (avoidFerries) apiAvoidList.add(AvoidType.Ferry)
        if (avoidTolls) apiAvoidList.add(AvoidType.Toll)
        if (avoidUnpaved) apiAvoidList.add(AvoidType.Unpaved)

        // The client is built only once the token arrives, and the base URL is read again on every
        // call, so a changed remote config URL applies from the next request.
        authTokenManager.getAuthTokenCallback { authToken ->

            val apiClient = ApiClient(
                basePath = firebaseRemoteConfigManager.routeEngineApiUrl(),
            )

            // A new client gets the token on each call, so no header from an earlier request
            // carries over.
            apiClient.addAuthorization("Bearer token", HttpBearerAuth("bearer", token = authToken))
            val client = apiClient.createService(RoutingApi::class.java)
            val routingCoordinates = coordinates.map { coordinate -> coordinate.toRoutingCoordinate() }

            // FAST and AVOID_HIGHWAY get their own endpoints, and any other RoadType goes to
            // postCurvyRoute. toInt truncates toward zero, so a bearing of 359.7 becomes 359, and
            // a null bearing sends a null heading.
            val observableRoutingResponse =
                when (roadType) {
                    RoadType.FAST -> client.postFastRoute(
                        RouteRequest(
                            coordinates = routingCoordinates,
                            avoidTypes = apiAvoidList,
                            heading = bearing?.toInt()
                        )
                    )

                    RoadType.AVOID_HIGHWAY -> client.postAvoidHighwayRoute(
                        RouteRequest(
                            coordinates = routingCoordinates, avoidTypes = apiAvoidList, heading = bearing?.toInt()
                        )
                    )

                    else -> client.postCurvyRoute(
                        RouteRequest(
                            coordinates = routingCoordinates, avoidTypes = apiAvoidList, heading = bearing?.toInt()
                        )
                    )
                }

            // On success the callback gets, in order, the converted points, userWaypointIndices,
            // polyline, distance and duration. getRoundTrip uses the same order, so one handler
            // can serve both.
            observableRoutingResponse.subscribe({ response ->
                callback(
                    response.routingPoints.map { coordinate -> Coordinate(coordinate) },
                    response.userWaypointIndices,
                    response.polyline,
                    response.distance,
                    response.duration
                )
            }, { t ->
                Timber.tag("newApiTest").d("error: ${t.localizedMessage}")
                Timber.tag("newApiTest").d("error: $t")

                // Failure is reported as five nulls rather than an exception, so callers must
                // treat a null point list as an error.
                callback(
                    null,
                    null,
                    null,
                    null,
                    null
                )
            })

        }
    }

    /**
     * Unlike getRoute, heading is already an Int and is passed unchanged, and a null distance is
     * forwarded as null rather than defaulted.
     */
    override fun getRoundTrip(
        startingCoordinate: Coordinate,
        distance: Int?,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        heading: Int?,
        callback: (List<Coordinate>?, List<Int>?, String?, Int?, Int?) -> Unit,
    ) {
        val apiAvoidList = arrayListOf<AvoidType>()
        if (avoidFerries) apiAvoidList.add(AvoidType.Ferry)
        if (avoidTolls) apiAvoidList.add(AvoidType.Toll)
        if (avoidUnpaved) apiAvoidList.add(AvoidType.Unpaved)

        authTokenManager.getAuthTokenCallback { authToken ->

            val apiClient = ApiClient(
                basePath = firebaseRemoteConfigManager.routeEngineApiUrl(),
            )
            apiClient.addAuthorization("Bearer token", HttpBearerAuth("bearer", token = authToken))
            val client = apiClient.createService(RoutingApi::class.java)

            // RoundtripRequest is built positionally, so the start, distance, avoid list and
            // heading must stay in the constructor's parameter order.
            val observableRoutingResponse = client.postRoundtrip(
                RoundtripRequest(
                    startingCoordinate.toRoutingCoordinate(),
                    distance,
                    apiAvoidList,
                    heading
                )
            )

            observableRoutingResponse.subscribe({ response ->
                callback(
                    response.routingPoints.map { coordinate -> Coordinate(coordinate) },
                    response.userWaypointIndices,
                    response.polyline,
                    response.distance,
                    response.duration
                )
            }, { t ->
                Timber.tag("newApiTest").d("error: ${t.localizedMessage}")
                Timber.tag("newApiTest").d("error: $t")
                // Errors collapse to five nulls here too, matching getRoute's failure signal.
                callback(
                    null, null, null, null, null
                )
            })
        }
    }

}
