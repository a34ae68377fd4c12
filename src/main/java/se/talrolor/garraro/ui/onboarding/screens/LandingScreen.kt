/*
 * Draws the onboarding landing screen, with a layout picked by the LandingDesign value and an
 * optional muted background video. Every button and link only calls one of the lambdas passed in,
 * so the caller handles all navigation and sign-in. isLoading disables or dims the sign-up and
 * social buttons, and in the non-modal layouts the sign-in row too. Video state lives only here:
 * once the player reports an error, showVideo turns false and the screen switches to the static
 * background image and the lighter background colour. FULL_MODAL_ACCOUNT_CREATION gets a compact
 * column pinned to the bottom; every other design gets a full-height column with a hero area,
 * design-specific buttons, a sign-in prompt and legal links.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.ExoPlayerView
import se.talrolor.garraro.ui.components.ForcedSecondaryColorStyle
import se.talrolor.garraro.ui.components.HyperLinkText
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.PrimaryButtonState
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.SecondaryButtonState
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.captionTextStyle
import se.talrolor.garraro.ui.onboarding.LandingDesign

@Composable
fun LandingScreen(
    landingDesign: LandingDesign,
    landingScreenVideoURL: String,
    isLoading: Boolean,
    onContinueWithGoogle: () -> Unit,
    onContinueWithFacebook: () -> Unit,
    onSignUpClicked: () -> Unit,
    onSignInClicked: () -> Unit,
    onLinkClicked: (url: String) -> Unit,
) {

    // Uses remember rather than rememberSaveable, so the error flag is lost when the activity is
    // recreated (for example on rotation), and the video is tried again after that.
    var videoPlayerError by remember { mutableStateOf(false) }
    // Recomputed on every recomposition, so when onError sets videoPlayerError the player leaves
    // the tree on the next frame and the fallback visuals show up.
    val showVideo = landingDesign.hasVideoBackground() && !videoPlayerError

    // While the video plays, the dark colour fills the area outside the video's 0.75 aspect box,
    // so the letterbox matches the player's own background colour.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(if (showVideo) R.color.colorDark else R.color.landing_page_background))
    ) {

        // The player is the first child of the Box, so it is drawn beneath all the content that
        // follows. With the default top-start alignment and aspectRatio(0.75f), a 360dp-wide
        // screen gets a 480dp-tall player pinned to the top.
        if (showVideo) {
            val videoPlayerModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
            // The volume is 0f so the background video is muted. onError only flips the local
            // flag; the recomposition that follows removes this player.
            ExoPlayerView(
                mediaUri = landingScreenVideoURL,
                backgroundColorResource = R.color.colorDark,
                modifier = videoPlayerModifier,
                volume = 0f,
                onError = {
                    videoPlayerError = true
                }
            )
        }

        // The modal design stacks its content at the bottom over the video or the background
        // colour and ignores the hero block used by the other designs.
        if (landingDesign == LandingDesign.FULL_MODAL_ACCOUNT_CREATION) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The fallback image is the only weighted child, so only after a video error does
                // the column grow to full height with the image filling the space above the logo.
                // Without an error the column wraps its content and sits at the bottom of the Box.
                if (videoPlayerError) {
                    Image(
                        modifier = Modifier.weight(1f),
                        painter = painterResource(id = R.drawable.landing_background),
                        contentDescription = null,
                        alignment = Alignment.BottomCenter,
                        contentScale = ContentScale.Crop,
                    )
                }
                Image(
                    modifier = Modifier
                        .height(56.dp)
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    painter = painterResource(id = R.drawable.garraro_logo_with_text),
                    contentDescription = null
                )
                Spacer(Modifier.size(24.dp))
                // The same DISABLED/DEFAULT switch on isLoading is used for every sign-up and
                // social button in this file.
                PrimaryButton(
                    onClick = onSignUpClicked,
                    buttonType = ButtonType.NoIcon(titleResourceId = R.string.join_for_free),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    buttonState = if (isLoading) PrimaryButtonState.DISABLED else PrimaryButtonState.DEFAULT
                )
                Spacer(Modifier.size(24.dp))
                Text(
                    text = stringResource(R.string.have_an_account),
                    style = bodyTextStyle(weightStyle = WeightStyle.REGULAR, color = R.color.colorWhite)
                )
                // clip comes before clickable so the ripple keeps the 12dp rounded corners. In
                // this layout, clicks go straight to onSignInClicked whatever isLoading is.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .height(48.dp)
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(12.dp))
                        .clickable(
                            onClick = onSignInClicked
                        )
                ) {
                    Text(
                        text = stringResource(id = R.string.log_in),
                        modifier = Modifier.align(alignment = Alignment.Center),
                        style = bodyTextStyle(weightStyle = WeightStyle.SEMI_BOLD, color = R.color.colorPrimary)
                    )
                }
            }
        } else {
            // In the non-modal layout the hero Box below has weight(1f), so it takes whatever
            // height the buttons, sign-in row and legal text leave free.
            Column(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier.weight(1f)) {
                    // When the video shows, the image stays in the layout at alpha 0 instead of
                    // being removed, so the hero Box measures the same and the video shows
                    // through.
                    Image(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (showVideo) 0f else 1f),
                        painter = painterResource(id = R.drawable.landing_background),
                        contentDescription = null,
                        alignment = Alignment.BottomCenter,
                        contentScale = ContentScale.Crop,
                    )
                    // The logo shrinks from 48dp to 32dp while the video plays, leaving more of
                    // the video visible.
                    Image(
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .height(if (showVideo) 32.dp else 48.dp)
                            .align(Alignment.TopCenter),
                        painter = painterResource(id = R.drawable.garraro_logo_with_text),
                        contentDescription = null
                    )
                    // padding comes before height, so the row content is 150dp tall and sits 32dp
                    // above the hero's bottom edge, taking up 182dp in total. It also goes to
                    // alpha 0 while the video plays.
                    val glowingLineAndTextModifier = Modifier
                        .align(alignment = Alignment.BottomStart)
                        .padding(start = 4.dp, bottom = 32.dp)
                        .height(150.dp)
                        .alpha(if (showVideo) 0f else 1f)
                    // The white colour, size and weight are fixed here instead of coming from the
                    // shared text styles, so the headline stays white on the background image
                    // whatever the theme.
                    val forceWhiteTextStyle = TextStyle(
                        fontSize = 36.sp,
                        fontWeight = FontWeight.W800,
                        color = Color.White
                    )
                    Row(
                        modifier = glowingLineAndTextModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // fillMaxHeight plus FillHeight stretch the line to the row's 150dp and
                        // scale its width in proportion.
                        Image(
                            modifier = Modifier
                                .fillMaxHeight()
                                .align(Alignment.CenterVertically),
                            painter = painterResource(id = R.drawable.glowing_line),
                            contentDescription = null,
                            contentScale = ContentScale.FillHeight,
                        )
                        // Three separate Text calls put each headline word on its own line,
                        // whatever the string lengths.
                        Column(
                            modifier = Modifier.align(Alignment.CenterVertically)
                        ) {
                            Text(
                                text = stringResource(id = R.string.begin),
                                style = forceWhiteTextStyle
                            )
                            Text(
                                text = stringResource(id = R.string.your),
                                style = forceWhiteTextStyle
                            )
                            Text(
                                text = stringResource(id = R.string.journey),
                                style = forceWhiteTextStyle
                            )
                        }
                    }
                }

                // OLD_DESIGN shows a primary email button above a labelled divider and icon-only
                // social buttons. Every other design, including SOCIAL_LOGIN_IMAGE used in the
                // preview, shows three full-width secondary buttons.
                when (landingDesign) {
                    LandingDesign.OLD_DESIGN -> {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            PrimaryButton(
                                onClick = onSignUpClicked,
                                buttonType = ButtonType.IconAndLabel(
                                    titleResourceId = R.string.sign_up_with_email,
                                    leftImageResourceId = R.drawable.email_icon_white_24
                                ),
                                modifier = Modifier.fillMaxWidth(),
                                buttonState = if (isLoading) PrimaryButtonState.DISABLED else PrimaryButtonState.DEFAULT,
                            )
                            // Both 1dp lines have weight(1f), so they split the width left by the
                            // label equally and centre it between them.
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Box(
                                    modifier = Modifier
                                        .height(1.dp)
                                        .weight(1f)
                                        .align(Alignment.CenterVertically)
                                        .background(colorResource(id = R.color.orange_transparent_20))
                                )
                                Text(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    text = stringResource(id = R.string.or_continue_with),
                                    style = bodyTextStyle(WeightStyle.REGULAR, R.color.white_text_subtitle)
                                )
                                Box(
                                    modifier = Modifier
                                        .height(1.dp)
                                        .weight(1f)
                                        .align(Alignment.CenterVertically)
                                        .background(colorResource(id = R.color.orange_transparent_20))
                                )
                            }
                            // spacedBy with CenterHorizontally puts exactly 40dp between the two
                            // icon buttons and centres the pair in the row.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(
                                    40.dp,
                                    Alignment.CenterHorizontally
                                ),
                                verticalAlignment = Alignment.Top
                            ) {
                                SecondaryButton(
                                    onClick = onContinueWithGoogle,
                                    buttonType = ButtonType.NoLabel(R.drawable.google_logo),
                                    buttonState = if (isLoading) SecondaryButtonState.DISABLED else SecondaryButtonState.DEFAULT,
                                    forcedStyle = ForcedSecondaryColorStyle.LIGHT,
                                )
                                SecondaryButton(
                                    onClick = onContinueWithFacebook,
                                    buttonType = ButtonType.NoLabel(R.drawable.facebook_logo),
                                    buttonState = if (isLoading) SecondaryButtonState.DISABLED else SecondaryButtonState.DEFAULT,
                                    forcedStyle = ForcedSecondaryColorStyle.FACEBOOK,
                                )
                            }
                        }
                    }
                    else -> {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Order here is Google, Facebook, then email sign-up, all in the DARK
                            // forced style; the email action is a secondary button in this branch,
                            // not a primary one.
                            SecondaryButton(
                                onClick = onContinueWithGoogle,
                                modifier = Modifier.fillMaxWidth(),
                                buttonType = ButtonType.IconAndLabel(
                                    titleResourceId = R.string.continue_with_google,
                                    leftImageResourceId = R.drawable.google_logo
                                ),
                                buttonState = if (isLoading) SecondaryButtonState.DISABLED else SecondaryButtonState.DEFAULT,
                                forcedStyle = ForcedSecondaryColorStyle.DARK,
                            )
                            SecondaryButton(
                                onClick = onContinueWithFacebook,
                                modifier = Modifier.fillMaxWidth(),
                                buttonType = ButtonType.IconAndLabel(
                                    titleResourceId = R.string.continue_with_facebook,
                                    leftImageResourceId = R.drawable.facebook_logo_color_24
                                ),
                                buttonState = if (isLoading) SecondaryButtonState.DISABLED else SecondaryButtonState.DEFAULT,
                                forcedStyle = ForcedSecondaryColorStyle.DARK,
                            )
                            SecondaryButton(
                                onClick = onSignUpClicked,
                                buttonType = ButtonType.IconAndLabel(
                                    titleResourceId = R.string.sign_up_with_email,
                                    leftImageResourceId = R.drawable.email_icon_white_24
                                ),
                                modifier = Modifier.fillMaxWidth(),
                                buttonState = if (isLoading) SecondaryButtonState.DISABLED else SecondaryButtonState.DEFAULT,
                                forcedStyle = ForcedSecondaryColorStyle.DARK,
                            )
                        }
                    }
                }

                // This row stays clickable during loading. The lambda checks isLoading itself and
                // the 0.5 alpha signals the disabled look. clip comes before clickable so the
                // ripple follows the rounded shape.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 48.dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .clickable {
                            if (!isLoading) onSignInClicked()
                        }
                        .alpha(if (isLoading) 0.5f else 1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Joins the two strings with one space and styles the first place where the
                    // log-in text occurs. Because that text is part of the joined string, indexOf
                    // never returns -1. Example: if the first string has 16 characters and the
                    // log-in string has 6, the span runs from 17 to 23. If the first string also
                    // contains the log-in text, that earlier occurrence is the one styled.
                    val annotatedText = buildAnnotatedString {
                        val text =
                            "${stringResource(id = R.string.already_have_an_account)} ${stringResource(id = R.string.log_in)}"
                        val login = stringResource(id = R.string.log_in)
                        val startLoginIndex = text.indexOf(login)

                        append(text)
                        addStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.colorPrimary),
                                fontWeight = FontWeight(WeightStyle.SEMI_BOLD.fontWeight),
                            ),
                            start = startLoginIndex,
                            end = startLoginIndex + login.length,
                        )
                    }
                    // The annotated span colour and weight override the regular white body style
                    // only over the log-in range.
                    Text(
                        text = annotatedText,
                        modifier = Modifier.padding(8.dp),
                        textAlign = TextAlign.Center,
                        style = bodyTextStyle(weightStyle = WeightStyle.REGULAR, color = R.color.colorWhite)
                    )
                }
                // Each map key is a piece of visible text inside the full sentence and each value
                // is the URL handed to onLinkClicked's handler. If both labels resolved to the
                // same text, mapOf would keep only the privacy-policy pair.
                val string = stringResource(id = R.string.by_continuing_tos_pp)
                val links = mapOf(
                    Pair(
                        stringResource(id = R.string.terms_of_use),
                        stringResource(id = R.string.url_terms_of_service)
                    ),
                    Pair(
                        stringResource(id = R.string.privacy_policy),
                        stringResource(id = R.string.url_privacy_policy)
                    ),
                )
                HyperLinkText(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    fullText = string,
                    hyperLinks = links,
                    false,
                    style = captionTextStyle(R.color.white_text_subtitle),
                    textAlign = TextAlign.Center,
                    linkTextColor = Color.White,
                    onClickLink = onLinkClicked,
                )
                // A Spacer has no size of its own, so the bottom padding alone gives it 16dp of
                // height and keeps the legal text away from the screen edge.
                Spacer(modifier = Modifier.padding(bottom = 16.dp))
            }
        }
    }
}

/**
 * SOCIAL_LOGIN_IMAGE is neither FULL_MODAL_ACCOUNT_CREATION nor OLD_DESIGN, so the preview shows
 * the non-modal layout with the three secondary buttons.
 */
@Preview
@Composable
private fun LandingScreenPreview() {
    LandingScreen(landingDesign = LandingDesign.SOCIAL_LOGIN_IMAGE,
        landingScreenVideoURL = "",
        isLoading = false,
        onContinueWithGoogle = {},
        onContinueWithFacebook = {},
        onSignUpClicked = {},
        onSignInClicked = {},
        onLinkClicked = {})
}
