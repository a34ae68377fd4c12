/*
 * Shows an onboarding screen that describes the rider profile, and records one screen-view
 * analytics event when the screen first appears. A full-width background image lies behind a
 * scrollable column. The column holds an avatar, a title, a subtitle and one icon-and-text row for
 * each RiderProfileListItem entry. A continue button is pinned over the bottom edge of that
 * column. The button only calls the callback it is given, so the caller decides where the flow
 * goes next.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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

@Composable
fun RiderProfileScreen(onContinueOnboarding: () -> Unit) {
    // The context is read here because a CompositionLocal can only be read in composable scope,
    // not inside the effect's suspend block.
    val context = LocalContext.current

    // The key is the constant Unit, so tracking runs once each time the screen enters composition
    // and is not repeated on recomposition. If the screen leaves composition and comes back, the
    // event is tracked again.
    LaunchedEffect(Unit) {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_RIDER_PROFILE)
    }

    // Box draws its children in order, so the background image goes first, the column draws over
    // it, and the button, added last, draws over both.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorDark)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Crop keeps the image's aspect ratio while filling the full width, and clips whatever
        // overflows.
        Image(
            painter = painterResource(R.drawable.rider_profile_background),
            contentDescription = null,
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        // The padding is applied before verticalScroll, so the scrolling viewport is inset by 16dp
        // on each side. Its bottom inset matches the button's 32dp.
        Column(
            modifier =
                Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This 120dp gap pushes the avatar down onto the area covered by the background image.
            Spacer(modifier = Modifier.height(120.dp))
            Image(
                painter = painterResource(R.drawable.rider_profile_avatar),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = stringResource(R.string.rider_profile_title),
                style =
                    heading02TextStyle(
                        weightStyle = WeightStyle.BOLD,
                        color = R.color.colorWhite,
                    ),
            )
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.rider_profile_subtitle),
                style =
                    bodyTextStyle(
                        weightStyle = WeightStyle.REGULAR,
                        color = R.color.white_text_subtitle,
                    ),
            )
            Spacer(modifier = Modifier.size(32.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The entries are iterated in declaration order, so the rows appear in enum order.
                // Each entry supplies its own drawable and string resource ids.
                for (item in RiderProfileListItem.entries) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The clip comes before the background, so the colour fills only the 12dp
                        // rounded shape. Color(33, 33, 35) takes RGB integers with full opacity.
                        Box(
                            modifier =
                                Modifier
                                    .size(48.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(Color(33, 33, 35)),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // A 32dp icon centred in the 48dp tile leaves an 8dp margin on every
                            // side.
                            Image(
                                painter = painterResource(item.imageResourceId),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .size(32.dp)
                                        .align(Alignment.Center),
                            )
                        }
                        Text(
                            text = stringResource(item.descriptionResourceId),
                            style =
                                bodyTextStyle(
                                    weightStyle = WeightStyle.REGULAR,
                                    color = R.color.colorWhite,
                                ),
                        )
                    }
                }
            }
            // This trailing 64dp gap lets the last row scroll up clear of the button, which
            // overlaps the bottom of the column.
            Spacer(modifier = Modifier.size(64.dp))
        }
        // The button is aligned within the Box rather than placed in the column, so it stays fixed
        // while the content scrolls beneath it.
        PrimaryButton(
            onClick = { onContinueOnboarding() },
            buttonType = ButtonType.NoIcon(R.string.Continue),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
        )
    }
}

/**
 * The preview passes an empty callback, so pressing continue has no effect in the preview.
 */
@Preview
@Composable
@Suppress("FunctionNaming")
private fun RiderProfileScreenPreview() {
    RiderProfileScreen { /* No Action */ }
}
