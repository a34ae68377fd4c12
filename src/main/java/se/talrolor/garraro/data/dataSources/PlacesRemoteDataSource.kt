/*
 * Fetches places inside a bounding box from the places API and turns each result into the app's
 * Place model. The token is written to the generated client's shared ApiClient.accessToken before
 * the API object is built, and the base URL is read from remote config on every call. Null means
 * there was no token or the request failed, so callers can tell this apart from an empty result.
 */
package se.talrolor.garraro.data.dataSources

import app.garraro.places.apis.PlacesApi
import app.garraro.places.infrastructure.ApiClient
import se.talrolor.garraro.data.interfaces.CustomPlacesApi
import se.talrolor.garraro.data.managers.AuthTokenManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Place
import timber.log.Timber
import javax.inject.Inject

class PlacesRemoteDataSource @Inject constructor(
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val authTokenManager: AuthTokenManager
) : CustomPlacesApi {

    override suspend fun fetchPlaces(
        boundingBoxNorthEast: Coordinate,
        boundingBoxSouthWest: Coordinate,
        offset: Int?,
        limit: Int?
    ): List<Place>? {
        val authToken = authTokenManager.getAuthToken().value ?: return null

        // ApiClient holds this as shared static state, so it has to be set before findPlaces runs.
        ApiClient.accessToken = authToken

        return try {
            PlacesApi(
                basePath = firebaseRemoteConfigManager.placesApiUrl(),
            ).findPlaces(
                xResponseVersion = X_RESPONSE_VERSION,
                boundingBoxNorthEastLongitude = boundingBoxNorthEast.longitude,
                boundingBoxNorthEastLatitude = boundingBoxNorthEast.latitude,
                boundingBoxSouthWestLongitude = boundingBoxSouthWest.longitude,
                boundingBoxSouthWestLatitude = boundingBoxSouthWest.latitude,
            ).map { Place.parseApiPlace(it) }

        } catch (e: Exception) {
            Timber.tag("PlacesApi").d("failed fetchPlaces e: $e")

            return null
        }
    }

    companion object {
        /**
         * The response format version sent with each findPlaces request.
         */
        private const val X_RESPONSE_VERSION = 1
    }
}
