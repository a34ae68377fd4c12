// Stand-in for kgeohash (com.fonfon.kgeohash, JitPack only, not served): geohash encoding and the eight adjacent cells.
package com.fonfon.kgeohash

class GeoHash(latitude: Double, longitude: Double, private val charsCount: Int) {

    private val latRange = doubleArrayOf(-90.0, 90.0)
    private val lonRange = doubleArrayOf(-180.0, 180.0)
    private val hash: String

    init {
        // Bits alternate longitude, latitude, each halving its range; five bits make one base-32 character.
        val sb = StringBuilder()
        var even = true
        var bits = 0
        var ch = 0
        while (sb.length < charsCount) {
            val range = if (even) lonRange else latRange
            val value = if (even) longitude else latitude
            val mid = (range[0] + range[1]) / 2
            ch = ch shl 1
            if (value >= mid) {
                ch = ch or 1
                range[0] = mid
            } else {
                range[1] = mid
            }
            even = !even
            if (++bits == 5) {
                sb.append(BASE32[ch])
                bits = 0
                ch = 0
            }
        }
        hash = sb.toString()
    }

    /** The cells of the same size around this one: N, NE, E, SE, S, SW, W, NW. Longitude wraps at ±180. */
    val adjacent: Array<GeoHash>
        get() {
            val lat = (latRange[0] + latRange[1]) / 2
            val lon = (lonRange[0] + lonRange[1]) / 2
            val dLat = latRange[1] - latRange[0]
            val dLon = lonRange[1] - lonRange[0]
            return STEPS.map { (north, east) ->
                val neighbourLon = (lon + east * dLon + 540.0) % 360.0 - 180.0
                GeoHash((lat + north * dLat).coerceIn(-90.0, 90.0), neighbourLon, charsCount)
            }.toTypedArray()
        }

    override fun toString(): String = hash

    private companion object {
        const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
        val STEPS = listOf(1 to 0, 1 to 1, 0 to 1, -1 to 1, -1 to 0, -1 to -1, 0 to -1, 1 to -1)
    }
}
