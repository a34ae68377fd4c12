package app.garraro.segments.infrastructure

/**
 * 4xx answer; body holds the raw error payload, not parsed into T.
 */
class ClientError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.ClientError)
