/*
 * Shows the route discovery step of onboarding. It fills the shared value-proposition layout with
 * this step's background image, title and description, and hands the continue callback through
 * unchanged, so the caller decides where onboarding goes next.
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
fun RouteDiscoveryScreen(onContinueOnboarding: () -> Unit) {

    val context = LocalContext.current

    // The constant key makes this run once when the screen enters composition, not on every
    // recomposition, so the screen event is recorded once per visit.
    LaunchedEffect(key1 = Unit) {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_ROUTE_DISCOVERY)
    }

    OnboardingValuePropScreen(
        backgroundImage = painterResource(id = R.drawable.route_discovery_block_background),
        title = stringResource(id = R.string.value_proposition_roads_title),
        description = stringResource(id = R.string.value_proposition_roads_description),
        onContinueOnboarding = onContinueOnboarding,
    )
}

@Preview
@Composable
private fun RouteDiscoveryScreenPreview() {
    // Preview with a no-op continue action.
    RouteDiscoveryScreen {}
}
