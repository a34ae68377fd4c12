/*
 * Feeds every PrimaryButtonState to Compose previews, giving one preview per value in DEFAULT,
 * DISABLED, LOADING order.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Preview provider for PrimaryButton component demonstrating all states
 */
class PrimaryButtonStatePreviewProvider : PreviewParameterProvider<PrimaryButtonState> {
    override val values: Sequence<PrimaryButtonState> = sequenceOf(
        PrimaryButtonState.DEFAULT,
        PrimaryButtonState.DISABLED,
        PrimaryButtonState.LOADING
    )
}
