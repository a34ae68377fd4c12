/*
 * Pairs each image size with its filename suffix, NONE using a plain .jpg ending.
 */
package se.talrolor.garraro.data.managers

enum class ImageSize(val suffix: String) {
    XS("-thumb@128.jpg"),
    SMALL("-thumb@256.jpg"),
    MEDIUM("-thumb@512.jpg"),
    LARGE("-thumb@768.jpg"),
    XL("-thumb@1280.jpg"),
    THUMBNAIL("-thumb@174.jpg"),
    NONE(".jpg")
}
