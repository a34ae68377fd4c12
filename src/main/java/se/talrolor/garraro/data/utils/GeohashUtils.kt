/*
 * Encodes coordinates as geohash strings through the kgeohash library, at a caller-chosen
 * precision.
 */
package se.talrolor.garraro.data.utils

import com.fonfon.kgeohash.GeoHash

fun toGeohash(latitude: Double, longitude: Double, precision: Int): String {
    return GeoHash(latitude, longitude, precision).toString()
}

/**
 * Returns the adjacent cells' hashes first and the center cell's hash last, all at the same
 * precision.
 */
fun getNeighborsAndCenter(latitude: Double, longitude: Double, precision: Int): ArrayList<String> {
    val center = GeoHash(latitude, longitude, precision)
    val neighbors = center.adjacent
    val result = ArrayList<String>()
    for (n: GeoHash in neighbors) {
        result.add(n.toString())
    }
    result.add(center.toString())
    return result
}
