package app.garraro.segments.infrastructure

/**
 * Marker for a raw response carried by the client and server exceptions.
 */
interface Response

/**
 * Result of one request; responseType tells which subclass it is.
 */
abstract class ApiResponse<T>(val responseType: ResponseType) : Response {
    /**
     * Holds -1 for an error built without a status.
     */
    abstract val statusCode: Int
    abstract val headers: Map<String, List<String>>
}
