package app.garraro.places.infrastructure

/**
 * Thrown for a 4xx answer; statusCode is -1 when unknown.
 */
open class ClientException(
    message: String? = null,
    val statusCode: Int = -1,
    val response: Response? = null
) : RuntimeException(message) {
    companion object {
        /**
         * A fixed id keeps serialized instances readable across builds of this class.
         */
        private const val serialVersionUID: Long = 123L
    }
}
