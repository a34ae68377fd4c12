// Stands in for the route engine REST API (app.garraro.routeengine.apis.RoutingApi). With no road
// network here, a route runs from waypoint to waypoint across the map: straight for the fast and
// no-highway routes, winding for the curvy one; a round trip is a loop of the asked length.
package localbackends

import app.garraro.routeengine.infrastructure.Serializer
import app.garraro.routeengine.models.Coordinate
import app.garraro.routeengine.models.RoundtripRequest
import app.garraro.routeengine.models.RouteRequest
import app.garraro.routeengine.models.RouteResponse
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants.UNIT_METERS
import com.mapbox.turf.TurfMeasurement
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.sin

class RouteEngineServer : LocalServer() {
    override fun handle(request: Request): Reply {
        val route = when (request.method + " " + request.path) {
            "POST /v1/route/fast" -> route(Serializer.gson.fromJson(request.text, RouteRequest::class.java), FAST_SPEED, false)
            "POST /v1/route/avoid-highway" -> route(Serializer.gson.fromJson(request.text, RouteRequest::class.java), COUNTRY_ROAD_SPEED, false)
            "POST /v1/route/curvy" -> route(Serializer.gson.fromJson(request.text, RouteRequest::class.java), CURVY_SPEED, true)
            "POST /v1/roundtrip" -> roundTrip(Serializer.gson.fromJson(request.text, RoundtripRequest::class.java))
            else -> return Reply(404, """{"message":"No such operation"}""")
        } ?: return Reply(400, """{"code":400,"message":"A route needs at least two waypoints"}""")
        return Reply(200, Serializer.gson.toJson(route))
    }

    private fun route(request: RouteRequest, speed: Double, curvy: Boolean): RouteResponse? {
        val waypoints = request.coordinates.map { Point.fromLngLat(it.lon, it.lat) }
        if (waypoints.size < 2) return null
        val points = mutableListOf(waypoints.first())
        val waypointIndices = mutableListOf(0)
        waypoints.zipWithNext { from, to ->
            val length = TurfMeasurement.distance(from, to, UNIT_METERS)
            val bearing = TurfMeasurement.bearing(from, to)
            val steps = ceil(length / STEP).toInt().coerceAtLeast(1)
            // A curvy leg swings to either side of the straight line, about once a kilometre, and
            // meets it again at every waypoint.
            val swings = (length / 1000).roundToInt().coerceAtLeast(1)
            for (step in 1..steps) {
                val t = step.toDouble() / steps
                val onLine = if (step == steps) to else TurfMeasurement.along(listOf(from, to), t * length, UNIT_METERS)
                val offset = if (curvy) sin(PI * swings * t) * minOf(length / 10, 300.0) else 0.0
                points += if (offset == 0.0) onLine else TurfMeasurement.destination(onLine, offset, bearing + 90, UNIT_METERS)
            }
            waypointIndices += points.lastIndex
        }
        return response(points, waypointIndices, speed)
    }

    private fun roundTrip(request: RoundtripRequest): RouteResponse {
        val start = Point.fromLngLat(request.coordinate.lon, request.coordinate.lat)
        val heading = (request.heading ?: 0).toDouble()
        val radius = (request.distance ?: DEFAULT_ROUND_TRIP) / (2 * PI)
        val center = TurfMeasurement.destination(start, radius, heading, UNIT_METERS)
        val steps = ceil(2 * PI * radius / STEP).toInt().coerceAtLeast(8)
        val points = (0..steps).map { step ->
            if (step == 0 || step == steps) start
            else TurfMeasurement.destination(center, radius, heading + 180 + 360.0 * step / steps, UNIT_METERS)
        }
        return response(points, listOf(0, steps), CURVY_SPEED)
    }

    private fun response(points: List<Point>, waypointIndices: List<Int>, speed: Double): RouteResponse {
        val distance = points.zipWithNext { a, b -> TurfMeasurement.distance(a, b, UNIT_METERS) }.sum()
        return RouteResponse(
            routingPoints = points.map { Coordinate(it.longitude(), it.latitude()) },
            userWaypointIndices = waypointIndices,
            polyline = LineString.fromLngLats(points).toPolyline(6),
            duration = (distance / speed).roundToInt(),
            distance = distance.roundToInt()
        )
    }

    companion object {
        /** Metres between route points. */
        const val STEP = 100.0

        /** Speeds in metres per second: 90, 70 and 60 km/h. */
        const val FAST_SPEED = 25.0
        const val COUNTRY_ROAD_SPEED = 19.4
        const val CURVY_SPEED = 16.7

        /** Metres of a round trip that asks no length. */
        const val DEFAULT_ROUND_TRIP = 50_000
    }
}
