/*
 * The two states of the auto-recenter timer: idle or active.
 */
package se.talrolor.garraro.data.machines

enum class AutoRecenterTimerState { IDLE, ACTIVE }
