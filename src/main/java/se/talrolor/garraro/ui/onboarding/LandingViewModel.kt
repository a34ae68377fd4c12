/*
 * Drives the landing screen: the email, password and reset-email fields are Compose state, while
 * panel visibility and the current loading state sit in a StateFlow the UI observes. Email
 * sign-up, email sign-in, Google-intent sign-in and Facebook-token sign-in all go through
 * triggerAuthFlow. It publishes AuthLoading, runs the given AuthManager call, then replaces it
 * with AuthSuccess or AuthFailure. Password reset follows the same loading, then success or
 * failure, pattern with its own states. The landing design and experiment values are read from
 * remote config once, when the view model is built.
 */
package se.talrolor.garraro.ui.onboarding

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.google.firebase.auth.AuthResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.Analytics.AuthProvider
import se.talrolor.garraro.data.Analytics.AuthProvider.EMAIL
import se.talrolor.garraro.data.Analytics.AuthProvider.FACEBOOK
import se.talrolor.garraro.data.Analytics.AuthProvider.GOOGLE
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.AuthManager.FacebookTokenResponse
import se.talrolor.garraro.data.managers.AuthManager.GoogleIntentSenderResponse
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.repositories.CurrentUserRepository
import se.talrolor.garraro.ui.onboarding.LandingDesign.FULL_MODAL_ACCOUNT_CREATION
import se.talrolor.garraro.ui.onboarding.LandingLoadingState.AuthFailure
import se.talrolor.garraro.ui.onboarding.LandingLoadingState.AuthLoading
import se.talrolor.garraro.ui.onboarding.LandingLoadingState.AuthSuccess

