// Stands in for the places REST API (app.garraro.places.apis.PlacesApi): places kept in memory and
// found by bounding box. The API has no operation that adds a place; places holds them.
package localbackends

import app.garraro.places.infrastructure.Serializer
import app.garraro.places.models.ErrorBody
import app.garraro.places.models.ErrorCode
import app.garraro.places.models.Place
import java.util.concurrent.CopyOnWriteArrayList

class PlacesServer : LocalServer() {
    /** Every place, in the order added. */
    val places = CopyOnWriteArrayList<Place>()

    override fun handle(request: Request): Reply {
        if (request.method + " " + request.path != "GET /v1/places") return Reply(404, """{"message":"No such operation"}""")
        if (request.header("X-Response-Version") != "1")
            return error(ErrorCode.ResponseVersionIsNotSupported, "Only response version 1 is served")
        val box = listOf("SouthWestLatitude", "NorthEastLatitude", "SouthWestLongitude", "NorthEastLongitude")
            .map { request.param("boundingBox$it")?.toDoubleOrNull() }
        if (box.any { it == null }) return error(ErrorCode.InvalidBbox, "A bounding box needs both corners")
        val (minLat, maxLat, minLon, maxLon) = box.map { it!! }
        return Reply(200, Serializer.gson.toJson(places.filter { it.location.lat in minLat..maxLat && it.location.lon in minLon..maxLon }))
    }

    private fun error(code: ErrorCode, message: String) = Reply(400, Serializer.gson.toJson(ErrorBody(code, message)))
}
