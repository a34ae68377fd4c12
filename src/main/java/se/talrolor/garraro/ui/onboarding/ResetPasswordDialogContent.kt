/*
 * Draws the body of the reset-password dialog as a stateless composable: a title, an email field,
 * and Cancel and Reset buttons. The caller owns the email text and the focus requester. Every
 * edit, including autofilled values, goes back through onResetPasswordEmailChanged, and button
 * taps are passed on to onDismiss and onActionPressed.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.autofill
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.ForcedSecondaryColorStyle
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.LabelTextField
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.heading04TextStyle

/**
 * The opt-in is needed because the autofill setup uses AutofillType, which the Compose UI library
 * marks as experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ResetPasswordDialogContent(
    resetPasswordEmail: String,
    onResetPasswordEmailChanged: (String) -> Unit,
    resetEmailFocusRequester: FocusRequester,
    onDismiss: () -> Unit,
    onActionPressed: () -> Unit,
) {
    // Clipping before the background gives the dark fill rounded 16dp corners. Padding comes after
    // the background, so it insets the content rather than the fill.
    Column(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(16.dp))
            .background(color = colorResource(R.color.colorDark))
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The semibold white heading keeps the title readable against the dark background.
        Text(
            text = stringResource(R.string.Reset_Password),
            style = heading04TextStyle(
                WeightStyle.SEMI_BOLD,
                R.color.colorWhite,
            ),
        )

        // The field shows resetPasswordEmail exactly as given, so typed text appears only after
        // the caller updates that value. The focus requester lets the caller move focus into this
        // field.
        LabelTextField(
            value = resetPasswordEmail,
            label = stringResource(R.string.email_address),
            onValueChange = onResetPasswordEmailChanged,
            modifier = Modifier
                .focusRequester(focusRequester = resetEmailFocusRequester)
                .autofill(
                    autofillTypes = listOf(AutofillType.EmailAddress),
                    onFill = onResetPasswordEmailChanged,
                ),
            placeholder = stringResource(R.string.your_email_address),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
            ),
            lightMode = LightMode.DARK,
        )

        // The extra 4dp top padding adds to the column's 16dp spacing, so the buttons sit 20dp
        // below the field.
        Row(
            modifier = Modifier
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons have weight 1F, so they split the row width evenly after the 16dp gap.
            SecondaryButton(
                onClick = onDismiss,
                buttonType = ButtonType.NoIcon(R.string.Cancel),
                modifier = Modifier.weight(1F),
                forcedStyle = ForcedSecondaryColorStyle.DARK,
            )

            // Reset only passes the tap on; any action on the entered email is left to
            // onActionPressed.
            PrimaryButton(
                onClick = onActionPressed,
                buttonType = ButtonType.NoIcon(R.string.Reset),
                modifier = Modifier.weight(1F),
            )
        }
    }
}
