/*
 * Contract for a button's visual state: opacity, enabled flag and size-dependent shadow elevation.
 */
package se.talrolor.garraro.ui.components

interface BaseButtonState {
    val alpha: Float
    val enabled: Boolean
    fun getShadowElevation(buttonSize: ButtonSize): Int
}
