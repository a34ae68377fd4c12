package app.garraro.places.infrastructure

/**
 * Everything one operation needs to build its request; path is relative to the client's base URL.
 */
data class RequestConfig<T>(
    val method: RequestMethod,
    val path: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val query: MutableMap<String, List<String>> = mutableMapOf(),
    val body: T? = null
)
