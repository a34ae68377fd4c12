/*
 * Lays out one onboarding step as layered content: a dark base, a full-screen background image,
 * and a column of text with a Continue button anchored to the bottom. The caller provides the
 * image, the texts and the action run by Continue. The italic footnote appears only when its text
 * is not null. Text colours are fixed to light shades because the layout always sits over the dark
 * base and the image.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R

/**
 * One onboarding value-proposition block: a full-screen background image with the title, the
 * description, an optional italic footnote and a Continue button at the bottom.
 */
@Composable
fun OnboardingValuePropScreen(
    backgroundImage: Painter,
    title: String,
    description: String,
    onContinueOnboarding: () -> Unit,
    descriptionItalic: String? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorDark))
    ) {
        // Crop fills the whole screen and cuts the overflow. Top-centre alignment keeps the top of
        // the image and trims from the bottom and sides.
        Image(
            painter = backgroundImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            alignment = Alignment.TopCenter,
        )
        // Declared after the image, so it is drawn on top of it and sits at the bottom edge.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = title, style = heading02TextStyle(WeightStyle.BOLD, R.color.colorWhite))
            Text(text = description, style = bodyTextStyle(WeightStyle.REGULAR, R.color.white_text_subtitle))
            // With no footnote the column holds three children instead of four, and the 16dp
            // spacing stays even.
            descriptionItalic?.let {
                Text(
                    text = it,
                    style = footnoteTextStyle(R.color.white_text_subtitle).copy(fontStyle = FontStyle.Italic)
                )
            }
            // Continue always runs the caller's action and fills the column's width.
            PrimaryButton(
                onClick = onContinueOnboarding,
                buttonType = ButtonType.NoIcon(R.string.Continue),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