@HiltViewModel
class LandingViewModel @Inject constructor(
    remoteConfigManager: FirebaseRemoteConfigManager,
    private val currentUserRepository: CurrentUserRepository,
    private val sharedPrefManager: SharedPrefManager,
) : ViewModel() {
    private val _uiState = MutableStateFlow(LandingUiState())
    val uiState: StateFlow<LandingUiState> = _uiState

    /**
     * If the remote config value cannot be parsed into a LandingDesign,
     * FULL_MODAL_ACCOUNT_CREATION is used instead.
     */
    val landingDesign = LandingDesign.parseFromRemoteConfig(remoteConfigManager.landingScreen()) ?: FULL_MODAL_ACCOUNT_CREATION
    val landingScreenVideoURL = remoteConfigManager.landingScreenVideoURL()
    val landingScreenExperimentName = remoteConfigManager.landingScreenExperimentName()
    val landingScreenExperimentGroup = remoteConfigManager.landingScreenExperimentGroup()

    /**
     * The text fields live outside uiState, so each keystroke changes only its own state without
     * copying LandingUiState; they can only be written through the update functions below.
     */
    var email: String by mutableStateOf("")
        private set

    var password: String by mutableStateOf("")
        private set


    var resetPasswordEmail: String by mutableStateOf("")
        private set

    suspend fun fetchCurrentUser() {
        currentUserRepository.fetchCurrentUser()
    }

    fun userHasFinishedWalkthrough() = currentUserRepository.hasFinishedWalkthrough()

    fun updateEmail(input: String) {
        email = input
    }

    fun updatePassword(input: String) {
        password = input
    }

    fun updateResetPasswordEmail(input: String) {
        resetPasswordEmail = input
    }

    fun updateIsLoginVisible(isVisible: Boolean) =
        _uiState.update { it.copy(isLoginVisible = isVisible) }

    fun updateIsCreateAccountVisible(isVisible: Boolean) =
        _uiState.update { it.copy(isCreateAccountVisible = isVisible) }

    /**
     * The copy into resetPasswordEmail runs after the visibility update and only when the panel is
     * being shown. It pre-fills the reset form with whatever was typed as the login email; hiding
     * the panel leaves resetPasswordEmail as it was.
     */
    fun updateIsResetPasswordVisible(isVisible: Boolean) = _uiState.update {
        it.copy(isResetPasswordVisible = isVisible)
    }.also {
        if (isVisible) updateResetPasswordEmail(email)
    }

    /**
     * Records a sign-in failure whose Exception carries no message or cause, so the UI can show a
     * generic failure.
     */
    fun setAuthFailureAfterContinueWith() = _uiState.update {
        it.copy(loadingState = AuthFailure(isSignUp = false, e = Exception()))
    }

    fun resetLoadingStateToIdle() = _uiState.update {
        it.copy(loadingState = LandingLoadingState.Idle)
    }

    fun signUp() {
        viewModelScope.launch {
            triggerAuthFlow(
                onAuth = { AuthManager.signUpWithEmail(email = email.trim(), password = password) },
                isSignUp = true,
                authProvider = EMAIL,
            )
        }
    }

    fun signIn() {
        viewModelScope.launch {
            triggerAuthFlow(
                onAuth = { AuthManager.signInWithEmail(email.trim(), password) },
                isSignUp = false,
                authProvider = EMAIL,
            )
        }
    }

    fun signInWithGoogleIntent(intent: Intent) {
        viewModelScope.launch {
            triggerAuthFlow(
                onAuth = { AuthManager.signInWithGoogleIntent(intent) },
                isSignUp = false,
                authProvider = GOOGLE,
            )
        }
    }


    fun handleGoogleErrorResponse(response: GoogleIntentSenderResponse.ErrorResponse) =
        _uiState.update {
            it.copy(
                loadingState = AuthFailure(
                    isSignUp = false, e = response.e
                )
            )
        }

    /**
     * A cancelled Facebook login leaves loadingState unchanged. An error becomes a sign-in
     * failure, and only a successful token starts authentication.
     */
    fun handleFacebookTokenResponse(response: FacebookTokenResponse) {
        when (response) {
            FacebookTokenResponse.CancelResponse -> {
                // DO NOTHING
            }

            is FacebookTokenResponse.ErrorResponse -> _uiState.update {
                it.copy(
                    loadingState = AuthFailure(
                        isSignUp = false, e = response.e
                    )
                )
            }

            is FacebookTokenResponse.SuccessResponse -> signInWithFacebookToken(response.token)
        }
    }

    private fun signInWithFacebookToken(token: AccessToken) {
        viewModelScope.launch {
            triggerAuthFlow(
                onAuth = { AuthManager.signInWithFacebookToken(token) },
                isSignUp = false,
                authProvider = FACEBOOK,
            )
        }
    }

    /**
     * Shared by every sign-in and sign-up path. The loading state is set before the suspend call
     * so the UI can show progress while onAuth runs.
     */
    private suspend fun triggerAuthFlow(
        onAuth: suspend () -> AuthResult?,
        isSignUp: Boolean,
        authProvider: AuthProvider,
    ) {
        _uiState.update { it.copy(loadingState = AuthLoading) }
        try {
            val authResult = onAuth()
            // A null AuthResult or missing additionalUserInfo is treated as not a new user. For
            // example, if onAuth returns null for a Google sign-in, the state becomes
            // AuthSuccess(false, GOOGLE).
            _uiState.update { it.copy(loadingState = AuthSuccess(authResult?.additionalUserInfo?.isNewUser
                ?: false, authProvider = authProvider)) }
        } catch (e: Exception) {
            // Any exception from onAuth is turned into AuthFailure, tagged with isSignUp so the UI
            // can tell a failed sign-up from a failed sign-in.
            _uiState.update { it.copy(loadingState = AuthFailure(isSignUp = isSignUp, e = e)) }
        }
    }

    fun resetPassword() {
        viewModelScope.launch {
            _uiState.update { it.copy(loadingState = LandingLoadingState.ResetPasswordLoading) }
            try {
                AuthManager.resetPassword(resetPasswordEmail.trim())
                _uiState.update { it.copy(loadingState = LandingLoadingState.ResetPasswordSuccess) }
            } catch (e: Exception) {
                _uiState.update { it.copy(loadingState = LandingLoadingState.ResetPasswordFailure(e = e)) }
            }
            // The reset email is cleared whether the reset succeeded or failed. The next time the
            // reset panel opens, it is refilled from email.
            updateResetPasswordEmail("")
        }
    }

    /**
     * Stores the provider in shared preferences; nothing in this class calls it, so the caller
     * decides when, for example after observing AuthSuccess.
     */
    fun saveAuthProvider(authProvider: AuthProvider) {
        sharedPrefManager.setAuthProvider(authProvider)
    }
}
