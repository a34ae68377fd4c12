/*
 * Fetches the places inside a bounding box through three layered calls. findPlacesRequestConfig
 * builds a GET that carries the four corner values as query parameters plus the version and Accept
 * headers. findPlacesWithHttpInfo sends that request through the inherited request on the IO
 * dispatcher and returns the status-tagged ApiResponse. findPlaces unwraps the ApiResponse into
 * the list or throws. Callers that want the status code and headers without exceptions use the
 * middle layer.
 */
package app.garraro.places.apis

import app.garraro.places.infrastructure.ApiClient
import app.garraro.places.infrastructure.ApiResponse
import app.garraro.places.infrastructure.ClientError
import app.garraro.places.infrastructure.ClientException
import app.garraro.places.infrastructure.RequestConfig
import app.garraro.places.infrastructure.RequestMethod
import app.garraro.places.infrastructure.ResponseType
import app.garraro.places.infrastructure.ServerError
import app.garraro.places.infrastructure.ServerException
import app.garraro.places.infrastructure.Success
import app.garraro.places.models.Place
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @param basePath override base path of the service
 */
class PlacesApi(basePath: kotlin.String) : ApiClient(basePath) {

    /**
     * Returns the places within the bounding box.
     *
     * @param xResponseVersion Version of the response shape.
     * @return List<Place>
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class, IOException::class, ClientException::class, ServerException::class, UnsupportedOperationException::class)
    suspend fun findPlaces(xResponseVersion: kotlin.Int, boundingBoxNorthEastLongitude: kotlin.Double, boundingBoxNorthEastLatitude: kotlin.Double, boundingBoxSouthWestLongitude: kotlin.Double, boundingBoxSouthWestLatitude: kotlin.Double) : List<Place> =
        withContext(Dispatchers.IO) {
            val localVariableResponse = findPlacesWithHttpInfo(xResponseVersion = xResponseVersion, boundingBoxNorthEastLongitude = boundingBoxNorthEastLongitude, boundingBoxNorthEastLatitude = boundingBoxNorthEastLatitude, boundingBoxSouthWestLongitude = boundingBoxSouthWestLongitude, boundingBoxSouthWestLatitude = boundingBoxSouthWestLatitude)
            // Chooses between returning the decoded data and throwing, based on the kind of answer
            // the shared request produced.
            val localVarReturnType = when (localVariableResponse.responseType) {
                ResponseType.Success -> (localVariableResponse as Success<*>).data
                // The shared request only builds Success, ServerError or ClientError, so these two
                // branches just keep the when exhaustive. Any status outside 2xx and 5xx, such as
                // 404 or 304, arrives as ClientError.
                ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
                ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
                // The bare cast smart-casts the response so its statusCode and message can be
                // read. The exception keeps the whole response, so a caller can still get the raw
                // error text from it.
                ResponseType.ClientError -> {
                    localVariableResponse as ClientError<*>
                    // A null message prints as empty, e.g. a 404 without a message reads 'Client
                    // error : 404 '.
                    throw ClientException("Client error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
                // Every 5xx ends here, e.g. a 503 gives a ServerException whose statusCode is 503.
                ResponseType.ServerError -> {
                    localVariableResponse as ServerError<*>
                    throw ServerException("Server error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
            }
            // Gson decoded the body with the reified List<Place> type, so its elements are Place
            // objects and the suppressed unchecked cast holds.
            return@withContext localVarReturnType as List<Place>
        }

    /**
     * Returns the places within the bounding box.
     *
     * @return ApiResponse<List<Place>?>
     */
    @Throws(IllegalStateException::class, IOException::class)
    suspend fun findPlacesWithHttpInfo(xResponseVersion: kotlin.Int, boundingBoxNorthEastLongitude: kotlin.Double, boundingBoxNorthEastLatitude: kotlin.Double, boundingBoxSouthWestLongitude: kotlin.Double, boundingBoxSouthWestLatitude: kotlin.Double) : ApiResponse<List<Place>?> =
        withContext(Dispatchers.IO) {
            val localVariableConfig = findPlacesRequestConfig(xResponseVersion = xResponseVersion, boundingBoxNorthEastLongitude = boundingBoxNorthEastLongitude, boundingBoxNorthEastLatitude = boundingBoxNorthEastLatitude, boundingBoxSouthWestLongitude = boundingBoxSouthWestLongitude, boundingBoxSouthWestLatitude = boundingBoxSouthWestLatitude)

            // Unit as the body type marks the request as bodiless. List<Place> tells Gson how to
            // decode a 2xx answer.
            return@withContext request<Unit, List<Place>>(
                localVariableConfig
            )
        }

    /**
     * To obtain the request config of the operation findPlaces
     *
     * @return RequestConfig
     */
    fun findPlacesRequestConfig(xResponseVersion: kotlin.Int, boundingBoxNorthEastLongitude: kotlin.Double, boundingBoxNorthEastLatitude: kotlin.Double, boundingBoxSouthWestLongitude: kotlin.Double, boundingBoxSouthWestLatitude: kotlin.Double) : RequestConfig<Unit> {
        // Each value is wrapped in a one-element list because the query map allows repeated
        // parameters. Doubles use Kotlin's toString, e.g. 18.0 is sent as '18.0' and 0.00001 as
        // '1.0E-5'.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        localVariableQuery["boundingBoxNorthEastLongitude"] = listOf("$boundingBoxNorthEastLongitude")
        localVariableQuery["boundingBoxNorthEastLatitude"] = listOf("$boundingBoxNorthEastLatitude")
        localVariableQuery["boundingBoxSouthWestLongitude"] = listOf("$boundingBoxSouthWestLongitude")
        localVariableQuery["boundingBoxSouthWestLatitude"] = listOf("$boundingBoxSouthWestLatitude")
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // One value per header name. The request sets these with header(), which replaces any
        // earlier value under the same name.
        localVariableHeaders["X-Response-Version"] = "$xResponseVersion"
        localVariableHeaders["Accept"] = "application/json"

        // The request strips the leading slash before appending the path, so the path extends the
        // base URL's own path instead of starting from the host root.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/v1/places",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = null
        )
    }
}
