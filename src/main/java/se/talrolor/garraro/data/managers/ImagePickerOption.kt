/*
 * Lists the image picker choices: capture, choose, or an unknown fallback.
 */
package se.talrolor.garraro.data.managers

enum class ImagePickerOption {
    CAPTURE,
    CHOOSE,
    UNKNOWN
}
