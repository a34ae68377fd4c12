/*
 * Shows the signed-out entry screen in Compose: onCreateView sets a ComposeView whose content
 * reads LandingViewModel's uiState and its email, password and reset fields. Every button and
 * keyboard action is passed on to the view model. The Google and Facebook buttons hand this
 * fragment to LandingGoogleSignIn and LandingFacebookSignIn, run in lifecycleScope.
 * signInWithGoogle and signInWithFacebook are the fragment's entry points for starting those
 * providers and passing their results to the view model. Each change of loadingState reruns
 * LandingLoadingEffect and can open a result dialog; closing that dialog sets the state back to
 * idle. Sheet and dialog visibility live in view model flags that the composables read and flip.
 */
package se.talrolor.garraro.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuthException
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.ui.components.AlertDialog
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.ForcedSecondaryColorStyle
import se.talrolor.garraro.ui.components.LabelTextField
import se.talrolor.garraro.ui.components.ModalHeader
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.PrimaryButtonState
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.subHeadingTextStyle
import se.talrolor.garraro.ui.onboarding.screens.LandingScreen

/**
 * First screen for a signed-out user: the landing design with Google and Facebook sign-in, and
 * email sign-up and log-in forms over it. A successful sign-in continues through
 * LandingLoadingEffect to onboarding or the main screen.
 */
@AndroidEntryPoint
class LandingFragment : Hilt_LandingFragment() {

    /**
     * Created lazily on first access and scoped to this fragment. Its factory comes from
     * getDefaultViewModelProviderFactory in Hilt_LandingFragment, which lets a Hilt view model be
     * built here.
     */
    val viewModel: LandingViewModel by viewModels()

    /**
     * requireContext returns the wrapped context from Hilt_LandingFragment.getContext, so the
     * Compose tree runs with this fragment's component context.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { LandingFragmentScreen() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from an opened link or another app records the login
        // screen again.
        MixpanelService.Screen.track(context, Screen.LOGIN)
    }

    /**
     * Starts Google's account picker through the launcher; the result signs in from the launcher
     * callback. False means there was no activity to start it from.
     */
    suspend fun signInWithGoogle(
        googleLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
    ): Boolean {
        // If the fragment has no activity, nothing is launched and the caller gets false.
        val activity = activity ?: return false
        // Both outcomes count as handled and true is returned either way. A request launches the
        // picker, whose result arrives in the launcher callback in LandingFragmentScreen; an error
        // response goes straight to the view model.
        when (val response = AuthManager.getGoogleIntentSenderRequest(activity)) {
            is AuthManager.GoogleIntentSenderResponse.SuccessResponse -> googleLauncher.launch(response.intentSenderRequest)
            is AuthManager.GoogleIntentSenderResponse.ErrorResponse -> viewModel.handleGoogleErrorResponse(response)
        }
        return true
    }

    /**
     * Runs the Facebook login and hands its token response to the view model. False means there
     * was no activity to run it from.
     */
    suspend fun signInWithFacebook(viewModel: LandingViewModel): Boolean {
        // Without an activity the Facebook flow is not started and false is returned.
        val activity = activity ?: return false
        // The token response is passed on as it is, success or failure, to the view model given as
        // the argument.
        viewModel.handleFacebookTokenResponse(AuthManager.getFacebookToken(activity))
        return true
    }

    @Composable
    private fun LandingFragmentScreen() {
        // Collected only while the lifecycle is at least STARTED. Reading uiState.value below
        // makes this composable recompose for each new state.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        // A cancelled or failed account picker leaves the screen as it was.
        val googleLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            val data = result.data
            // Both RESULT_OK and a non-null data Intent are required. RESULT_OK with null data is
            // ignored, just like a cancel.
            if (result.resultCode == Activity.RESULT_OK && data != null) viewModel.signInWithGoogleIntent(data)
        }
        // Each tap launches a new coroutine in lifecycleScope, which is cancelled when the
        // fragment is destroyed. The coroutine builds a LandingGoogleSignIn from this fragment and
        // the launcher and invokes it. The same lambda is passed to the landing screen and to the
        // sheet.
        val onContinueWithGoogle: () -> Unit = { lifecycleScope.launch { LandingGoogleSignIn(this@LandingFragment, googleLauncher)() } }
        // Same pattern for Facebook, without a launcher.
        val onContinueWithFacebook: () -> Unit = { lifecycleScope.launch { LandingFacebookSignIn(this@LandingFragment)() } }

        // Keyed on the loading state, so each state change is handled once.
        LaunchedEffect(uiState.value.loadingState) {
            // The State holder itself is passed rather than its value, so LandingLoadingEffect can
            // read the latest state when it runs.
            LandingLoadingEffect(uiState, this@LandingFragment).perform()
        }

