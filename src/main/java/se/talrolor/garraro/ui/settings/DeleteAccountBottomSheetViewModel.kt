/*
 * Holds the state of a bottom sheet that reauthenticates the signed-in user by email and password,
 * Google or Facebook, and reports the outcome through two StateFlows. The UI feeds the typed
 * password through updatePassword, then starts one of the flows. Google takes two steps: the
 * sign-in screen is launched first, and its result intent must be passed back to
 * reauthenticateWithGoogleIntent. Each attempt ends in AuthManager and publishes an AuthResult to
 * reauthSuccess or an Exception to reauthError, except a cancelled Facebook login, which publishes
 * nothing.
 */
package se.talrolor.garraro.ui.settings

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.Analytics.AuthProvider
import se.talrolor.garraro.data.Analytics.getAuthProvider
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.SharedPrefManager

@HiltViewModel
class DeleteAccountBottomSheetViewModel @Inject constructor(
    sharedPrefManager: SharedPrefManager
) : ViewModel() {
    private val _reauthError = MutableStateFlow<Exception?>(null)
    val reauthError: StateFlow<Exception?> = _reauthError.asStateFlow()
    private val _reauthSuccess = MutableStateFlow<AuthResult?>(null)
    val reauthSuccess: StateFlow<AuthResult?> = _reauthSuccess.asStateFlow()
    /**
     * Read once when the ViewModel is created and null when no user is signed in.
     */
    val email = AuthManager.currentUser?.email
    /**
     * The provider stored in shared preferences wins; the user's provider data is consulted only
     * when nothing is stored, and both may give null.
     */
    val provider: AuthProvider? = sharedPrefManager.getAuthProvider() ?: getAuthProvider(AuthManager.currentUser?.providerData)
    var password by mutableStateOf("")
        private set

    fun updatePassword(input: String) {
        password = input
    }

    fun clearReauthError() {
        // Lets the UI drop an error after showing it, so reauthError goes back to null.
        _reauthError.update { null }
    }

    fun reauthenticateEmailPassword() {
        viewModelScope.launch {
            try {
                // A null email is sent as an empty string, and any exception from AuthManager,
                // such as a rejected password, goes to reauthError instead of ending the
                // coroutine.
                _reauthSuccess.emit(AuthManager.reauthenticateWithEmail(email.orEmpty(), password))
            } catch (e: Exception) {
                _reauthError.emit(e)
            }
        }
    }

    fun startGoogleReauthentication(activity: Activity?, googleLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>) {
        activity?.let {
            viewModelScope.launch {
                when (val response = AuthManager.getGoogleIntentSenderRequest(it)) {
                    is AuthManager.GoogleIntentSenderResponse.ErrorResponse -> {
                       _reauthError.emit(response.e)
                    }

                    is AuthManager.GoogleIntentSenderResponse.SuccessResponse -> {
                       // This only opens the Google sign-in screen, and success is published later
                       // by reauthenticateWithGoogleIntent.
                       googleLauncher.launch(response.intentSenderRequest)
                    }
                }
            }
        } ?: _reauthError.update { Exception() }
    }

    fun startFacebookReauthentication(activity: Activity?) {
        activity?.let {
            viewModelScope.launch {
                when (val response = AuthManager.getFacebookToken(it)) {
                    // A cancelled Facebook login leaves both flows unchanged.
                    AuthManager.FacebookTokenResponse.CancelResponse -> {}

                    is AuthManager.FacebookTokenResponse.ErrorResponse -> {
                        _reauthError.emit(response.e)
                    }

                    is AuthManager.FacebookTokenResponse.SuccessResponse -> {
                        // Starts its own coroutine, so errors there are caught by that method, not
                        // by this when block.
                        reauthenticateWithFacebookToken(response.token)
                    }
                }
            }
        } ?: _reauthError.update { Exception() }
    }

    /**
     * The intent is the result of the launcher started in startGoogleReauthentication.
     */
    fun reauthenticateWithGoogleIntent(intent: Intent?) {
        viewModelScope.launch {
            try {
                _reauthSuccess.emit(AuthManager.reauthenticateWithGoogleIntent(intent))
            } catch (e: Exception) {
                _reauthError.emit(e)
            }
        }
    }

    private fun reauthenticateWithFacebookToken(token: AccessToken) {
        viewModelScope.launch {
            try {
                _reauthSuccess.emit(AuthManager.reauthenticateInWithFacebookToken(token))
            } catch (e: Exception) {
                _reauthError.emit(e)
            }
        }
    }
}
