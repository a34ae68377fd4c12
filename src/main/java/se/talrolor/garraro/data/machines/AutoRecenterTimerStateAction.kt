/*
 * Inputs to AutoRecenterTimerStateMachine.transition. NONE is also the action in the initial
 * transition.
 */
package se.talrolor.garraro.data.machines

enum class AutoRecenterTimerStateAction {
    MAP_MOVE_STARTED, MAP_MOVE_ENDED, DID_START_INTERACTION, DID_END_INTERACTION, AUTO_RECENTER_DISABLED, DID_RECENTER_USER, TRACKING_PAUSED, USER_PRESSED_RECENTER, TRANSITION_TO_CAMERA_NONE, NONE
}
