// Stands in for the Mapbox Directions API v5 (GET directions/v5/mapbox/{profile}/{coordinates}). With no road network
// here, a route runs straight from coordinate to coordinate, as the route engine's fast one does; a leg ends at each
// coordinate named in `waypoints` (all of them by default) and its steps break where the line turns. Each step has a
// banner and a voice prompt for its maneuver ahead; a leg's last step also announces the arrival near its end.
package localbackends

import com.google.gson.Gson
import com.mapbox.api.directions.v5.models.BannerComponents
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.BannerText
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.DirectionsWaypoint
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.StepManeuver
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants.UNIT_METERS
import com.mapbox.turf.TurfMeasurement
import kotlin.math.abs
import kotlin.math.roundToInt

class MapboxDirectionsServer : LocalServer() {
    override fun authorised(request: Request) = request.param("access_token")?.isNotBlank() == true

    override fun handle(request: Request): Reply {
        val parts = request.path.removePrefix("/").split('/')
        if (request.method != "GET" || parts.size != 5 || parts.take(3) != listOf("directions", "v5", "mapbox"))
            return Reply(404, """{"message":"Not Found"}""")
        val points = parts[4].split(';').map { it.split(',').let { (lon, lat) -> Point.fromLngLat(lon.toDouble(), lat.toDouble()) } }
        if (points.size < 2) return Reply(422, """{"code":"InvalidInput","message":"At least two coordinates must be provided"}""")
        val legEnds = request.param("waypoints")?.split(';')?.map { it.toInt() } ?: points.indices.toList()
        val speed = if (request.param("exclude").orEmpty().contains("motorway")) RouteEngineServer.COUNTRY_ROAD_SPEED else RouteEngineServer.FAST_SPEED
        val legs = legEnds.zipWithNext { from, to -> leg(points.subList(from, to + 1), to == points.lastIndex) }
        // With no geometries parameter this stub encodes at precision 6, unlike the Directions
        // API, whose default is polyline at precision 5.
        val route = DirectionsRoute(legs.sumOf { it.second }, legs.sumOf { it.second } / speed,
            LineString.fromLngLats(points).toPolyline(if (request.param("geometries") == "polyline") 5 else 6), legs.map { it.first })
        val json = Gson().toJsonTree(DirectionsResponse(listOf(route), points.map { DirectionsWaypoint(doubleArrayOf(it.longitude(), it.latitude())) }))
        return Reply(200, json.asJsonObject.apply { addProperty("code", "Ok") }.toString())
    }

    /** A leg along the line and its length: a depart step, a step after each turn of 30 degrees or more, an arrive step. */
    private fun leg(line: List<Point>, last: Boolean): Pair<RouteLeg, Double> {
        val maneuvers = mutableListOf(Triple(0, "depart", null as String?))
        for (i in 1 until line.lastIndex) {
            val turn = (TurfMeasurement.bearing(line[i], line[i + 1]) - TurfMeasurement.bearing(line[i - 1], line[i]) + 540) % 360 - 180
            if (abs(turn) < 30) continue
            val side = if (turn > 0) "right" else "left"
            maneuvers += Triple(i, "turn", if (abs(turn) < 60) "slight $side" else if (abs(turn) < 120) side else "sharp $side")
        }
        maneuvers += Triple(line.lastIndex, "arrive", null)
        val steps = maneuvers.zipWithNext { (from, type, _), (to, nextType, nextModifier) ->
            val distance = TurfMeasurement.length(line.subList(from, to + 1), UNIT_METERS)
            val text = if (nextType != "arrive") "Turn $nextModifier" else if (last) "Arrive at your destination" else "Arrive at your stop"
            LegStep(distance, StepManeuver(type), listOf(BannerInstructions(distance,
                BannerText(text, nextType, nextModifier, null, listOf(BannerComponents("text", text, null))), null, null)),
                listOf(VoiceInstructions(distance, "In ${distance.roundToInt()} meters, ${text.lowercase()}")) +
                    // as Directions does, the last step also tells the arrival as the rider reaches it
                    if (nextType == "arrive") listOf(VoiceInstructions(minOf(distance / 2, 30.0), "You have arrived at your ${if (last) "destination" else "stop"}")) else emptyList())
        } + LegStep(0.0, StepManeuver("arrive"), emptyList(), emptyList())
        return RouteLeg(steps) to steps.sumOf { it.distance() }
    }
}
