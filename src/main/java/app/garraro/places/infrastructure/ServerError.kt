/*
 * Failure variant of ApiResponse for server-side errors. It carries an optional message and raw
 * body with the status code and headers.
 */
package app.garraro.places.infrastructure

class ServerError<T> : ApiResponse<T> {

    val message: String?

    val body: Any?

    override val statusCode: Int

    override val headers: Map<String, List<String>>

    /**
     * When no status code is given it stays -1. Headers have no default and must always be
     * supplied.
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
