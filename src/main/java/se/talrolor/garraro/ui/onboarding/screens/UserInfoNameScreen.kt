/*
 * Compose onboarding screen that asks for a first and last name, keeps the text in
 * UserInfoNameViewModel and hands it out through two callbacks. On first composition it logs a
 * screen view, waits, then focuses one of the two fields. The keyboard moves focus from the
 * first-name field to the last-name field and then clears it. Continue stays disabled while the
 * view model rejects the first name, and pressing it passes both names to onNameAdded before
 * calling onContinueOnboarding.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.delay
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.autofill
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.LabelTextField
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.PrimaryButtonState
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.heading03TextStyle

/**
 * The opt-in covers the experimental AutofillType values used on both fields.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun UserInfoNameScreen(
    onContinueOnboarding: () -> Unit,
    onNameAdded: (String, String) -> Unit,
    viewModel: UserInfoNameViewModel = viewModel()
) {

    // Remembered so the same requesters survive recomposition; each is bound to its field below
    // through the focusRequester modifier.
    val firstNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }
    // Clearing focus from this manager ends editing, both on the last field's keyboard action and
    // before continuing.
    val manager = LocalFocusManager.current

    val context = LocalContext.current
    // Only the first name is validated, so the last name is optional, matching the asterisk on the
    // first label alone; derivedStateOf re-evaluates when the state read inside isValid changes,
    // so the button follows typing.
    val isButtonDisabled by remember { derivedStateOf { !viewModel.isValid(viewModel.firstName) } }

    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition; the screen view is tracked once per entry.
    LaunchedEffect(key1 = Unit) {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_USER_NAME)
        // Focus is requested 400 ms after first composition rather than at once.
        delay(400)
        // Resumes where input left off: with first name "Ann" and an empty last name, the
        // last-name field is focused; with both empty or both filled, the first-name field is.
        if (viewModel.firstName.isNotEmpty() && viewModel.lastName.isEmpty()) lastNameFocusRequester.requestFocus()
        else firstNameFocusRequester.requestFocus()
    }

    val buttonState = if (isButtonDisabled) PrimaryButtonState.DISABLED else PrimaryButtonState.DEFAULT

    // imePadding shrinks the content area while the keyboard is open, so the bottom button stays
    // above it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorDark))
            .imePadding()
            .padding(16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.whats_your_name),
                style = heading03TextStyle(WeightStyle.BOLD, R.color.colorWhite),
                modifier = Modifier.padding(top = 16.dp)
            )

            Spacer(Modifier.size(8.dp))

            Text(
                stringResource(R.string.user_name_description),
                style = bodyTextStyle(WeightStyle.REGULAR, R.color.white_text_subtitle),
                modifier = Modifier.padding(bottom = 16.dp)
            )

            Spacer(modifier = Modifier.size(16.dp))

            LabelTextField(
                value = viewModel.firstName,
                label = stringResource(R.string.First_Name) + "*",
                onValueChange = { viewModel.updateFirstName(it) },
                modifier = Modifier
                    .focusRequester(firstNameFocusRequester)
                    .autofill(autofillTypes = listOf(AutofillType.PersonFirstName)) {
                        // Autofilled values go through the same update as typed ones, so
                        // validation sees them too.
                        viewModel.updateFirstName(it)
                    },
                labelPrefix = stringResource(R.string.First_Name),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onAny = { lastNameFocusRequester.requestFocus() }
                ),
                lightMode = LightMode.DARK
            )

            Spacer(modifier = Modifier.size(16.dp))

            LabelTextField(
                value = viewModel.lastName,
                label = stringResource(R.string.Last_Name),
                onValueChange = { viewModel.updateLastName(it) },
                modifier = Modifier
                    .focusRequester(lastNameFocusRequester)
                    .autofill(autofillTypes = listOf(AutofillType.PersonLastName)) {
                        viewModel.updateLastName(it)
                    },
                labelPrefix = stringResource(R.string.Last_Name),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onAny = { manager.clearFocus() }
                ),
                lightMode = LightMode.DARK
            )

            // The weighted spacer takes the height left in the Column, pushing the button to the
            // bottom.
            Spacer(modifier = Modifier
                .weight(1f))

            PrimaryButton(
                onClick = {
                    manager.clearFocus()
                    onPressContinue(onNameAdded, viewModel, onContinueOnboarding)
                },
                buttonType = ButtonType.NoIcon(R.string.Continue),
                modifier = Modifier
                    .fillMaxWidth(),
                buttonState = buttonState
            )
        }
    }
}

/**
 * Names are delivered before navigation so the receiver has them when onboarding moves on.
 */
private fun onPressContinue(onNameAdded: (String, String) -> Unit, model: UserInfoNameViewModel, onContinueOnboarding: () -> Unit) {
    onNameAdded(model.firstName, model.lastName)
    onContinueOnboarding()
}

@Preview
@Composable
private fun UserInfoNameScreenPreview() {
    // The preview relies on the default viewModel() argument, so it builds a real
    // UserInfoNameViewModel.
    UserInfoNameScreen(
        onContinueOnboarding = {},
        onNameAdded = { _, _ -> }
    )
}
