/*
 * Holds a polygon search area with its creation time and time-to-live in seconds.
 */
package se.talrolor.garraro.data.model

import com.mapbox.geojson.Polygon

data class ViewportFetch(
    val searchBoxPolygon: Polygon,
    val created: Long,
    val timeToLiveSeconds: Int,
)
