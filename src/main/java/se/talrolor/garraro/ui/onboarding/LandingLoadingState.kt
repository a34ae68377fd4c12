/*
 * Models the landing screen's progress through startup, sign-in and password reset as a closed set
 * of states, each deciding separately whether a spinner shows and whether a result dialog shows.
 * The two answers differ: AuthSuccess keeps loading true with no dialog, while auth failure and
 * both reset outcomes stop loading and show a dialog.
 */
package se.talrolor.garraro.ui.onboarding

import se.talrolor.garraro.data.Analytics.AuthProvider

sealed interface LandingLoadingState {
    data object Idle : LandingLoadingState
    data object InitialLoading : LandingLoadingState
    data object AuthLoading : LandingLoadingState
    data class AuthSuccess(
        val isNewUser: Boolean,
        val authProvider: AuthProvider
    ) : LandingLoadingState

    data class AuthFailure(
        val isSignUp: Boolean,
        val e: Exception
    ) : LandingLoadingState

    data object ResetPasswordLoading : LandingLoadingState
    data object ResetPasswordSuccess : LandingLoadingState
    data class ResetPasswordFailure(
        val e: Exception
    ) : LandingLoadingState

    /**
     * Both whens are exhaustive with no else branch, so a new state won't compile until it is
     * classified here and in shouldShowDialog.
     */
    val isLoading: Boolean
        get() = when (this) {
            is AuthFailure -> false
            AuthLoading,
            InitialLoading,
            is AuthSuccess -> true

            Idle -> false
            ResetPasswordLoading -> true

            is ResetPasswordFailure,
            ResetPasswordSuccess -> false
        }


    fun shouldShowDialog(): Boolean =
        when (this) {
            is AuthFailure -> true
            AuthLoading,
            InitialLoading,
            Idle -> false

            is AuthSuccess -> false
            ResetPasswordLoading -> false
            is ResetPasswordFailure,
            ResetPasswordSuccess -> true
        }
}
