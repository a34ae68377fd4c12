/*
 * Feeds each SecondaryButtonState, in declaration order, to Compose previews so every state can be
 * rendered.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class SecondaryButtonStatePreviewProvider : PreviewParameterProvider<SecondaryButtonState> {
    override val values = sequenceOf(
        SecondaryButtonState.DEFAULT,
        SecondaryButtonState.DISABLED,
        SecondaryButtonState.SELECTED,
    )
}
