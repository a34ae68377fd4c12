/*
 * Shows the hazards and speed camera onboarding screen: it logs one screen view when it enters
 * composition and passes the continue callback straight to the shared value-prop layout.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.ui.components.OnboardingValuePropScreen

@Composable
fun HazardsSpeedCameraScreen(onContinueOnboarding: () -> Unit) {
    val context = LocalContext.current

    // Keying on Unit runs the tracking once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_HAZARDS)
    }
    OnboardingValuePropScreen(
        backgroundImage = painterResource(R.drawable.hazard_speed_camera_block_background),
        title = stringResource(R.string.onboarding_hazards_screen_title),
        description = stringResource(R.string.onboarding_hazards_screen_description),
        descriptionItalic = "*" + stringResource(R.string.onboarding_hazards_screen_asterisk),
        onContinueOnboarding = onContinueOnboarding
    )
}

@Preview(showBackground = true)
@Composable
private fun HazardsSpeedCameraScreenPreview() {
    // An empty callback lets the preview render without any navigation.
    HazardsSpeedCameraScreen(onContinueOnboarding = { })
}
