/*
 * Wraps the segment endpoints of a JSON service as suspending calls built on ApiClient, which
 * supplies the base path and the generic request function. Each operation comes in three layers
 * that call one another in order. A ...RequestConfig method only assembles the HTTP method, path,
 * query map and headers. A ...WithHttpInfo method moves onto Dispatchers.IO and sends that config
 * through request, returning the raw ApiResponse. The plain method calls the WithHttpInfo one and
 * turns the response type into either the decoded body or a thrown exception. The class declares
 * no fields of its own, so calls do not share state here.
 */
package app.garraro.segments.apis

import app.garraro.segments.infrastructure.ApiClient
import app.garraro.segments.infrastructure.ApiResponse
import app.garraro.segments.infrastructure.ClientError
import app.garraro.segments.infrastructure.ClientException
import app.garraro.segments.infrastructure.RequestConfig
import app.garraro.segments.infrastructure.RequestMethod
import app.garraro.segments.infrastructure.ResponseType
import app.garraro.segments.infrastructure.ServerError
import app.garraro.segments.infrastructure.ServerException
import app.garraro.segments.infrastructure.Success
import app.garraro.segments.models.PostSegmentsRequestBody
import app.garraro.segments.models.PutSegmentsRequestBody
import app.garraro.segments.models.Segment
import app.garraro.segments.models.SegmentProvider
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @param basePath override base path of the service
 */
class SegmentsApi(basePath: kotlin.String = defaultBasePath) : ApiClient(basePath) {
    /**
     * Holds the base path used when the constructor is called without one.
     */
    companion object {
        /**
         * Makes the getter callable as a static method from Java, not only through the Companion
         * instance.
         */
        @JvmStatic
        val defaultBasePath: String by lazy {
            // The lazy block runs once, on first access, so a later change to the system property
            // does not affect instances created afterwards; if the property is absent, the value
            // is "/v1/".
            System.getProperties().getProperty(ApiClient.baseUrlKey, "/v1/")
        }
    }

    /**
     * Creates a segment
     *
     * @return Segment
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class, IOException::class, ClientException::class, ServerException::class, UnsupportedOperationException::class)
    suspend fun addSegment(postSegmentsRequestBody: PostSegmentsRequestBody) : Segment =
        withContext(Dispatchers.IO) {
            // The nested withContext in addSegmentWithHttpInfo finds the same dispatcher already
            // active, so it does not switch threads a second time; that inner switch only matters
            // when the WithHttpInfo method is called directly.
            val localVariableResponse = addSegmentWithHttpInfo(postSegmentsRequestBody = postSegmentsRequestBody)
            // The when covers every ResponseType branch, and only Success yields a value, so
            // reaching the final cast means the request succeeded.
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val localVarReturnType = when (localVariableResponse.responseType) {
                // The data is typed as Any? after the star projection, which is why the result is
                // cast to Segment again at the end.
                ResponseType.Success -> (localVariableResponse as Success<*>).data
                // 1xx and 3xx responses are not followed or retried; they surface to the caller as
                // UnsupportedOperationException.
                ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
                ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
                ResponseType.ClientError -> {
                    localVariableResponse as ClientError<*>
                    // The exception carries both the numeric status and the whole response object,
                    // so callers can read the error body; a null message adds nothing after the
                    // status code in the text.
                    throw ClientException("Client error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
                ResponseType.ServerError -> {
                    localVariableResponse as ServerError<*>
                    // Mirrors the client-error branch for 5xx responses, so callers can tell the
                    // two apart by exception type.
                    throw ServerException("Server error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
            }
            // The cast narrows the Any? from the when expression to the declared return type.
            return@withContext localVarReturnType as Segment
     }

    /**
     * Creates a segment
     *
     * @return ApiResponse<Segment?>
    */
    @Throws(IllegalStateException::class, IOException::class)
    suspend fun addSegmentWithHttpInfo(postSegmentsRequestBody: PostSegmentsRequestBody) : ApiResponse<Segment?> =
        withContext(Dispatchers.IO) {
            // Building the config is separate from sending it, so the same RequestConfig can be
            // inspected or reused without performing I/O.
            val localVariableConfig = addSegmentRequestConfig(postSegmentsRequestBody = postSegmentsRequestBody)

            // The first type argument is the body type and the second the type the response is
            // decoded into.
            return@withContext request<PostSegmentsRequestBody, Segment>(
                localVariableConfig
            )
     }

