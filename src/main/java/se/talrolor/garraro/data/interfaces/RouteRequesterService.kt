/*
 * Generic route-request contract. T and U are the two result types, both of which may come back
 * null in onResult.
 */
package se.talrolor.garraro.data.interfaces

import se.talrolor.garraro.data.model.Coordinate

interface RouteRequesterService<T, U> {
    fun requestRoute(
        coordinates: List<Coordinate>,
        avoidHighway: Boolean,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        waypointIndices: List<Int>?,
        bearing: Float?,
        onResult: (T?, U?) -> Unit
    )

}
