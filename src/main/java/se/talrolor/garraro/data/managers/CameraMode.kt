/*
 * Lists three camera tracking modes: follow with heading, follow, or none.
 */
package se.talrolor.garraro.data.managers

enum class CameraMode {
    FOLLOW_WITH_HEADING,
    FOLLOW,
    NONE
}
