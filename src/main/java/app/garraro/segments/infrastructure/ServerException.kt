package app.garraro.segments.infrastructure

/**
 * Unchecked, so callers need not declare it; statusCode and response describe the failing call.
 */
open class ServerException : RuntimeException {
    val statusCode: Int
    val response: Response?

    // The reason for having a serialVersionUID in any serializable class is to ensure that the same class was used during Serialization and Deserialization.
    companion object {
        private const val serialVersionUID = 456L
    }

    /**
     * statusCode defaults to -1 when no status is known, and response may be null.
     */
    constructor(message: String? = null, statusCode: Int = -1, response: Response? = null)
            : super(message) {
        this.statusCode = statusCode
        this.response = response
    }
}
