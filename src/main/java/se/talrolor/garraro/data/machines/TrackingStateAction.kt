/*
 * Lists the actions a tracking state transition can receive.
 */
package se.talrolor.garraro.data.machines

enum class TrackingStateAction {
    START,
    PAUSE,
    RESUME,
    ENABLE_AUTO_PAUSE,
    DISABLE_AUTO_PAUSE,
    RIDER_STATE_RIDING,
    RIDER_STATE_STATIONARY,
    END,
    NONE
}
