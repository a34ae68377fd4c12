/*
 * Shows LandingScreen in the Compose tooling preview, passing five empty lambdas as its arguments.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun LandingScreenPreview() {
    LandingScreen(
        {},
        {},
        {},
        {},
        {},
    )
}
