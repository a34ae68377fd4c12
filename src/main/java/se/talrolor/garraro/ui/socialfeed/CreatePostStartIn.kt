/*
 * Lists where post creation starts, each paired with a lowercase string key.
 */
package se.talrolor.garraro.ui.socialfeed

enum class CreatePostStartIn(val field: String) {
    TEXT("text"),
    IMAGE("image"),
    VIDEO("video"),
    NONE("none")
}
