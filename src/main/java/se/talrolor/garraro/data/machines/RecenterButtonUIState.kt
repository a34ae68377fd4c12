/*
 * Display states of the recenter button: hidden, visible or animating.
 */
package se.talrolor.garraro.data.machines

enum class RecenterButtonUIState {
    HIDDEN, VISIBLE, ANIMATING
}
