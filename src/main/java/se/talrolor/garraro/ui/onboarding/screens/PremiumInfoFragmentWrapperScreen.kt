/*
 * Hosts the premium-info fragment during onboarding and slides an SOS fragment over it when the
 * premium screen asks for the SOS alarm. Both fragments get onContinueOnboarding, so either one
 * can end this step. sosAlarmVisible is the only shared state: the premium fragment's callback
 * sets it, AnimatedVisibility reads it, and nothing here sets it back to false. Because it is
 * rememberSaveable, the overlay stays open across configuration changes.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.fragment.app.FragmentManager
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.ui.components.FragmentContainer
import se.talrolor.garraro.ui.premium.PremiumInfoFragment
import se.talrolor.garraro.ui.sos.SosFragment

@Composable
fun PremiumInfoFragmentWrapperScreen(
    fragmentManager: FragmentManager,
    onContinueOnboarding: () -> Unit,
) {
    val sosAlarmVisible = rememberSaveable { mutableStateOf(false) }

    // Both callbacks are set on the fragment before it is added to the container ID that
    // FragmentContainer supplies.
    FragmentContainer(
        fragmentManager = fragmentManager,
        commit = { id ->
            val fragment = PremiumInfoFragment.newInstance(
                entryPoint = EntryPoint.ONBOARDING,
                isOnboarding = true,
            )
            fragment.setupOnOnboardingNext(onContinueOnboarding)
            fragment.setupOnGoToSosAlarm {
                sosAlarmVisible.value = true
            }
            add(id, fragment)
        },
    )

    // The offset lambdas return the full width, so the overlay enters from just past the right
    // edge and leaves the same way. The SOS container is composed only while it is visible.
    AnimatedVisibility(
        visible = sosAlarmVisible.value,
        enter = slideInHorizontally(initialOffsetX = { it }),
        exit = slideOutHorizontally(targetOffsetX = { it }),
    ) {
        FragmentContainer(
            fragmentManager = fragmentManager,
            commit = { id ->
                val fragment = SosFragment.newInstance()
                fragment.setupOnOnboardingNext(onContinueOnboarding)
                add(id, fragment)
            },
        )
    }
}
