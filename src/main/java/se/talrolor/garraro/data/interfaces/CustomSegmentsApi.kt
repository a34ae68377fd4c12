/*
 * Contract for suspending segment fetches inside a north-east/south-west bounding box, with
 * optional offset and limit and a nullable list result.
 */
package se.talrolor.garraro.data.interfaces

import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Segment

interface CustomSegmentsApi {
    suspend fun fetchSegments(
        boundingBoxNorthEast: Coordinate,
        boundingBoxSouthWest: Coordinate,
        offset: Int? = null,
        limit: Int? = null
    ): List<Segment>?
}
