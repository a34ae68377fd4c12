package app.garraro.places.infrastructure

/**
 * HTTP verbs the operations use.
 */
enum class RequestMethod {
    /**
     * name is sent as the HTTP method, so constants must stay uppercase.
     */
    DELETE, GET, HEAD, OPTIONS, PATCH, POST, PUT
}
