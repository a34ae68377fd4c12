/*
 * Lists the ride states: tracking, navigating, or neither of them.
 */
package se.talrolor.garraro.data.managers

enum class RideMode {
    TRACKING,
    NAVIGATING,
    NONE
}