        // Box draws its children in order, so the authentication sheet is layered over the landing
        // screen when shown.
        Box(modifier = Modifier.fillMaxSize()) {
            LandingScreen(
                landingDesign = viewModel.landingDesign,
                landingScreenVideoURL = viewModel.landingScreenVideoURL,
                isLoading = uiState.value.loadingState.isLoading,
                onContinueWithGoogle = onContinueWithGoogle,
                onContinueWithFacebook = onContinueWithFacebook,
                onSignUpClicked = { viewModel.updateIsCreateAccountVisible(true) },
                onSignInClicked = { viewModel.updateIsLoginVisible(true) },
                onLinkClicked = { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
            )

            // Sign-up wins when both flags are set. With isCreateAccountVisible and isLoginVisible
            // both true, the sheet opens in sign-up mode.
            val isSignUp = uiState.value.isCreateAccountVisible
            if (isSignUp || uiState.value.isLoginVisible) {
                AuthenticationSheet(
                    isSignUp = isSignUp,
                    isLoading = uiState.value.loadingState.isLoading,
                    // The full-modal design has no social buttons of its own, so its sheet offers them.
                    withSocialLogin = viewModel.landingDesign == LandingDesign.FULL_MODAL_ACCOUNT_CREATION,
                    onContinueWithGoogle = onContinueWithGoogle,
                    onContinueWithFacebook = onContinueWithFacebook,
                )
            }
        }

        // Both dialogs sit outside the Box and are shown independently of the sheet. A Compose
        // Dialog opens in its own window above this content.
        if (uiState.value.isResetPasswordVisible) ResetPasswordDialog()
        if (uiState.value.loadingState.shouldShowDialog()) LoadingStateDialog(uiState.value.loadingState)
    }

    /**
     * Email and password form for log-in or sign-up. Closing it clears both fields.
     */
    @Composable
    private fun AuthenticationSheet(
        isSignUp: Boolean,
        isLoading: Boolean,
        withSocialLogin: Boolean,
        onContinueWithGoogle: () -> Unit,
        onContinueWithFacebook: () -> Unit,
    ) {
        val focusManager = LocalFocusManager.current
        val emailFocusRequester = remember { FocusRequester() }
        val passwordFocusRequester = remember { FocusRequester() }
        // Closing empties both fields in the view model, so reopening in either mode starts blank.
        // It clears only the visibility flag for the current mode.
        val onClose = {
            focusManager.clearFocus()
            viewModel.updateEmail("")
            viewModel.updatePassword("")
            if (isSignUp) viewModel.updateIsCreateAccountVisible(false) else viewModel.updateIsLoginVisible(false)
        }
        // The fields lose focus first; the mode then picks signUp or signIn.
        val onMainAction = {
            focusManager.clearFocus()
            if (isSignUp) viewModel.signUp() else viewModel.signIn()
        }

        // With social buttons on top the keyboard is not opened for the email field right away.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so focus is requested once when the sheet enters composition, not on
            // each recomposition.
            if (!withSocialLogin) emailFocusRequester.requestFocus()
        }

