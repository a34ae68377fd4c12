/*
 * Shows the community step of onboarding. It reads the country of the device's first locale, picks
 * a US-specific title when that country is "US", logs one screen view, and passes the background,
 * texts and continue callback to the shared OnboardingValuePropScreen.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import java.util.Locale

import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.ui.components.OnboardingValuePropScreen
import se.talrolor.garraro.R

@Composable
fun CommunityScreen(
    onContinueOnboarding: () -> Unit
) {
    val context = LocalContext.current
    // locales[0] is the first entry in the configuration's locale list, which is the user's
    // preferred locale.
    val locale: Locale = LocalConfiguration.current.locales[0]
    // Uppercasing keeps the "US" check working if the country code is lowercase; an empty country
    // never matches, so the default title is used.
    val country = locale.country.uppercase(locale)

    // Keying on Unit logs the view once while the screen stays in composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_COMMUNITY)
    }

    OnboardingValuePropScreen(
        backgroundImage = painterResource(id = R.drawable.community_block_background),
        title = if (country == "US") stringResource(R.string.value_proposition_bikers_us_title) else stringResource(id = R.string.value_proposition_bikers_title),
        description = stringResource(R.string.value_proposition_bikers_description),
        onContinueOnboarding = onContinueOnboarding
    )
}

@Composable
@Preview
private fun CommunityScreenPreview(){
    // The preview passes a no-op callback, so continuing does nothing.
    CommunityScreen(
        onContinueOnboarding = { }
    )
}
