/*
 * Events that drive the recenter button state, including the machine's own start and end.
 */
package se.talrolor.garraro.data.machines

enum class RecenterButtonUIStateAction {
    TRANSITION_TO_CAMERA_NONE,
    TRANSITION_TO_TIMER_STATE_IDLE,
    DID_RECENTER_USER,
    AUTO_RECENTER_TIMER_TICKED,
    MAP_MOVE_STARTED,
    START_MACHINE,
    END_MACHINE
}
