/*
 * Lists the two actions that move RiderStateMachine between rider states.
 */
package se.talrolor.garraro.data.machines

enum class RiderStateAction {
    START_RIDING,
    STOP;
}
