// Stands in for the hazards REST API (app.garraro.hazards.apis.FetchApi and InteractApi): hazards
// reported by users, kept in memory, found by id, bounding box, distance from a point or from a
// route line.
package localbackends

import app.garraro.hazards.infrastructure.Serializer
import app.garraro.hazards.models.AcknowledgeHazardRequestBody
import app.garraro.hazards.models.AddHazardRequestBody
import app.garraro.hazards.models.Coordinate
import app.garraro.hazards.models.DefineHazardRequestBody
import app.garraro.hazards.models.ErrorBody
import app.garraro.hazards.models.ErrorCode
import app.garraro.hazards.models.Hazard
import app.garraro.hazards.models.HazardLatestInteraction
import app.garraro.hazards.models.HazardType
import app.garraro.hazards.models.HazardsAroundLineRequestBody
import app.garraro.hazards.models.HazardsAroundPosistionRequestBody
import app.garraro.hazards.models.HazardsSuccessResponse
import app.garraro.hazards.models.InteractionType
import app.garraro.hazards.models.RejectHazardRequestBody
import app.garraro.hazards.models.UserInfo
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import java.time.OffsetDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class HazardsServer : LocalServer() {
    private val gson = Serializer.gsonBuilder.create()

    /** Every hazard by id. */
    val hazards = ConcurrentHashMap<UUID, Hazard>()

    override fun handle(request: Request): Reply {
        if (request.header("X-Response-Version") != "2")
            return error(ErrorCode.ResponseVersionIsNotSupported, "Only response version 2 is served")
        return when (request.method + " " + request.path) {
            "POST /v1/hazards" -> add(gson.fromJson(request.text, AddHazardRequestBody::class.java))
            "POST /v1/hazards/define" -> gson.fromJson(request.text, DefineHazardRequestBody::class.java).let {
                update(it.hazardId, it.userInfo, InteractionType.Defined) { hazard ->
                    hazard.copy(type = it.type, coordinate = it.movedCoordinate ?: hazard.coordinate, description = it.description ?: hazard.description)
                }
            }
            "POST /v1/hazards/acknowledge" -> gson.fromJson(request.text, AcknowledgeHazardRequestBody::class.java).let {
                update(it.hazardId, it.userInfo, InteractionType.Acknowledged) { hazard -> hazard }
            }
            "POST /v1/hazards/reject" -> gson.fromJson(request.text, RejectHazardRequestBody::class.java).let {
                update(it.hazardId, it.userInfo, InteractionType.Rejected) { hazard -> hazard }
            }
            "POST /v1/hazards/around-line" -> aroundLine(gson.fromJson(request.text, HazardsAroundLineRequestBody::class.java))
            "POST /v1/hazards/around-position" -> gson.fromJson(request.text, HazardsAroundPosistionRequestBody::class.java).let { body ->
                val center = body.coordinate.toPoint()
                found(body.types) { TurfMeasurement.distance(center, it.toPoint(), TurfConstants.UNIT_METERS) <= (body.radius ?: DEFAULT_RADIUS) }
            }
            "GET /v1/hazards" -> query(request)
            else -> Reply(404, """{"message":"No such operation"}""")
        }
    }

    private fun add(body: AddHazardRequestBody): Reply {
        val now = OffsetDateTime.now()
        val hazard = Hazard(
            UUID.randomUUID(), body.type, body.coordinate, body.heading ?: 0.0, body.description.orEmpty(),
            body.userInfo.userId, HazardLatestInteraction(InteractionType.Added, body.userInfo.userId), now, now
        )
        hazards[hazard.id] = hazard
        return Reply(200, gson.toJson(hazard))
    }

    private fun update(id: UUID, userInfo: UserInfo, type: InteractionType, change: (Hazard) -> Hazard): Reply {
        val hazard = hazards.computeIfPresent(id) { _, hazard ->
            change(hazard).copy(latestInteraction = HazardLatestInteraction(type, userInfo.userId), updated = OffsetDateTime.now())
        } ?: return error(ErrorCode.InvalidIdsInput, "No hazard $id")
        return Reply(200, gson.toJson(hazard))
    }

    private fun aroundLine(body: HazardsAroundLineRequestBody): Reply {
        val line = LineString.fromPolyline(body.polyline, 6).coordinates()
        if (line.size < 2) return found(body.types) { TurfMeasurement.distance(line.first(), it.toPoint(), TurfConstants.UNIT_METERS) <= (body.radius ?: DEFAULT_RADIUS) }
        return found(body.types) { hazard ->
            val nearest = TurfMisc.nearestPointOnLine(hazard.toPoint(), line, TurfConstants.UNIT_METERS)
            nearest.getNumberProperty("dist").toDouble() <= (body.radius ?: DEFAULT_RADIUS)
        }
    }

    private fun query(request: Request): Reply {
        val ids = request.query["hazardIds"]
        if (ids != null) return found(null) { it.id.toString() in ids }
        val types = request.query["hazardTypes"]?.mapNotNull { HazardType.decode(it) }
        val box = listOf("boundingBoxMinLat", "boundingBoxMaxLat", "boundingBoxMinLon", "boundingBoxMaxLon").map { request.param(it)?.toDoubleOrNull() }
        if (box.any { it == null }) return error(ErrorCode.InvalidBbox, "A bounding box needs all four corners' values")
        val (minLat, maxLat, minLon, maxLon) = box.map { it!! }
        return found(types) { it.coordinate.lat in minLat..maxLat && it.coordinate.lon in minLon..maxLon }
    }

    private fun found(types: List<HazardType>?, where: (Hazard) -> Boolean): Reply =
        Reply(200, gson.toJson(HazardsSuccessResponse(hazards.values.filter { (types == null || it.type in types) && where(it) }.sortedBy { it.created })))

    private fun error(code: ErrorCode, message: String) = Reply(400, gson.toJson(ErrorBody(code, message)))

    private fun Hazard.toPoint(): Point = coordinate.toPoint()

    private fun Coordinate.toPoint(): Point = Point.fromLngLat(lon, lat)

    companion object {
        /** Metres searched around a point or line when the request names no radius. */
        const val DEFAULT_RADIUS = 50
    }
}
