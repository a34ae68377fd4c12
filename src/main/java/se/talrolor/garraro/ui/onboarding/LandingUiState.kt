/*
 * Snapshot of the landing screen: its current loading state plus visibility flags for three
 * panels.
 */
package se.talrolor.garraro.ui.onboarding

data class LandingUiState(
    val loadingState: LandingLoadingState = LandingLoadingState.Idle,
    val isLoginVisible: Boolean = false,
    val isCreateAccountVisible: Boolean = false,
    val isResetPasswordVisible: Boolean = false
)
