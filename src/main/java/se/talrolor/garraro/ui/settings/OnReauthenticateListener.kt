package se.talrolor.garraro.ui.settings

import com.google.firebase.auth.AuthResult

/**
 * Listener for when the user has reauthenticated
 */
interface OnReauthenticateListener {
    /**
     * Receives the Firebase AuthResult from the completed reauthentication.
     */
    fun didReauthenticate(authResult: AuthResult)
}
