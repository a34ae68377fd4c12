/*
 * Supplies every ButtonSize, smallest to largest, to Compose previews that are parameterized over
 * button size.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ButtonSizePreviewProvider : PreviewParameterProvider<ButtonSize> {
    override val values: Sequence<ButtonSize> =
        sequenceOf(ButtonSize.SMALL, ButtonSize.MEDIUM, ButtonSize.LARGE)
}
