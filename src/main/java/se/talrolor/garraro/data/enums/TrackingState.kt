/*
 * Tracking states, where isTracking is true only for the two active ones.
 */
package se.talrolor.garraro.data.enums

enum class TrackingState {
    TRACKING_ALLOWING_AUTO_PAUSE,
    TRACKING,
    PAUSED,
    AUTO_PAUSED,
    IDLE;

    fun isTracking(): Boolean {
        return this == TRACKING_ALLOWING_AUTO_PAUSE || this == TRACKING
    }
}
