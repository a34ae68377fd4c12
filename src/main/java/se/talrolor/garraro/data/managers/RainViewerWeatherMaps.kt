/*
 * Holds one weather-map snapshot and derives from it the radar tile URL template and the seconds
 * until the next refresh.
 */
package se.talrolor.garraro.data.managers

data class RainViewerWeatherMaps(
    val version: String,
    val generated: Long,
    val host: String,
    val radar: RainViewerRadar,
    val satellite: RainViewerSatellite
) {
    fun createTilesURL(): String {
        val frame = radar.nowcast.firstOrNull()
        // Without a nowcast frame, the current seconds rounded down to a 600 multiple form the
        // path.
        val path = frame?.path
            ?: "/v2/radar/${(System.currentTimeMillis() / 600000 * 600)}" // fallback
        return "https://tilecache.rainviewer.com$path/256/{z}/{x}/{y}/8/0_0.png"
    }

    fun getNextRefreshDelay(): Long {
        val interval = 600L // 10 minutes in seconds
        // Example: generated 1000 gives 600 + 600 + 45 = 1245.
        val nextTimeSec = ((generated / interval) * interval) + interval + 45 // add 45s buffer
        val nowSeconds = System.currentTimeMillis() / 1000
        return nextTimeSec - nowSeconds
    }
}
