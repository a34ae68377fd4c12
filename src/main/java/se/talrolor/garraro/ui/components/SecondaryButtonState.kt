/*
 * Defines the three visual states of a secondary button, each carrying its enabled flag, opacity
 * and default border color. Shadow elevation and border color are derived from the state together
 * with the button size or an optional forced color style.
 */
package se.talrolor.garraro.ui.components

import androidx.annotation.ColorRes
import se.talrolor.garraro.R

enum class SecondaryButtonState(
    override val enabled: Boolean,
    override val alpha: Float,
    private val borderColorResource: Int,
) : BaseButtonState {
    DEFAULT(
        true,
        1.0f,
        R.color.button_light_border
    ),
    DISABLED(
        false,
        0.5f,
        R.color.button_light_border
    ),
    SELECTED(
        true,
        1.0f,
        R.color.colorPrimary
    );

    override fun getShadowElevation(buttonSize: ButtonSize): Int {
        return when (this) {
            // Only the default state casts a shadow, taken from the button size.
            DEFAULT -> buttonSize.shadowElevation
            DISABLED -> 0
            SELECTED -> 0
        }
    }

    @ColorRes
    fun getBorderColor(forcedStyle: ForcedSecondaryColorStyle?): Int {
        return if (forcedStyle == null) {
            borderColorResource
        } else {
            if (this == SELECTED) {
                R.color.colorPrimary
            } else {
                forcedStyle.borderColorResourceId
            }
        }
    }
}
