/*
 * Mirrors the landing screen's loading state onto the hosting activity: it toggles the loading
 * overlay and, after a successful sign-in, tracks analytics, saves the provider and navigates on.
 * uiState is read once per perform call, so a later state change needs another call. Every
 * activity call uses an as? cast, so nothing happens when the host is not a StartingActivity.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.compose.runtime.State
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService

internal class LandingLoadingEffect(
    private val uiState: State<LandingUiState>,
    private val fragment: LandingFragment
) {

    suspend fun perform() {
        // Idle, both reset-password outcomes and auth failure hide the overlay; InitialLoading
        // leaves it as is; AuthLoading shows it with the Loading text, while reset-password
        // loading shows it without text.
        when (val loadingState = uiState.value.loadingState) {
            is LandingLoadingState.Idle,
            is LandingLoadingState.ResetPasswordFailure,
            is LandingLoadingState.ResetPasswordSuccess,
            is LandingLoadingState.AuthFailure -> {
                (fragment.activity as? StartingActivity)?.setLoading(false)
            }

            is LandingLoadingState.InitialLoading -> {
            }

            is LandingLoadingState.AuthLoading -> {
                (fragment.activity as? StartingActivity)?.setLoading(
                    true,
                    fragment.getString(R.string.Loading)
                )
            }

            is LandingLoadingState.ResetPasswordLoading -> {
                (fragment.activity as? StartingActivity)?.setLoading(true)
            }

            is LandingLoadingState.AuthSuccess -> {
                val state = loadingState

                // New users are tracked as an onboarding sign-up, returning users as a login, both
                // tagged with the provider name.
                if (state.isNewUser) {
                    MixpanelService.Event.Onboarding.signUp(
                        fragment.context,
                        state.authProvider.provider
                    )
                } else {
                    MixpanelService.Event.Authentication.Login(state.authProvider.provider)
                        .track(fragment.context)
                }

                (fragment.activity as? StartingActivity)?.onAuthSignIn()
                fragment.viewModel.saveAuthProvider(state.authProvider)

                // Fetch the current user before deciding where to navigate
                fragment.viewModel.fetchCurrentUser()

                // This check runs only after fetchCurrentUser returns; finished users go straight
                // to the main activity, others get the overlay hidden and OnboardingFragment
                // pushed full screen.
                if (fragment.viewModel.userHasFinishedWalkthrough())
                    (fragment.activity as? StartingActivity)?.goToMainActivity()
                else {
                    // User has not finished walkthrough, show onboarding
                    (fragment.activity as? StartingActivity)?.setLoading(false)
                    (fragment.activity as? StartingActivity)?.navigateFullscreen(
                        OnboardingFragment.newInstance(),
                        R.anim.slide_in_right,
                        R.anim.slide_out_right
                    )
                }
            }
        }
    }
}
