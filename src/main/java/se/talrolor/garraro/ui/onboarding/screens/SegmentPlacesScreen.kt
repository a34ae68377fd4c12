/*
 * Shows the segment places step of onboarding. It records the screen event and then renders the
 * shared value-proposition layout with this step's background, title and description. The continue
 * callback passes straight through to that layout, so navigation stays with the caller.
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
fun SegmentPlacesScreen(onContinueOnboarding: () -> Unit) {

    val context = LocalContext.current

    // Keyed on Unit, so recomposition does not re-track; it reruns only if the screen leaves and
    // re-enters composition.
    LaunchedEffect(key1 = Unit) {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_SEGMENT_PLACES)
    }

    OnboardingValuePropScreen(
        backgroundImage = painterResource(id = R.drawable.segment_places_block_background),
        title = stringResource(id = R.string.onboarding_segment_places_screen_title),
        description = stringResource(id = R.string.onboarding_segment_places_screen_description),
        onContinueOnboarding = onContinueOnboarding,
    )
}

@Preview
@Composable
private fun SegmentPlacesScreenPreview() {
    // Preview with an empty continue lambda.
    SegmentPlacesScreen {}
}
