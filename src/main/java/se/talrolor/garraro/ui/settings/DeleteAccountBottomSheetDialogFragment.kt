/*
 * Shows a dialog that asks the signed-in user to prove their identity again before account
 * deletion, offering an email and password form, a Google button or a Facebook button depending on
 * the view model's provider. onCreateView inflates a layout holding a compose view, starts
 * collecting the view model's reauthSuccess flow, then sets the Compose content. The screen
 * observes reauthError and shows an alert whose text is chosen from the FirebaseAuthException
 * error code; dismissing the alert clears the error. A non-null success result goes to the
 * listener registered through setupListener, after which the dialog dismisses itself.
 */
package se.talrolor.garraro.ui.settings

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuthException
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AuthProvider
import se.talrolor.garraro.databinding.FullWidthComposeFragmentBinding
import se.talrolor.garraro.ui.components.AlertDialog
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.ModalHeader
import se.talrolor.garraro.ui.components.PasswordTextField
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.SecondaryButtonState
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.subHeadingTextStyle

@AndroidEntryPoint
class DeleteAccountBottomSheetDialogFragment : Hilt_DeleteAccountBottomSheetDialogFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the typed password, provider and error state
     * survive configuration changes along with the fragment.
     */
    private val viewModel: DeleteAccountBottomSheetViewModel by viewModels()
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FullWidthComposeFragmentBinding

    /**
     * Stays null unless setupListener is called, and is not restored when the framework recreates
     * the fragment; a success that arrives while it is null still dismisses the dialog, but no
     * callback runs.
     */
    private var listener: OnReauthenticateListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root and the host attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.full_width_compose_fragment, container, false)
        // Runs before setupComposeView, so the success collector exists before any button can
        // start a re-authentication.
        setupSuccessObserver()
        setupComposeView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the container holding this view transparent, so only the backgrounds drawn by the
        // Compose content show.
        val parent = view.parent as View
        parent.setBackgroundResource(R.color.colorTransparent)
    }

    private fun setupSuccessObserver() {
        // The scope is tied to the view lifecycle, so collection stops when the view is destroyed;
        // it is started before the view is returned so a success emitted at any point after
        // creation is observed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Null results are skipped, so the dialog stays open and no callback runs until a real
            // result arrives.
            viewModel.reauthSuccess.collect { result ->
                result ?: return@collect
                listener?.didReauthenticate(result)
                dismiss()
            }
        }
    }

    /**
     * Must be called on this instance before a success is emitted, or the result is not delivered.
     */
    fun setupListener(listener: OnReauthenticateListener) {
        this.listener = listener
    }

    private fun setupComposeView() {
        binding.composeView.setContent {
            DeleteAccountBottomSheetScreen()
        }
    }

    @Composable
    fun DeleteAccountBottomSheetScreen() {
        // Reading this as lifecycle-aware state recomposes the screen whenever the error changes,
        // and collects only while the lifecycle is at least STARTED.
        val errorState = viewModel.reauthError.collectAsStateWithLifecycle()
        // Registered once per composition via remember; a cancelled or failed Google sheet,
        // meaning any code other than RESULT_OK, is ignored, so the screen stays as it was and no
        // error is shown.
        val googleLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult(),
            onResult = { result ->
                if (result.resultCode != Activity.RESULT_OK) return@rememberLauncherForActivityResult
                viewModel.reauthenticateWithGoogleIntent(result.data)
            }
        )

        // Any non-null error opens the alert, including errors that are not Firebase auth errors.
        if (errorState.value != null) {
            val exception = errorState.value as? FirebaseAuthException
            // For a non-Firebase exception the cast yields null, so errorCode is null and the
            // generic message is used; for example, an error code of "ERROR_WRONG_PASSWORD"
            // selects the wrong-password string, while any other code falls back to
            // please_try_again.
            val errorMessageRes = when (exception?.errorCode) {
                "ERROR_USER_NOT_FOUND" -> R.string.firebase_error_user_not_fount
                "ERROR_WRONG_PASSWORD" -> R.string.firebase_error_wrong_password
                "ERROR_USER_MISMATCH" -> R.string.firebase_error_user_mismatch
                else -> R.string.please_try_again
            }
            // Dismissing clears the error in the view model, so the next recomposition sees null
            // and removes the alert.
            AlertDialog(
                onDismiss = { viewModel.clearReauthError() },
                title = stringResource(R.string.could_not_authenticate),
                description = stringResource(errorMessageRes)
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ModalHeader(
                onClose = { dismiss() },
                title = stringResource(R.string.delete_account),
                supportingText = stringResource(R.string.authenticate_account_confirm_deletion)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(R.color.colorBackgroundDark)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The when covers every AuthProvider value plus null, so each possible provider
                // renders exactly one re-authentication option.
                when (viewModel.provider) {
                    AuthProvider.EMAIL -> {
                        // A null email is shown as empty text rather than hiding the row.
                        EmailProviderContent(
                            email = viewModel.email.orEmpty(),
                            password = viewModel.password,
                            onPasswordChanged = viewModel::updatePassword,
                            onContinueClicked = viewModel::reauthenticateEmailPassword
                        )
                    }
                    AuthProvider.GOOGLE -> {
                        // activity is the fragment's nullable host and is passed as-is, together
                        // with the launcher whose result feeds reauthenticateWithGoogleIntent.
                        SecondaryButton(
                            onClick = {
                                viewModel.startGoogleReauthentication(
                                    activity = activity,
                                    googleLauncher = googleLauncher
                                )
                            },
                            buttonType = ButtonType.IconAndLabel(
                                titleResourceId = R.string.continue_with_google,
                                leftImageResourceId = R.drawable.google_logo
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                        )
                    }
                    AuthProvider.FACEBOOK -> {
                        // Unlike Google, no launcher from this screen is passed, so the result of
                        // this flow does not come back through googleLauncher.
                        SecondaryButton(
                            onClick = {
                                viewModel.startFacebookReauthentication(activity)
                            },
                            buttonType = ButtonType.IconAndLabel(
                                titleResourceId = R.string.continue_with_facebook,
                                leftImageResourceId = R.drawable.facebook_logo_color_24
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                        )
                    }
                    AuthProvider.UNKNOWN, null -> {
                        // Default to email for unknown providers
                        EmailProviderContent(
                            email = viewModel.email.orEmpty(),
                            password = viewModel.password,
                            onPasswordChanged = viewModel::updatePassword,
                            onContinueClicked = viewModel::reauthenticateEmailPassword
                        )
                    }
                }
            }
        }
    }

    /**
     * Stateless: it shows the values passed in and reports edits and clicks through callbacks, so
     * the caller owns the password.
     */
    @Composable
    private fun EmailProviderContent(
        email: String,
        password: String,
        onPasswordChanged: (String) -> Unit,
        onContinueClicked: () -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.Email),
                    style = bodyTextStyle(WeightStyle.SEMI_BOLD, R.color.textColor))
                Text(
                    text = email,
                    style = subHeadingTextStyle(WeightStyle.REGULAR, R.color.textSubtitleColor)
                )
            }
            // The field displays the password it is given, so typed text appears only once
            // onPasswordChanged updates the value the caller reads.
            PasswordTextField(
                value = password,
                title = stringResource(R.string.Password),
                onValueChange = onPasswordChanged,
                hint = stringResource(R.string.your_password)
            )
            // Disabled only when the password is exactly empty: "" gives DISABLED, while "a" or
            // even a single space gives DEFAULT.
            SecondaryButton(
                onClick = onContinueClicked,
                buttonType = ButtonType.NoIcon(titleResourceId = R.string.Continue),
                modifier = Modifier.fillMaxWidth(),
                buttonState = if (password.isEmpty()) SecondaryButtonState.DISABLED else SecondaryButtonState.DEFAULT
            )
        }
    }
}
