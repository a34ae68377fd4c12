/*
 * Two rider states, stationary or riding, with no data or behaviour attached.
 */
package se.talrolor.garraro.data.enums

enum class RiderState {
    STATIONARY,
    RIDING
}
