// Stand-in for mapbox-java 6.x's RouteOptions and Bearing (the served 5.8.0 lacks coordinatesList, bearingsList,
// waypointIndicesList, excludeList, enableRefresh and Bearing): the profile, the coordinates and the other options
// kept as Directions API query parameters.
package com.mapbox.api.directions.v5.models

import com.mapbox.geojson.Point

class Bearing private constructor(val angle: Double, val degrees: Double) {
    class Builder {
        private var angle = 0.0
        fun angle(angle: Double) = apply { this.angle = angle }
        /** The tolerance is not set by the app; the API's usual 45 degrees is used. */
        fun build() = Bearing(angle, 45.0)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class RouteOptions private constructor(
    val profile: String,
    val coordinatesList: List<Point>,
    internal val parameters: Map<String, String>,
) {
    class Builder {
        /**
         * Here the profile defaults to driving and the coordinates to an empty list, so build()
         * never fails; mapbox-java's RouteOptions builder requires both and throws on build when
         * either is missing.
         */
        private var profile = "driving"
        private var coordinates = emptyList<Point>()
        private val parameters = LinkedHashMap<String, String>()

        private fun parameter(name: String, value: Any) = apply { parameters[name] = value.toString() }

        fun profile(profile: String) = apply { this.profile = profile }
        fun coordinatesList(coordinates: List<Point>) = apply { this.coordinates = coordinates }
        fun geometries(geometries: String) = parameter("geometries", geometries)
        fun overview(overview: String) = parameter("overview", overview)
        fun steps(steps: Boolean) = parameter("steps", steps)
        fun enableRefresh(enableRefresh: Boolean) = parameter("enable_refresh", enableRefresh)
        fun bannerInstructions(bannerInstructions: Boolean) = parameter("banner_instructions", bannerInstructions)
        fun voiceInstructions(voiceInstructions: Boolean) = parameter("voice_instructions", voiceInstructions)
        fun language(language: String) = parameter("language", language)
        fun voiceUnits(voiceUnits: String) = parameter("voice_units", voiceUnits)
        fun roundaboutExits(roundaboutExits: Boolean) = parameter("roundabout_exits", roundaboutExits)
        fun waypointIndicesList(indices: List<Int>) = parameter("waypoints", indices.joinToString(";"))
        fun bearingsList(bearings: List<Bearing?>) =
            parameter("bearings", bearings.joinToString(";") { it?.let { b -> "${b.angle},${b.degrees}" }.orEmpty() })
        fun excludeList(exclude: List<String>) = parameter("exclude", exclude.joinToString(","))
        fun build() = RouteOptions(profile, coordinates, parameters.toMap())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
