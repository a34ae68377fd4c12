/*
 * Shows a modal dialog with a centered title, a description and one full-width button; both the
 * button and the dialog's dismiss request call onDismiss. The card, title and description colors
 * come from forcedStyle: LIGHT and DARK pin fixed color resources, and null uses the default
 * resources. The text styles take a color resource id rather than a Color.
 */
package se.talrolor.garraro.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.LightMode

/**
 * buttonStringResourceId sets the button label and defaults to R.string.OK. properties goes
 * straight to Dialog, so the caller decides whether back presses or outside taps dismiss it.
 */
@Composable
fun AlertDialog(
    onDismiss: () -> Unit,
    title: String,
    description: String,
    @StringRes buttonStringResourceId: Int = R.string.OK,
    properties: DialogProperties = DialogProperties(),
    forcedStyle: LightMode? = null
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        // Each of the three when blocks covers both LightMode values plus null. For example,
        // forcedStyle DARK gives a colorDark background, a colorWhite title and a
        // white_text_subtitle description.
        val backgroundColorId = when (forcedStyle) {
            LightMode.LIGHT -> R.color.colorWhite
            LightMode.DARK -> R.color.colorDark
            null -> R.color.colorBackgroundDark
        }
        val titleColorId = when (forcedStyle) {
            LightMode.LIGHT -> R.color.colorBlack
            LightMode.DARK -> R.color.colorWhite
            null -> R.color.textColor
        }
        val subtitleColorId = when (forcedStyle) {
            LightMode.LIGHT -> R.color.black_text_subtitle
            LightMode.DARK -> R.color.white_text_subtitle
            null -> R.color.textSubtitleColor

        }
        // Clip comes before background so the fill keeps the 16dp rounded corners. The 32dp top
        // padding leaves more room above the title than the 16dp at the other edges.
        Column(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(16.dp))
                .background(color = colorResource(id = backgroundColorId))
                .padding(top = 32.dp, bottom = 16.dp, start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = heading04TextStyle(
                    weightStyle = WeightStyle.SEMI_BOLD,
                    color = titleColorId
                )
            )
            Text(
                text = description,
                textAlign = TextAlign.Center,
                style = bodyTextStyle(
                    weightStyle = WeightStyle.REGULAR,
                    color = subtitleColorId
                )
            )
            // Adds 8dp to the column's 16dp spacing, which puts 24dp between the description and
            // the button.
            PrimaryButton(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                buttonType = ButtonType.NoIcon(buttonStringResourceId)
            )
        }
    }
}
