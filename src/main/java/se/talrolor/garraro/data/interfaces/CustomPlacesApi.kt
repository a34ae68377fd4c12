/*
 * Contract for fetching places inside a box given by north-east and south-west corners, with
 * optional offset and limit and a nullable list result.
 */
package se.talrolor.garraro.data.interfaces

import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Place

interface CustomPlacesApi {
    suspend fun fetchPlaces(
        boundingBoxNorthEast: Coordinate,
        boundingBoxSouthWest: Coordinate,
        offset: Int? = null,
        limit: Int? = null
    ): List<Place>?
}
