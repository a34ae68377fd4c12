/*
 * Lists primary button states with their enabled flag and alpha; only DEFAULT is enabled and keeps
 * the size's shadow elevation.
 */
package se.talrolor.garraro.ui.components

/**
 * States of the primary button
 */
enum class PrimaryButtonState(
    override val enabled: Boolean, override val alpha: Float
) : BaseButtonState {
    DEFAULT(true, 1f),
    DISABLED(false, 0.5f),
    LOADING(false, 0.5f);

    override fun getShadowElevation(buttonSize: ButtonSize): Int {
        return when (this) {
            DEFAULT -> buttonSize.shadowElevation
            DISABLED -> 0
            LOADING -> 0
        }
    }
}
