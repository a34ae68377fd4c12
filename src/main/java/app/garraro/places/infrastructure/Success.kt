/*
 * Success variant of ApiResponse wrapping the decoded response data.
 */
package app.garraro.places.infrastructure

class Success<T>(
    val data: T,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = emptyMap()
) : ApiResponse<T>(ResponseType.Success)