    /**
     * To obtain the request config of the operation addSegment
     *
     * @return RequestConfig
     */
    fun addSegmentRequestConfig(postSegmentsRequestBody: PostSegmentsRequestBody) : RequestConfig<PostSegmentsRequestBody> {
        // The request object is passed through as the body as-is; serialising it is left to the
        // inherited request function.
        val localVariableBody = postSegmentsRequestBody
        // Maps are created fresh on each call, so a caller may modify the returned config without
        // affecting later requests.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        
        // Content-Type is set only for operations that carry a body, which here are the POST and
        // PUT configs.
        localVariableHeaders["Content-Type"] = "application/json"
                // The Accept value names a versioned JSON media type that every operation in this
                // class sends.
                localVariableHeaders["Accept"] = "application/json; version=1"

        // Create, delete, edit and list all target the same path and differ only by HTTP method
        // and parameters.
        return RequestConfig(
            method = RequestMethod.POST,
            path = "/v1/segments",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
            )
    }

    /**
     * Deletes a segment
     *
     * @return Unit
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class, IOException::class, ClientException::class, ServerException::class, UnsupportedOperationException::class)
    suspend fun deleteSegment(segmentId: kotlin.String) : Unit =
        withContext(Dispatchers.IO) {
            // Follows the same three-layer path as addSegment, with no request body.
            val localVariableResponse = deleteSegmentWithHttpInfo(segmentId = segmentId)
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val localVarReturnType = when (localVariableResponse.responseType) {
                // Success yields Unit whatever the response body holds, so any content returned by
                // a delete is discarded here.
                ResponseType.Success -> Unit
                ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
                ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
                ResponseType.ClientError -> {
                    localVariableResponse as ClientError<*>
                    throw ClientException("Client error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
                ResponseType.ServerError -> {
                    localVariableResponse as ServerError<*>
                    throw ServerException("Server error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
            }
            // The cast to Unit cannot fail, because the only branch that does not throw produces
            // Unit.
            return@withContext localVarReturnType as Unit
     }

    /**
     * Deletes a segment
     *
     * @return ApiResponse<Unit?>
    */
    @Throws(IllegalStateException::class, IOException::class)
    suspend fun deleteSegmentWithHttpInfo(segmentId: kotlin.String) : ApiResponse<Unit?> =
        withContext(Dispatchers.IO) {
            val localVariableConfig = deleteSegmentRequestConfig(segmentId = segmentId)

            // Both type parameters are Unit because the call neither sends nor decodes a body.
            return@withContext request<Unit, Unit>(
                localVariableConfig
            )
     }

