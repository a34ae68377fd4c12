/*
 * Models a failed API reply tagged ResponseType.ServerError, with an optional message and body.
 */
package app.garraro.segments.infrastructure

class ServerError<T> : ApiResponse<T> {
    val message: String?

    val body: Any?

    override val statusCode: Int

    override val headers: Map<String, List<String>>

    /**
     * The status code defaults to -1, but headers have no default and must always be passed.
     */
    constructor(
        message: String? = null,
        body: Any? = null,
        statusCode: Int = -1,
        headers: Map<String, List<String>>
    ) : super(ResponseType.ServerError) {
        this.message = message
        this.body = body
        this.statusCode = statusCode
        this.headers = headers
    }
}
