/*
 * Lists the navigation camera modes: follow, overview or none.
 */
package se.talrolor.garraro.data.managers

enum class NavigationCameraMode {
    FOLLOW, OVERVIEW, NONE
}
