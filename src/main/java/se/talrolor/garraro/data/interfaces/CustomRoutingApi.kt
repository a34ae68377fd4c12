/*
 * Contract for routing calls that report through a callback rather than a return value.
 * Point-to-point routes pick a road type; round trips start from one coordinate. Both take ferry,
 * toll and unpaved avoidance flags.
 */
package se.talrolor.garraro.data.interfaces

import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.model.Coordinate

interface CustomRoutingApi {
    fun getRoute(
        coordinates: List<Coordinate>,
        roadType: RoadType,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        bearing: Float?,
        callback: (List<Coordinate>?, List<Int>?, String?, Int?, Int?) -> Unit
    )
    /**
     * Unlike getRoute, no road type is taken, and both distance and heading may be null.
     */
    fun getRoundTrip(
        startingCoordinate: Coordinate,
        distance: Int?,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        heading: Int?,
        callback: (List<Coordinate>?, List<Int>?, String?, Int?, Int?) -> Unit
    )
}
