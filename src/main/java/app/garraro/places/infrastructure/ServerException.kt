/*
 * Unchecked exception carrying an HTTP status code (-1 when unknown) and optional response.
 */
package app.garraro.places.infrastructure

open class ServerException(
    message: String? = null,
    val statusCode: Int = -1,
    val response: Response? = null
) : RuntimeException(message) {
    
    companion object {
        private const val serialVersionUID: Long = 456
    }
}
