package app.garraro.places.infrastructure

/**
 * Kind of an HTTP answer, by status class.
 */
enum class ResponseType {
    /**
     * Each constant names a status class, e.g. ServerError for 500 through 599.
     */
    Success, Informational, Redirection, ClientError, ServerError
}
