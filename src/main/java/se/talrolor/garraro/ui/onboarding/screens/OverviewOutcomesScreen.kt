/*
 * Renders one onboarding screen on a dark background: a bold title with one phrase recoloured, a
 * list of icon, title and description rows built from the OverviewOutcomesListItem entries, and a
 * full-width Continue button. A screen view is sent to the analytics service when the screen
 * enters composition. The screen keeps no state. Moving on is left to the caller, whose
 * onContinueOnboarding callback the button invokes.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.heading02TextStyle
import se.talrolor.garraro.ui.components.subHeadingTextStyle

/**
 * Stateless screen. The caller decides what happens next when onContinueOnboarding fires.
 */
@Composable
fun OverviewOutcomesScreen(onContinueOnboarding: () -> Unit) {
    val context = LocalContext.current
    // The Unit key means the effect starts when the composable enters composition and is not
    // restarted on recomposition. If the screen leaves and comes back, the view is tracked again.
    LaunchedEffect(Unit) {
        MixpanelService.Screen.track(
            ctx = context,
            name = Screen.ONBOARDING_OVERVIEW_OUTCOMES
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.colorDark))
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        // This spacer and the matching one above the button share the leftover height equally. The
        // title and list therefore sit centred vertically, and the button stays pinned at the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        val customSpanStyle = SpanStyle(
            color = colorResource(id = R.color.colorPrimary)
        )
        // Highlight the "all in one" phrase inside the title
        val endSubString = stringResource(id = R.string.all_in_one)
        // The highlight range is found by searching the full title for the phrase. For example,
        // with the title "Everything all in one" and the phrase "all in one", startIndex is 11 and
        // endIndex is 11 + 10 = 21.
        val startIndex = stringResource(R.string.all_in_one_title).indexOf(endSubString)
        val endIndex = startIndex + endSubString.length
        val annotatedString = buildAnnotatedString {
            // The same title resource is appended here, so the indices found above refer to
            // exactly this text.
            append(stringResource(id = R.string.all_in_one_title))
            addStyle(customSpanStyle, startIndex, endIndex)
        }
        // The 80dp end padding narrows the title's width, so it wraps sooner than the list below
        // it.
        Text(
            text = annotatedString,
            style = heading02TextStyle(weightStyle = WeightStyle.BOLD, color = R.color.colorWhite),
            modifier = Modifier.padding(end = 80.dp)
        )
        Spacer(modifier = Modifier.height(32.dp))
        Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
            // The enum is walked in declaration order, and each entry becomes one row. Adding or
            // reordering entries changes the list directly.
            OverviewOutcomesListItem.entries.forEach { item ->
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // A 48dp rounded tile with a 32dp icon centred in it, which leaves an 8dp
                    // margin on each side.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFF212123))
                    ) {
                        // A null content description marks the icon as decorative, so
                        // accessibility services skip it and read only the texts.
                        Image(
                            painter = painterResource(id = item.imageResourceId),
                            contentDescription = null,
                            modifier = Modifier
                                .size(32.dp)
                                .align(Alignment.Center)
                        )
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = stringResource(id = item.titleResourceId),
                            style = bodyTextStyle(
                                WeightStyle.SEMI_BOLD,
                                color = R.color.colorWhite
                            )
                        )
                        Text(
                            text = stringResource(id = item.descriptionResourceId),
                            style = subHeadingTextStyle(
                                weightStyle = WeightStyle.REGULAR,
                                color = R.color.white_text_subtitle
                            )
                        )
                    }
                }
            }
        }
        // Takes the same share of free space as the first weighted spacer, which pushes the button
        // to the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            onClick = { onContinueOnboarding() },
            buttonType = ButtonType.NoIcon(R.string.Continue),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The preview passes a no-op callback, so pressing Continue in the preview does nothing.
 */
@Composable
@Preview(showSystemUi = true)
private fun OverviewOutcomeScreenPreview() {
    OverviewOutcomesScreen(onContinueOnboarding = {})
}
