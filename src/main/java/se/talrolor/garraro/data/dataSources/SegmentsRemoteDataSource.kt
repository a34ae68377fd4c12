/*
 * Fetches route segments inside a bounding box from the segments API, following the same steps as
 * the places source. It checks the token, sets the shared ApiClient.accessToken before the call
 * and reads the base URL from remote config. It returns null when there is no token or when
 * anything throws.
 */
package se.talrolor.garraro.data.dataSources

import app.garraro.segments.apis.SegmentsApi
import app.garraro.segments.infrastructure.ApiClient
import se.talrolor.garraro.data.interfaces.CustomSegmentsApi
import se.talrolor.garraro.data.managers.AuthTokenManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Segment
import timber.log.Timber
import javax.inject.Inject

class SegmentsRemoteDataSource @Inject constructor(
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val authTokenManager: AuthTokenManager
) : CustomSegmentsApi {

    override suspend fun fetchSegments(
        boundingBoxNorthEast: Coordinate,
        boundingBoxSouthWest: Coordinate,
        offset: Int?,
        limit: Int?
    ): List<Segment>? {
        val authToken = authTokenManager.getAuthToken().value ?: return null

        // This is shared static state on ApiClient, so it must be set before fetchSegments runs.
        ApiClient.accessToken = authToken

        return try {
            // mapNotNull drops any entry the parser returns null for, so one bad segment shortens
            // the list instead of failing the whole fetch.
            SegmentsApi(
                basePath = firebaseRemoteConfigManager.segmentsApiUrl(),
            ).fetchSegments(
                bboxNorthEastLon = boundingBoxNorthEast.longitude,
                bboxNorthEastLat = boundingBoxNorthEast.latitude,
                bboxSouthWestLon = boundingBoxSouthWest.longitude,
                bboxSouthWestLat = boundingBoxSouthWest.latitude,
            ).mapNotNull { Segment.parseApiSegment(it) }

        } catch (e: Exception) {
            Timber.tag("SegmentsApi").d("failed fetchSegments e: $e")

            return null
        }
    }
}
