package se.talrolor.garraro.data.Analytics

import android.content.Context
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.local.SceneryItem
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.utils.convertLengthUnit

class MixpanelService {

    /**
     * The Routing functions send their events directly through trackEvent, while each Routes type
     * is an Event subclass that only carries data.
     */
    sealed class Event() {

        object Routing {

            fun routeRequested(
                ctx: Context,
                distance: Double,
                duration: Double,
                waypoints: List<Coordinate>,
                roadType: RoadType,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean
            ) {
                trackEvent(
                    ctx = ctx, event = MixpanelEvent.ROUTE_REQUESTED, properties = mapOf(
                        MixPanelEventProperty.DISTANCE.value to convertLengthUnit(
                            DistanceUnit.KILOMETER, distance
                        ).toInt(),
                        MixPanelEventProperty.DURATION.value to (duration.toInt() / 60),
                        MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints.size,
                        MixPanelEventProperty.ROAD_TYPE.value to when (roadType) {
                            RoadType.FAST -> "Fast"
                            RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                            RoadType.CURVY -> "Curvy"
                            else -> "Unknown Road Type"
                        },
                        MixPanelEventProperty.AVOID_FERRIES.value to avoidFerries,
                        MixPanelEventProperty.AVOID_TOLLS.value to avoidTolls,
                        MixPanelEventProperty.AVOID_UNPAVED.value to avoidUnpaved,
                        MixPanelEventProperty.WAYPOINTS.value to waypoints.map { it.toEventString() }
                    )
                )
            }

            /**
             * The error event carries no distance or duration. It reuses the waypoint and
             * avoidance properties of routeRequested so the two events can be compared.
             */
            fun routeRequestError(
                ctx: Context,
                waypoints: List<Coordinate>,
                roadType: RoadType,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean
            ) {
                trackEvent(
                    ctx = ctx, event = MixpanelEvent.ROUTE_REQUEST_ERROR, properties = mapOf(
                        MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints.size,
                        MixPanelEventProperty.ROAD_TYPE.value to when (roadType) {
                            RoadType.FAST -> "Fast"
                            RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                            RoadType.CURVY -> "Curvy"
                            else -> "Unknown Road Type"
                        },
                        MixPanelEventProperty.AVOID_FERRIES.value to avoidFerries,
                        MixPanelEventProperty.AVOID_TOLLS.value to avoidTolls,
                        MixPanelEventProperty.AVOID_UNPAVED.value to avoidUnpaved,
                        MixPanelEventProperty.WAYPOINTS.value to waypoints.map { it.toEventString() }
                    )
                )
            }
        }

        object Routes {

            data class ViewRouteDetailPage(
                val entryPoint: String,
                val route: se.talrolor.garraro.data.model.Route
            ) : Event()

            data class LikeRoute(
                val route: se.talrolor.garraro.data.model.Route,
                val isFriendsRoute: Boolean
            ) : Event()

            data class UnlikeRoute(
                val route: se.talrolor.garraro.data.model.Route,
                val isFriendsRoute: Boolean
            ) : Event()

            data class MarkRouteAsFavorite(
                val entryPoint: String,
                val route: se.talrolor.garraro.data.model.Route
            ) : Event()

            data class UnmarkRouteAsFavorite(
                val entryPoint: String,
                val route: se.talrolor.garraro.data.model.Route
            ) : Event()

            data class ShareRouteButton(
                val routeId: String?
            ) : Event()

            /**
             * min and max are plain Ints with no range enforced here, and an empty tags list is
             * still a valid event.
             */
            data class FilterRoutes(
                val results: Int,
                val input: String?,
                val inputType: String,
                val distance: String?,
                val sort: String?,
                val min: Int,
                val max: Int,
                val tags: List<SceneryItem>
            ) : Event()
        }
    }
}
