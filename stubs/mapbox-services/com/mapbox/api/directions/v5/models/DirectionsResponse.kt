// Stand-in for mapbox-java 6.x's Directions response models (not served in 6.x): response, route, leg, step,
// maneuver, waypoint, banner and voice instructions, with the accessors the app and the navigation stand-in read. They
// are plain classes that Gson fills from a Directions API JSON response.
package com.mapbox.api.directions.v5.models

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

class DirectionsResponse(private val routes: List<DirectionsRoute>, private val waypoints: List<DirectionsWaypoint>?) {
    fun routes() = routes
    fun waypoints() = waypoints
}

class DirectionsWaypoint(private val location: DoubleArray) {
    fun location(): Point = Point.fromLngLat(location[0], location[1])
}

class DirectionsRoute(
    private val distance: Double,
    private val duration: Double,
    private val geometry: String?,
    private val legs: List<RouteLeg>?,
) {
    fun distance() = distance
    fun duration() = duration
    fun geometry() = geometry
    fun legs() = legs
}

class RouteLeg(private val steps: List<LegStep>?) {
    fun steps() = steps
}

class LegStep(
    private val distance: Double,
    private val maneuver: StepManeuver,
    private val bannerInstructions: List<BannerInstructions>?,
    private val voiceInstructions: List<VoiceInstructions>?,
) {
    fun distance() = distance
    fun maneuver() = maneuver
    fun bannerInstructions() = bannerInstructions
    fun voiceInstructions() = voiceInstructions
}

/**
 * Only the maneuver type is kept, while mapbox-java's StepManeuver also carries the maneuver's
 * location, bearings, modifier and instruction.
 */
class StepManeuver(private val type: String?) {
    fun type() = type
}

class BannerInstructions(
    private val distanceAlongGeometry: Double,
    private val primary: BannerText,
    private val secondary: BannerText?,
    private val sub: BannerText?,
) {
    fun distanceAlongGeometry() = distanceAlongGeometry
    fun primary() = primary
    fun secondary() = secondary
    fun sub() = sub
}

class BannerText(
    private val text: String,
    private val type: String?,
    private val modifier: String?,
    private val degrees: Double?,
    private val components: List<BannerComponents>?,
) {
    fun text() = text
    fun type() = type
    fun modifier() = modifier
    fun degrees() = degrees
    fun components() = components
}

class BannerComponents(private val type: String, private val text: String, @SerializedName("imageBaseURL") private val imageBaseUrl: String?) {
    fun type() = type
    fun text() = text
    fun imageBaseUrl() = imageBaseUrl
}

class VoiceInstructions(private val distanceAlongGeometry: Double, private val announcement: String?) {
    fun distanceAlongGeometry() = distanceAlongGeometry
    fun announcement() = announcement
}
