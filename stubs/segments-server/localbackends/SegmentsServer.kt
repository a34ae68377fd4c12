// Stands in for the segments REST API (app.garraro.segments.apis.SegmentsApi): road segments and
// their providers kept in memory; segments are added, edited, deleted and found by bounding box.
// The API has no operation that adds a provider; providers holds them. A segment's image ids are
// served by the images server at imagesBaseUrl.
package localbackends

import app.garraro.segments.infrastructure.Serializer
import app.garraro.segments.models.Error
import app.garraro.segments.models.Image
import app.garraro.segments.models.ImageFormat
import app.garraro.segments.models.ImageSizes
import app.garraro.segments.models.PostSegmentsRequestBody
import app.garraro.segments.models.PutSegmentsRequestBody
import app.garraro.segments.models.Segment
import app.garraro.segments.models.SegmentProvider
import com.mapbox.geojson.LineString
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class SegmentsServer(private val imagesBaseUrl: () -> String) : LocalServer() {
    val providers = CopyOnWriteArrayList<SegmentProvider>()

    /** Every segment by id, in the order added. */
    val segments: MutableMap<String, Segment> = java.util.Collections.synchronizedMap(LinkedHashMap())

    override fun handle(request: Request): Reply = when (request.method + " " + request.path) {
        "GET /v1/segments/providers" -> Reply(200, Serializer.gson.toJson(providers))
        "GET /v1/segments" -> find(request)
        "POST /v1/segments" -> Serializer.gson.fromJson(request.text, PostSegmentsRequestBody::class.java).let { body ->
            val provider = providers.find { it.id == body.providerId } ?: return error("UnknownProvider", "No provider ${body.providerId}")
            val now = System.currentTimeMillis()
            val segment = Segment(
                UUID.randomUUID().toString(), body.name, body.description, body.images.map(::image), body.sceneries, body.rating,
                body.roadSurface, body.distanceInMeters, body.estDurationInSeconds, body.routingPoints, body.polyline, provider, now, now
            )
            segments[segment.id] = segment
            Reply(200, Serializer.gson.toJson(segment))
        }
        "PUT /v1/segments" -> Serializer.gson.fromJson(request.text, PutSegmentsRequestBody::class.java).let { body ->
            val provider = body.providerId?.let { id -> providers.find { it.id == id } ?: return error("UnknownProvider", "No provider $id") }
            val segment = segments.computeIfPresent(request.param("segmentId").orEmpty()) { _, old ->
                old.copy(
                    name = body.name ?: old.name, description = body.description ?: old.description,
                    images = body.images?.map(::image) ?: old.images, sceneries = body.sceneries ?: old.sceneries,
                    rating = body.rating ?: old.rating, roadSurface = body.roadSurface ?: old.roadSurface,
                    distanceInMeters = body.distanceInMeters ?: old.distanceInMeters,
                    estDurationInSeconds = body.estDurationInSeconds ?: old.estDurationInSeconds,
                    routingPoints = body.routingPoints ?: old.routingPoints, polyline = body.polyline ?: old.polyline,
                    provider = provider ?: old.provider, updated = System.currentTimeMillis()
                )
            } ?: return error("UnknownSegment", "No segment ${request.param("segmentId")}")
            Reply(200, Serializer.gson.toJson(segment))
        }
        "DELETE /v1/segments" -> if (segments.remove(request.param("segmentId").orEmpty()) != null) Reply(204, ByteArray(0))
            else error("UnknownSegment", "No segment ${request.param("segmentId")}")
        else -> Reply(404, """{"message":"No such operation"}""")
    }

    /** Segments with a point of their line inside the box, after offset, at most limit of them. */
    private fun find(request: Request): Reply {
        val box = listOf("SouthWestLat", "NorthEastLat", "SouthWestLon", "NorthEastLon").map { request.param("bbox$it")?.toDoubleOrNull() }
        if (box.any { it == null }) return error("InvalidBbox", "A bounding box needs both corners")
        val (minLat, maxLat, minLon, maxLon) = box.map { it!! }
        val inside = segments.values.toList().filter { segment ->
            LineString.fromPolyline(segment.polyline, 6).coordinates().any { it.latitude() in minLat..maxLat && it.longitude() in minLon..maxLon }
        }
        val offset = request.param("offset")?.toIntOrNull() ?: 0
        val limit = request.param("limit")?.toIntOrNull() ?: inside.size
        return Reply(200, Serializer.gson.toJson(inside.drop(offset).take(limit)))
    }

    private fun image(id: String) = Image(id, listOf(ImageSizes(ImageFormat.Original, "${imagesBaseUrl()}v1/images/$id")))

    private fun error(code: String, message: String) = Reply(400, Serializer.gson.toJson(Error(code, message)))
}
