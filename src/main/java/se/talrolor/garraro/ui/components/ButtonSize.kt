/*
 * Fixed dimension presets for buttons in three sizes, plus composable text styles chosen by size.
 * Each constant carries integer measurements for height, shadow, corners, paddings and image size.
 * The style functions use body text for MEDIUM and LARGE and subheading text for SMALL, always
 * semi-bold. The secondary style also picks its text colour from the selection state and an
 * optional forced colour style.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import se.talrolor.garraro.R

enum class ButtonSize(
    val height: Int,
    val shadowElevation: Int,
    val cornerRadius: Int,
    val textToEdgePadding: Int,
    val iconToEdgePadding: Int,
    val textToIconPadding: Int,
    val verticalPadding: Int,
    val imageSize: Int
) {
    SMALL(
        height = 32,
        shadowElevation = 8,
        cornerRadius = 6,
        textToEdgePadding = 12,
        iconToEdgePadding = 8,
        textToIconPadding = 4,
        verticalPadding = 6,
        imageSize = 16
    ),
    MEDIUM(
        height = 40,
        shadowElevation = 8,
        cornerRadius = 8,
        textToEdgePadding = 12,
        iconToEdgePadding = 8,
        textToIconPadding = 6,
        verticalPadding = 8,
        imageSize = 24
    ),
    LARGE(
        height = 48,
        shadowElevation = 12,
        cornerRadius = 12,
        textToEdgePadding = 16,
        iconToEdgePadding = 12,
        textToIconPadding = 8,
        verticalPadding = 12,
        imageSize = 24
    );

    /**
     * Primary text is always white; only the typography changes with size.
     */
    @Composable
    fun primaryTextStyle(): TextStyle {
        return when (this) {
            LARGE, MEDIUM -> bodyTextStyle(WeightStyle.SEMI_BOLD, R.color.colorWhite)
            SMALL -> subHeadingTextStyle(WeightStyle.SEMI_BOLD, R.color.colorWhite)
        }
    }

    @Composable
    fun secondaryTextStyle(
        selected: Boolean,
        forcedColorStyle: ForcedSecondaryColorStyle?
    ): TextStyle {
        // Selection wins over a forced style, which wins over the default text colour; for
        // example, a selected button with a forced style still gets colorPrimary.
        val textColorId = when {
            selected -> R.color.colorPrimary
            forcedColorStyle != null -> forcedColorStyle.textColoResourceId
            else -> R.color.textColor
        }

        return when (this) {
            LARGE, MEDIUM -> bodyTextStyle(WeightStyle.SEMI_BOLD, textColorId)
            SMALL -> subHeadingTextStyle(WeightStyle.SEMI_BOLD, textColorId)
        }
    }
}
