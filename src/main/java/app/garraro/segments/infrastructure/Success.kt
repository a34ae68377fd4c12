/*
 * Wraps a successful API reply's data, tagged ResponseType.Success; the status code defaults to -1
 * and headers to an empty map.
 */
package app.garraro.segments.infrastructure

class Success<T> : ApiResponse<T> {
    val data: T

    override val statusCode: Int

    override val headers: Map<String, List<String>>

    constructor(data: T, statusCode: Int = -1, headers: Map<String,List<String>> = mapOf()) : super(ResponseType.Success) {
        this.data = data
        this.statusCode = statusCode
        this.headers = headers
    }
}