    /**
     * To obtain the request config of the operation deleteSegment
     *
     * @return RequestConfig
     */
    fun deleteSegmentRequestConfig(segmentId: kotlin.String) : RequestConfig<Unit> {
        // The literal null is accepted where RequestConfig<Unit> expects its body, and it marks
        // the request as bodiless.
        val localVariableBody = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // The id travels as a query parameter rather than as a path segment, so a DELETE to this
        // path without the parameter would name no segment.
        localVariableQuery["segmentId"] = listOf("$segmentId")

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        
        // No Content-Type header is added, matching the absence of a body.
        localVariableHeaders["Accept"] = "application/json; version=1"

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/v1/segments",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
            )
    }

    /**
     * Updates a segment
     *
     * @return Segment
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class, IOException::class, ClientException::class, ServerException::class, UnsupportedOperationException::class)
    suspend fun editSegment(segmentId: kotlin.String, putSegmentsRequestBody: PutSegmentsRequestBody) : Segment =
        withContext(Dispatchers.IO) {
            // Editing needs both the segment id and the replacement body, and both pass through
            // every layer unchanged.
            val localVariableResponse = editSegmentWithHttpInfo(segmentId = segmentId, putSegmentsRequestBody = putSegmentsRequestBody)
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val localVarReturnType = when (localVariableResponse.responseType) {
                // As with addSegment, the decoded body is taken as the updated Segment.
                ResponseType.Success -> (localVariableResponse as Success<*>).data
                ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
                ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
                ResponseType.ClientError -> {
                    localVariableResponse as ClientError<*>
                    throw ClientException("Client error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
                ResponseType.ServerError -> {
                    localVariableResponse as ServerError<*>
                    throw ServerException("Server error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
            }
            return@withContext localVarReturnType as Segment
     }

    /**
     * Updates a segment
     *
     * @return ApiResponse<Segment?>
    */
    @Throws(IllegalStateException::class, IOException::class)
    suspend fun editSegmentWithHttpInfo(segmentId: kotlin.String, putSegmentsRequestBody: PutSegmentsRequestBody) : ApiResponse<Segment?> =
        withContext(Dispatchers.IO) {
            // The PUT body type is fixed by the first type argument of request below.
            val localVariableConfig = editSegmentRequestConfig(segmentId = segmentId, putSegmentsRequestBody = putSegmentsRequestBody)

            return@withContext request<PutSegmentsRequestBody, Segment>(
                localVariableConfig
            )
     }

    /**
     * To obtain the request config of the operation editSegment
     *
     * @return RequestConfig
     */
    fun editSegmentRequestConfig(segmentId: kotlin.String, putSegmentsRequestBody: PutSegmentsRequestBody) : RequestConfig<PutSegmentsRequestBody> {
        // The PUT body is sent alongside the id query parameter, so the id is not read from the
        // body by this code.
        val localVariableBody = putSegmentsRequestBody
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // The string template converts the id unchanged; each query key maps to a one-element
        // list.
        localVariableQuery["segmentId"] = listOf("$segmentId")

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        
        localVariableHeaders["Content-Type"] = "application/json"
                localVariableHeaders["Accept"] = "application/json; version=1"

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/v1/segments",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
            )
    }

    /**
     * Returns providers of segments
     *
     * @return List<SegmentProvider>
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class, IOException::class, ClientException::class, ServerException::class, UnsupportedOperationException::class)
    suspend fun fetchSegmentProviders() : List<SegmentProvider> =
        withContext(Dispatchers.IO) {
            // Takes no arguments, because the providers endpoint has no parameters here.
            val localVariableResponse = fetchSegmentProvidersWithHttpInfo()
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val localVarReturnType = when (localVariableResponse.responseType) {
                ResponseType.Success -> (localVariableResponse as Success<*>).data
                ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
                ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
                ResponseType.ClientError -> {
                    localVariableResponse as ClientError<*>
                    throw ClientException("Client error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
                ResponseType.ServerError -> {
                    localVariableResponse as ServerError<*>
                    throw ServerException("Server error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
            }
            // Only the List type is checked at runtime; element types are erased, so a list
            // holding other objects would pass this cast and fail later when an element is used as
            // a SegmentProvider.
            return@withContext localVarReturnType as List<SegmentProvider>
     }

    /**
     * Returns providers of segments
     *
     * @return ApiResponse<List<SegmentProvider>?>
    */
    @Throws(IllegalStateException::class, IOException::class)
    suspend fun fetchSegmentProvidersWithHttpInfo() : ApiResponse<List<SegmentProvider>?> =
        withContext(Dispatchers.IO) {
            val localVariableConfig = fetchSegmentProvidersRequestConfig()

            // No body is sent, and the response is decoded as a list.
            return@withContext request<Unit, List<SegmentProvider>>(
                localVariableConfig
            )
     }

    /**
     * To obtain the request config of the operation fetchSegmentProviders
     *
     * @return RequestConfig
     */
    fun fetchSegmentProvidersRequestConfig() : RequestConfig<Unit> {
        // GET requests in this class always pass a null body.
        val localVariableBody = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        
        // Only Accept is set; with an empty query map the request carries no parameters.
        localVariableHeaders["Accept"] = "application/json; version=1"

        // The providers endpoint sits on its own sub-path rather than sharing the segments path.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/v1/segments/providers",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
            )
    }

    /**
     * Returns available segments within specified bounding box.
     *
     * @param bboxNorthEastLon Longitude of the bounding box north-east corner.
     * @param bboxNorthEastLat Latitude of the bounding box north-east corner.
     * @param bboxSouthWestLon Longitude of the bounding box south-west corner.
     * @param bboxSouthWestLat Latitude of the bounding box south-west corner.
     * @param offset The number of entities to skip in a full result set. (optional)
     * @param limit The number of entities to return in the result set. (optional)
     * @return List<Segment>
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class, IOException::class, ClientException::class, ServerException::class, UnsupportedOperationException::class)
    suspend fun fetchSegments(bboxNorthEastLon: kotlin.Double, bboxNorthEastLat: kotlin.Double, bboxSouthWestLon: kotlin.Double, bboxSouthWestLat: kotlin.Double, offset: kotlin.Int? = null, limit: kotlin.Int? = null) : List<Segment> =
        withContext(Dispatchers.IO) {
            // The optional paging values are forwarded even when null; the config builder decides
            // whether they appear.
            val localVariableResponse = fetchSegmentsWithHttpInfo(bboxNorthEastLon = bboxNorthEastLon, bboxNorthEastLat = bboxNorthEastLat, bboxSouthWestLon = bboxSouthWestLon, bboxSouthWestLat = bboxSouthWestLat, offset = offset, limit = limit)
            @Suppress("IMPLICIT_CAST_TO_ANY")
            val localVarReturnType = when (localVariableResponse.responseType) {
                ResponseType.Success -> (localVariableResponse as Success<*>).data
                ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
                ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
                ResponseType.ClientError -> {
                    localVariableResponse as ClientError<*>
                    throw ClientException("Client error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
                ResponseType.ServerError -> {
                    localVariableResponse as ServerError<*>
                    throw ServerException("Server error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
                }
            }
            // As with the providers call, only the List itself is type-checked by this cast.
            return@withContext localVarReturnType as List<Segment>
     }

    /**
     * Returns available segments within specified bounding box.
     *
     * @param bboxNorthEastLon Longitude of the bounding box north-east corner.
     * @param bboxNorthEastLat Latitude of the bounding box north-east corner.
     * @param bboxSouthWestLon Longitude of the bounding box south-west corner.
     * @param bboxSouthWestLat Latitude of the bounding box south-west corner.
     * @param offset The number of entities to skip in a full result set. (optional)
     * @param limit The number of entities to return in the result set. (optional)
     * @return ApiResponse<List<Segment>?>
    */
    @Throws(IllegalStateException::class, IOException::class)
    suspend fun fetchSegmentsWithHttpInfo(bboxNorthEastLon: kotlin.Double, bboxNorthEastLat: kotlin.Double, bboxSouthWestLon: kotlin.Double, bboxSouthWestLat: kotlin.Double, offset: kotlin.Int?, limit: kotlin.Int?) : ApiResponse<List<Segment>?> =
        withContext(Dispatchers.IO) {
            // The four coordinates and paging values are passed by name, which keeps the two
            // latitude and longitude pairs from being swapped silently.
            val localVariableConfig = fetchSegmentsRequestConfig(bboxNorthEastLon = bboxNorthEastLon, bboxNorthEastLat = bboxNorthEastLat, bboxSouthWestLon = bboxSouthWestLon, bboxSouthWestLat = bboxSouthWestLat, offset = offset, limit = limit)

            return@withContext request<Unit, List<Segment>>(
                localVariableConfig
            )
     }

    /**
     * To obtain the request config of the operation fetchSegments
     *
     * @param bboxNorthEastLon Longitude of the bounding box north-east corner.
     * @param bboxNorthEastLat Latitude of the bounding box north-east corner.
     * @param bboxSouthWestLon Longitude of the bounding box south-west corner.
     * @param bboxSouthWestLat Latitude of the bounding box south-west corner.
     * @param offset The number of entities to skip in a full result set. (optional)
     * @param limit The number of entities to return in the result set. (optional)
     * @return RequestConfig
     */
    fun fetchSegmentsRequestConfig(bboxNorthEastLon: kotlin.Double, bboxNorthEastLat: kotlin.Double, bboxSouthWestLon: kotlin.Double, bboxSouthWestLat: kotlin.Double, offset: kotlin.Int?, limit: kotlin.Int?) : RequestConfig<Unit> {
        // A null body again marks this GET as carrying no content.
        val localVariableBody = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // Doubles are rendered with Double.toString, so 13.4 becomes "13.4" but a value such as
        // 0.0001 becomes "1.0E-4", which is the text the server receives.
        localVariableQuery["bboxNorthEastLon"] = listOf("$bboxNorthEastLon")

                localVariableQuery["bboxNorthEastLat"] = listOf("$bboxNorthEastLat")

                localVariableQuery["bboxSouthWestLon"] = listOf("$bboxSouthWestLon")

                localVariableQuery["bboxSouthWestLat"] = listOf("$bboxSouthWestLat")

                // Paging parameters are added only when given; for example offset = 20 with limit
                // = null produces an offset parameter and no limit key at all.
                if (offset != null) {
            localVariableQuery["offset"] = listOf("$offset")
        }
        // Limit follows the same rule, so calling fetchSegments with neither value sends only the
        // four bounding-box coordinates.
        if (limit != null) {
            localVariableQuery["limit"] = listOf("$limit")
        }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        
        // The versioned Accept header is the only header, as no body is sent.
        localVariableHeaders["Accept"] = "application/json; version=1"

        // Listing shares the plain segments path with create, edit and delete, and differs from
        // them only by the GET method and the bounding-box query.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/v1/segments",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
            )
    }
}
