/*
 * Shows the tracking-stats step of onboarding by filling the shared value-proposition layout with
 * a background image, a title and a description from resources, and passes the continue callback
 * straight through.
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
fun TrackingStatsScreen(onContinueOnboarding: () -> Unit) {
    val context = LocalContext.current
    // Keyed on Unit, the effect runs once when the screen enters composition, so recompositions do
    // not log the screen view again.
    LaunchedEffect(Unit) {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_TRACKING_STATS)
    }

    OnboardingValuePropScreen(
        painterResource(R.drawable.tracking_stats_block_background),
        stringResource(R.string.onboarding_tracking_stats_screen_title),
        stringResource(R.string.onboarding_tracking_stats_screen_description),
        onContinueOnboarding = onContinueOnboarding
    )
}

@Preview
@Composable
private fun TrackingStatsScreenPreview() {
    TrackingStatsScreen {}
}
