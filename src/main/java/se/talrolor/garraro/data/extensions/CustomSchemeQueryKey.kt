/*
 * Lists the query parameter keys of custom-scheme URLs with their literal names.
 */
package se.talrolor.garraro.data.extensions

enum class CustomSchemeQueryKey(val key: String) {
    INDEX("index"),
    POST_ID("postId"),
    LINK("link")
}
