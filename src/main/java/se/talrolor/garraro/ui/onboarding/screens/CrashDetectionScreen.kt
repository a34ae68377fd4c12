/*
 * Shows the crash-detection step of onboarding. It logs one screen view and passes a fixed
 * background, title and description, plus the continue callback, to the shared
 * OnboardingValuePropScreen. Unlike the community screen, no text here depends on the locale.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.ui.components.OnboardingValuePropScreen
import se.talrolor.garraro.R

@Composable
fun CrashDetectionScreen(
    onContinueOnboarding: () -> Unit
) {
    val context = LocalContext.current

    // Keying on Unit fires the event once per entry into composition; later recompositions do not
    // repeat it.
    LaunchedEffect(Unit) {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_CRASH_DETECTION)
    }

    OnboardingValuePropScreen(
        backgroundImage = painterResource(id = R.drawable.crash_detection_block_background),
        title = stringResource(R.string.value_proposition_crash_detection_title),
        description = stringResource(R.string.value_proposition_crash_detection_description),
        onContinueOnboarding = onContinueOnboarding
    )
}

@Composable
@Preview
private fun CrashDetectionScreenPreview(){
    // A no-op callback lets the layout render in the preview without any navigation.
    CrashDetectionScreen(
        onContinueOnboarding = { }
    )
}