        // BottomCenter pins the form to the bottom edge over a full-screen layer in the
        // transparent background colour.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorTransparentBackground)),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The header's close action runs onClose, so closing from the header also clears
                // the fields.
                ModalHeader(
                    onClose = onClose,
                    title = stringResource(if (isSignUp) R.string.sign_up_with_email else R.string.log_in),
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.colorDark))
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // These buttons reuse the handlers from LandingFragmentScreen, so they start
                    // the same flows as the landing screen's buttons.
                    if (withSocialLogin) {
                        SecondaryButton(
                            onClick = onContinueWithGoogle,
                            buttonType = ButtonType.IconAndLabel(R.string.continue_with_google, R.drawable.google_logo),
                            modifier = Modifier.fillMaxWidth(),
                            forcedStyle = ForcedSecondaryColorStyle.DARK,
                        )
                        SecondaryButton(
                            onClick = onContinueWithFacebook,
                            buttonType = ButtonType.IconAndLabel(R.string.continue_with_facebook, R.drawable.facebook_logo_color_24),
                            modifier = Modifier.fillMaxWidth(),
                            forcedStyle = ForcedSecondaryColorStyle.DARK,
                        )
                        Text(
                            text = stringResource(R.string.or_continue_with),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = subHeadingTextStyle(WeightStyle.REGULAR, R.color.white_text_subtitle),
                        )
                    }
                    // Next on the email keyboard moves focus to the password field through its
                    // FocusRequester.
                    LabelTextField(
                        value = viewModel.email,
                        onValueChange = viewModel::updateEmail,
                        modifier = Modifier.fillMaxWidth().focusRequester(emailFocusRequester),
                        label = stringResource(R.string.Email),
                        placeholder = stringResource(R.string.your_email_address),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { passwordFocusRequester.requestFocus() }),
                        lightMode = LightMode.DARK,
                    )
                    // Done calls onMainAction directly, just as the button's onClick does.
                    LabelTextField(
                        value = viewModel.password,
                        onValueChange = viewModel::updatePassword,
                        modifier = Modifier.fillMaxWidth().focusRequester(passwordFocusRequester),
                        label = stringResource(R.string.Password),
                        placeholder = stringResource(R.string.your_password),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { onMainAction() }),
                        visualTransformation = PasswordVisualTransformation(),
                        lightMode = LightMode.DARK,
                    )
                    // Shown for log-in only. The link is not clickable while loading, and tapping
                    // it clears focus before opening the reset dialog.
                    if (!isSignUp) {
                        Text(
                            text = stringResource(R.string.forgot_password),
                            modifier = Modifier.clickable(enabled = !isLoading) {
                                focusManager.clearFocus()
                                viewModel.updateIsResetPasswordVisible(true)
                            },
                            style = subHeadingTextStyle(WeightStyle.SEMI_BOLD, R.color.colorPrimary),
                        )
                    }
                    PrimaryButton(
                        onClick = onMainAction,
                        buttonType = ButtonType.NoIcon(if (isSignUp) R.string.join_for_free else R.string.log_in),
                        modifier = Modifier.fillMaxWidth(),
                        buttonState = when {
                            isLoading -> PrimaryButtonState.LOADING
                            // Email counts as missing when it is only whitespace, the password
                            // only when it is empty. An email of "  " keeps the button disabled,
                            // while a password of one space enables it. Loading is checked first,
                            // so the loading state shows even with empty fields.
                            viewModel.email.isBlank() || viewModel.password.isEmpty() -> PrimaryButtonState.DISABLED
                            else -> PrimaryButtonState.DEFAULT
                        },
                    )
                }
            }
        }
    }

    @Composable
    private fun ResetPasswordDialog() {
        val resetEmailFocusRequester = remember { FocusRequester() }
        // Dismissing only hides the dialog; the typed reset email stays in the view model.
        val onDismiss = { viewModel.updateIsResetPasswordVisible(false) }
        Dialog(onDismissRequest = onDismiss) {
            // The action hides this dialog before resetPassword starts, so the outcome is shown by
            // LoadingStateDialog, not here.
            ResetPasswordDialogContent(
                resetPasswordEmail = viewModel.resetPasswordEmail,
                onResetPasswordEmailChanged = viewModel::updateResetPasswordEmail,
                resetEmailFocusRequester = resetEmailFocusRequester,
                onDismiss = onDismiss,
                onActionPressed = {
                    onDismiss()
                    viewModel.resetPassword()
                },
            )
            // After the dialog's first frame the field is laid out, as its autofill needs when it gets focus.
            LaunchedEffect(Unit) {
                withFrameNanos { }
                ResetPasswordFocusRequest(resetEmailFocusRequester)()
            }
        }
    }

    /**
     * Tells the user how a sign-in or password reset ended; closing it returns the screen to idle.
     */
    @Composable
    private fun LoadingStateDialog(loadingState: LandingLoadingState) {
        // Example: AuthFailure with isSignUp true and a FirebaseAuthException coded
        // ERROR_WRONG_PASSWORD gives the could-not-create-user title with the wrong-password text.
        // Any other exception type yields a null code from as? and gets please_try_again.
        // ResetPasswordSuccess gets the email-sent text, and every other state shown here falls to
        // the generic reset-password error.
        val (title, description) = when (loadingState) {
            is LandingLoadingState.AuthFailure -> {
                val errorCode = (loadingState.e as? FirebaseAuthException)?.errorCode
                Pair(
                    if (loadingState.isSignUp) R.string.could_not_create_user else R.string.could_not_authenticate,
                    when (errorCode) {
                        "ERROR_USER_NOT_FOUND" -> R.string.firebase_error_user_not_fount
                        "ERROR_WRONG_PASSWORD" -> R.string.firebase_error_wrong_password
                        else -> R.string.please_try_again
                    }
                )
            }
            LandingLoadingState.ResetPasswordSuccess -> Pair(R.string.Reset_Password, R.string.reset_password_email_sent)
            else -> Pair(R.string.Reset_Password, R.string.something_went_wrong)
        }
        // Dismissing sets loadingState back to idle. That changes the key of the LaunchedEffect in
        // LandingFragmentScreen, so LandingLoadingEffect runs again for the new state.
        AlertDialog(
            onDismiss = { viewModel.resetLoadingStateToIdle() },
            title = stringResource(title),
            description = stringResource(description),
            forcedStyle = LightMode.DARK,
        )
    }

    companion object {
        /**
         * Builds the fragment with no arguments Bundle.
         */
        fun newInstance() = LandingFragment()
    }
}
