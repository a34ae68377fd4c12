/*
 * Implements the hazard warnings API by turning app models into request bodies, sending them to a
 * remote hazards service through an HTTP client authorized with a bearer token, and mapping the
 * replies back into Hazard objects. Each public method builds a fresh client from the token and
 * from the base URL read from remote config at that moment, so no client or session state is kept
 * between calls. Six methods return a Success or Error wrapper: a parsed body gives Success, a
 * missing body gives Error carrying the Gson-parsed ErrorBody, and a thrown exception gives
 * Error(null). Acknowledge and reject return a nullable Hazard instead, with null for any failure.
 * Each returned hazard is tagged with a HazardFetchType that records how it was obtained.
 */
package se.talrolor.garraro.data.dataSources

import app.garraro.hazards.apis.FetchApi
import app.garraro.hazards.apis.InteractApi
import app.garraro.hazards.auth.HttpBearerAuth
import app.garraro.hazards.infrastructure.ApiClient
import app.garraro.hazards.models.AcknowledgeHazardRequestBody
import app.garraro.hazards.models.AddHazardRequestBody
import app.garraro.hazards.models.DefineHazardRequestBody
import app.garraro.hazards.models.ErrorBody
import app.garraro.hazards.models.HazardsAroundLineRequestBody
import app.garraro.hazards.models.HazardsAroundPosistionRequestBody
import app.garraro.hazards.models.RejectHazardRequestBody

import com.google.gson.Gson

import java.util.UUID

import javax.inject.Inject

import se.talrolor.garraro.data.interfaces.HazardWarningsApi
import se.talrolor.garraro.data.interfaces.HazardWarningsApi.HazardResponse
import se.talrolor.garraro.data.interfaces.HazardWarningsApi.HazardUserInfo
import se.talrolor.garraro.data.interfaces.HazardWarningsApi.HazardsResponse
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.Hazard.Companion.parseApiHazard
import se.talrolor.garraro.data.model.HazardFetchType
import se.talrolor.garraro.data.model.HazardType

import timber.log.Timber

/**
 * Injected data source whose only held state is the remote config manager; every request gets its
 * base URL and client from it per call.
 */
