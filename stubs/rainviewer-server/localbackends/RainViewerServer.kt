// Stands in for RainViewer's public weather maps API (GET public/weather-maps.json): the radar frames of the past two
// hours, one each ten minutes up to now, and nowcast frames for the next half hour, each with the path of its tiles,
// all computed from the current time.
package localbackends

import com.google.gson.Gson

class RainViewerServer : LocalServer() {
    override fun authorised(request: Request) = true

    override fun handle(request: Request): Reply {
        if (request.method != "GET" || request.path != "/public/weather-maps.json") return Reply(404, """{"message":"Not Found"}""")
        val now = System.currentTimeMillis() / 1000
        val latest = now / STEP * STEP
        fun frames(from: Int, to: Int, path: String) = (from..to).map { latest + it * STEP }.map { mapOf("time" to it, "path" to "$path$it") }
        val maps = mapOf(
            "version" to "2.0",
            "generated" to now,
            "host" to "https://tilecache.rainviewer.com",
            "radar" to mapOf("past" to frames(-12, 0, "/v2/radar/"), "nowcast" to frames(1, 3, "/v2/radar/nowcast_")),
            "satellite" to mapOf("infrared" to frames(-12, 0, "/v2/satellite/")),
        )
        return Reply(200, Gson().toJson(maps))
    }

    companion object {
        /** Seconds between two frames. */
        const val STEP = 600L
    }
}
