// Stand-in for the Navigation SDK v2's route-arrow models (not served): the arrow options, the arrow to draw (its
// points around the next maneuver), the clear-arrows value and the error when no arrow can be made.
package com.mapbox.navigation.ui.maps.route.arrow.model

import android.content.Context
import com.mapbox.geojson.Point

class RouteArrowOptions private constructor(val aboveLayerId: String?) {
    /**
     * The context is ignored here; the SDK's builder loads the arrow head icons from it.
     */
    class Builder(context: Context) {
        private var aboveLayerId: String? = null
        fun withAboveLayerId(layerId: String) = apply { aboveLayerId = layerId }
        fun build() = RouteArrowOptions(aboveLayerId)
    }
}

class UpdateManeuverArrowValue internal constructor(val arrowPoints: List<Point>)

class ClearArrowsValue internal constructor()

class InvalidPointError internal constructor(val errorMessage: String)