class HazardWarningsRemoteDataSource @Inject constructor(
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager
): HazardWarningsApi {

    /**
     * Builds the client for the write-style calls (add, define, acknowledge, reject). The base URL
     * is read anew on every call rather than cached. The token is attached as an HttpBearerAuth
     * with scheme "bearer", registered under the name "Bearer token".
     */
    private fun createInteractApiClient(authToken: String): InteractApi {
        return ApiClient(
            baseUrl = firebaseRemoteConfigManager.hazardsApiUrl()
        )
            .addAuthorization(
                "Bearer token", HttpBearerAuth(
                    scheme = "bearer",
                    bearerToken = authToken
                )
            )
            .createService(InteractApi::class.java)
    }

    /**
     * Same construction as the interact client, but yields the FetchApi service used by the four
     * read methods; a second client is built because the two services are separate interfaces.
     */
    private fun createFetchApiClient(authToken: String): FetchApi {
        return ApiClient(
            baseUrl = firebaseRemoteConfigManager.hazardsApiUrl()
        )
            .addAuthorization(
                "Bearer token", HttpBearerAuth(
                    scheme = "bearer",
                    bearerToken = authToken
                )
            )
            .createService(FetchApi::class.java)
    }

    companion object {
        /**
         * Passed as the response-version argument of every API call made in this class.
         */
        private const val X_RESPONSE_VERSION: Int = 2
    }

    override suspend fun addHazard(
        authToken: String,
        type: HazardType,
        coordinate: Coordinate,
        description: String?,
        userInfo: HazardUserInfo,
        heading: Float?
    ): HazardResponse {
        // The client is built outside the try, so an exception from reading the URL or
        // constructing the client reaches the caller instead of becoming Error(null).
        val apiClient = createInteractApiClient(authToken)
        return try {
            // The Float heading is widened to Double for the request model; a null heading stays
            // null and is sent as absent.
            val body = AddHazardRequestBody(
                type = type.toApiType(),
                coordinate = coordinate.toHazardCoordinate(),
                userInfo = userInfo.toApiUserInfo(),
                description = description,
                heading = heading?.toDouble()
            )
            val response = apiClient.addHazard(body, X_RESPONSE_VERSION)
            // A response without a body leaves hazard null and leads to the Error branch; a
            // present body is turned into a Hazard tagged USER_ADDED.
            val hazard = response.body()?.let { parseApiHazard(it, HazardFetchType.USER_ADDED) }
            if (hazard != null) {
                HazardResponse.Success(hazard)
            } else {
                HazardResponse.Error(
                    response.errorBody()?.let {
                        // The error body is read as a string and decoded as ErrorBody; if reading
                        // or decoding fails, the caller gets Error(null), the same result as a
                        // network failure.
                        try {
                            Gson().fromJson(it.string(), ErrorBody::class.java)
                        } catch(e: Exception) {
                            Timber.tag("HazardWarningsRemoteDataSource").d("addHazard parse error Exception")
                            Timber.tag("HazardWarningsRemoteDataSource").d(e)
                            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
                            null
                        }

                    }
                )
            }
        } catch (e: Exception) {
            // Catches failures from building the body, the request itself and parseApiHazard, logs
            // them, and reports Error with no error payload.
            Timber.tag("HazardWarningsRemoteDataSource").d("addHazard Exception")
            Timber.tag("HazardWarningsRemoteDataSource").d(e)
            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
            HazardResponse.Error(null)
        }
    }

    override suspend fun defineHazard(
        authToken: String,
        hazardId: String,
        type: HazardType,
        description: String?,
        movedCoordinate: Coordinate?,
        userInfo: HazardUserInfo
    ): HazardResponse {
        val apiClient = createInteractApiClient(authToken)
        return try {
            val body = DefineHazardRequestBody(
                hazardId = UUID.fromString(hazardId),
                type = type.toApiType(),
                userInfo = userInfo.toApiUserInfo(),
                movedCoordinate = movedCoordinate?.toHazardCoordinate(),
                description = description
            )
            val response = apiClient.defineHazard(body, X_RESPONSE_VERSION)
            // A redefined hazard is tagged USER_ADDED, the same tag as a newly added one.
            val hazard = response.body()?.let { parseApiHazard(it, HazardFetchType.USER_ADDED) }
            if (hazard != null) {
                HazardResponse.Success(hazard)
            } else {
                HazardResponse.Error(
                    response.errorBody()?.let {
                        try {
                            Gson().fromJson(it.string(), ErrorBody::class.java)
                        } catch(e: Exception) {
                            Timber.tag("HazardWarningsRemoteDataSource").d("defineHazard parse error Exception")
                            Timber.tag("HazardWarningsRemoteDataSource").d(e)
                            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
                            null
                        }

                    }
                )
            }
        } catch (e: Exception) {
            Timber.tag("HazardWarningsRemoteDataSource").d("defineHazard Exception")
            Timber.tag("HazardWarningsRemoteDataSource").d(e)
            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
            HazardResponse.Error(null)
        }
    }

    override suspend fun acknowledgeHazard(
        authToken: String,
        hazardId: String,
        hazardFetchType: HazardFetchType,
        userInfo: HazardUserInfo
    ): Hazard? {
        val client = createInteractApiClient(authToken)
        // The try only yields the raw response body or null; conversion to a Hazard happens after
        // it.
        val response = try {
            val body = AcknowledgeHazardRequestBody(
                hazardId = UUID.fromString(hazardId),
                userInfo = userInfo.toApiUserInfo()
            )
            val response = client.acknowledgeHazard(body, X_RESPONSE_VERSION)
            // A non-null error body is read and logged. If Gson cannot decode it, the exception
            // falls into the catch below and the method returns null.
            val errorBody = response.errorBody()?.string()
            errorBody?.let {
                Timber.tag("HazardWarningsRemoteDataSource").d("acknowledgeHazard error $it")
                Gson().fromJson(it, ErrorBody::class.java)
            }
            response.body()
        } catch (e: Exception) {
            Timber.tag("HazardWarningsRemoteDataSource").d("acknowledgeHazard Exception")
            Timber.tag("HazardWarningsRemoteDataSource").d(e)
            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
            null
        }
        // Parsing happens outside the try, so an exception from parseApiHazard reaches the caller
        // here, unlike in the Response-returning methods. The fetch type comes from the caller
        // instead of being fixed.
        return response?.let { parseApiHazard(it, hazardFetchType) }
    }

    override suspend fun rejectHazard(
        authToken: String,
        hazardId: String,
        userInfo: HazardUserInfo
    ): Hazard? {
        // Follows the same path as acknowledgeHazard: the request is built from the hazard UUID
        // and the user info, the error body is logged, and any failure gives null.
        val client = createInteractApiClient(authToken)
        val response = try {
            val body = RejectHazardRequestBody(
                hazardId = UUID.fromString(hazardId),
                userInfo = userInfo.toApiUserInfo()
            )
            val response = client.rejectHazard(body, X_RESPONSE_VERSION)
            val errorBody = response.errorBody()?.string()
            errorBody?.let {
                Timber.tag("HazardWarningsRemoteDataSource").d("rejectHazard error $it")
                Gson().fromJson(it, ErrorBody::class.java)
            }
            response.body()
        } catch (e: Exception) {
            Timber.tag("HazardWarningsRemoteDataSource").d("rejectHazard Exception")
            Timber.tag("HazardWarningsRemoteDataSource").d(e)
            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
            null
        }
        // The rejected hazard returned by the server is tagged USER_ADDED, and as in acknowledge,
        // a parse exception here is not caught.
        return response?.let { parseApiHazard(it, HazardFetchType.USER_ADDED) }
    }

    override suspend fun getHazardsAroundRoute(
        authToken: String,
        routeLine: String,
        distance: Int,
        enabledTypes: List<HazardType>
    ): HazardsResponse {
        val apiClient = createFetchApiClient(authToken)
        // Undefined is always appended to the requested types. For example, an empty enabledTypes
        // list sends just [Undefined], and [A, B] sends [A, B, Undefined], so hazards of undefined
        // type are requested whatever filters the user chose.
        val enabledTypesModel = (enabledTypes.map { it.toApiType() } + listOf(app.garraro.hazards.models.HazardType.Undefined))
        return try {
            // The route polyline string is sent unchanged, and distance goes through as the radius
            // with no unit conversion.
            val body = HazardsAroundLineRequestBody(
                polyline = routeLine,
                radius = distance,
                types = enabledTypesModel
            )
            val response = apiClient.getHazardsAroundLine(body, X_RESPONSE_VERSION)
            // A missing body or missing hazards list gives a null result and the Error branch; an
            // empty list is still a Success with no hazards.
            val hazards = response.body()?.hazards?.map {
                parseApiHazard(it, HazardFetchType.AROUND_ROUTE)
            }
            if (hazards != null) {
                HazardsResponse.Success(hazards)
            } else {
                HazardsResponse.Error(
                    response.errorBody()?.let {
                        try {
                            Gson().fromJson(it.string(), ErrorBody::class.java)
                        } catch(e: Exception) {
                            Timber.tag("HazardWarningsRemoteDataSource").d("addHazard parse error Exception")
                            Timber.tag("HazardWarningsRemoteDataSource").d(e)
                            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
                            null
                        }

                    }
                )
            }
        } catch (e: Exception) {
            Timber.tag("HazardWarningsRemoteDataSource").d("addHazard Exception")
            Timber.tag("HazardWarningsRemoteDataSource").d(e)
            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
            HazardsResponse.Error(null)
        }
    }

    override suspend fun getHazardsAroundPosition(
        authToken: String,
        coordinate: Coordinate,
        distance: Int,
        enabledTypes: List<HazardType>
    ): HazardsResponse {
        val apiClient = createFetchApiClient(authToken)
        // Same type filtering as the route query: the mapped enabled types plus Undefined.
        val enabledTypesModel = (enabledTypes.map { it.toApiType() } + listOf(app.garraro.hazards.models.HazardType.Undefined))
        return try {
            val body = HazardsAroundPosistionRequestBody(
                coordinate = coordinate.toHazardCoordinate(),
                radius = distance,
                types = enabledTypesModel
            )
            // Each hazard found around the point is tagged AROUND_POSITION so that later handling
            // can tell it apart from route or box results.
            val response = apiClient.getHazardsAroundPosistion(body, X_RESPONSE_VERSION)
            val hazards = response.body()?.hazards?.map {
                parseApiHazard(it, HazardFetchType.AROUND_POSITION)
            }
            if (hazards != null) {
                HazardsResponse.Success(hazards)
            } else {
                HazardsResponse.Error(
                    response.errorBody()?.let {
                        try {
                            Gson().fromJson(it.string(), ErrorBody::class.java)
                        } catch(e: Exception) {
                            Timber.tag("HazardWarningsRemoteDataSource").d("addHazard parse error Exception")
                            Timber.tag("HazardWarningsRemoteDataSource").d(e)
                            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
                            null
                        }

                    }
                )
            }
        } catch (e: Exception) {
            Timber.tag("HazardWarningsRemoteDataSource").d("addHazard Exception")
            Timber.tag("HazardWarningsRemoteDataSource").d(e)
            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
            HazardsResponse.Error(null)
        }
    }

    override suspend fun getHazardsWithIDs(
        authToken: String,
        hazardIds: List<String>
    ): HazardsResponse {
        val apiClient = createFetchApiClient(authToken)
        return try {
            // Ids are passed as plain strings with no UUID check, unlike the interact calls, and
            // no type filter is sent, so hazards of every type with those ids can come back.
            val response = apiClient.getHazards(
                xResponseVersion = X_RESPONSE_VERSION,
                hazardIds = hazardIds
            )
            val hazards = response.body()?.hazards?.map {
                // Hazards fetched by id are tagged ID whatever way they were first obtained.
                parseApiHazard(it, HazardFetchType.ID)
            }
            if (hazards != null) {
                HazardsResponse.Success(hazards)
            } else {
                HazardsResponse.Error(
                    response.errorBody()?.let {
                        try {
                            Gson().fromJson(it.string(), ErrorBody::class.java)
                        } catch(e: Exception) {
                            Timber.tag("HazardWarningsRemoteDataSource").d("addHazard parse error Exception")
                            Timber.tag("HazardWarningsRemoteDataSource").d(e)
                            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
                            null
                        }

                    }
                )
            }
        } catch (e: Exception) {
            Timber.tag("HazardWarningsRemoteDataSource").d("addHazard Exception")
            Timber.tag("HazardWarningsRemoteDataSource").d(e)
            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
            HazardsResponse.Error(null)
        }
    }

    override suspend fun getHazardsInBoundingBox(
        authToken: String,
        boundingBoxNorthEast: Coordinate,
        boundingBoxSouthWest: Coordinate,
        enabledTypes: List<HazardType>
    ): HazardsResponse {
        val apiClient = createFetchApiClient(authToken)
        // Unlike the position and route queries, the types are sent as each API type's value
        // rather than as the model objects, again with Undefined's value appended.
        val enabledTypesModel = (enabledTypes.map { it.toApiType().value } + listOf(app.garraro.hazards.models.HazardType.Undefined.value))
        return try {
            // The north-east corner supplies the maximum latitude and longitude, and the
            // south-west corner supplies the minimums. For example, NE (59.4, 18.2) and SW (59.2,
            // 17.9) give maxLat 59.4, maxLon 18.2, minLat 59.2 and minLon 17.9. The corners are
            // passed through as given, with no reordering.
            val response = apiClient.getHazards(
                xResponseVersion = X_RESPONSE_VERSION,
                hazardTypes = enabledTypesModel,
                boundingBoxMaxLat = boundingBoxNorthEast.latitude,
                boundingBoxMaxLon = boundingBoxNorthEast.longitude,
                boundingBoxMinLat = boundingBoxSouthWest.latitude,
                boundingBoxMinLon = boundingBoxSouthWest.longitude
            )
            val hazards = response.body()?.hazards?.map {
                // Hazards inside the box are tagged BOUNDING_BOX; as in the other list queries, a
                // null list gives Error and an empty list gives Success.
                parseApiHazard(it, HazardFetchType.BOUNDING_BOX)
            }
            if (hazards != null) {
                HazardsResponse.Success(hazards)
            } else {
                HazardsResponse.Error(
                    response.errorBody()?.let {
                        try {
                            Gson().fromJson(it.string(), ErrorBody::class.java)
                        } catch(e: Exception) {
                            Timber.tag("HazardWarningsRemoteDataSource").d("addHazard parse error Exception")
                            Timber.tag("HazardWarningsRemoteDataSource").d(e)
                            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
                            null
                        }

                    }
                )
            }
        } catch (e: Exception) {
            Timber.tag("HazardWarningsRemoteDataSource").d("addHazard Exception")
            Timber.tag("HazardWarningsRemoteDataSource").d(e)
            Timber.tag("HazardWarningsRemoteDataSource").d(e.localizedMessage)
            HazardsResponse.Error(null)
        }
    }
}
