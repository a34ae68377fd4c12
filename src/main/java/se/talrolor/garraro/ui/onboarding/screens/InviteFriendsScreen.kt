/*
 * Draws the invite-friends onboarding block full screen: a cropped background image fills a dark
 * box, and a bottom-aligned column stacks a title, a description and two buttons. Both buttons
 * only call the lambdas passed in, so what inviting or continuing does is decided by the caller.
 * On first composition one screen view is sent to Mixpanel.
 */
package se.talrolor.garraro.ui.onboarding.screens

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.ForcedSecondaryColorStyle
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.heading02TextStyle

/**
 * Onboarding block asking the rider to invite friends. Inviting opens the share sheet and keeps
 * the block showing; Continue moves on.
 */
@Composable
fun InviteFriendsScreen(onInviteFriends: () -> Unit, onContinueOnboarding: () -> Unit) {
    // Read during composition because the LaunchedEffect coroutine cannot read composition locals
    // itself.
    val context = LocalContext.current

    // Keyed on Unit so the screen view is tracked once when this block enters composition.
    LaunchedEffect(Unit) {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_INVITE_FRIENDS)
    }

    // Box draws its children in order, so the image is painted first and the text and buttons sit
    // on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorDark))
    ) {
        // Crop scales the image to cover the whole box keeping its aspect ratio; with TopCenter,
        // any vertical overflow is cut from the bottom and any horizontal overflow equally from
        // both sides. A null contentDescription leaves it out of accessibility reading.
        Image(
            painter = painterResource(R.drawable.community_block_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            alignment = Alignment.TopCenter,
        )
        // Padding comes after fillMaxWidth, so content is inset 16dp from each edge; spacedBy puts
        // 16dp only between children, not above the title.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.onboarding_invite_friends_title),
                style = heading02TextStyle(WeightStyle.BOLD, R.color.colorWhite)
            )
            Text(
                text = stringResource(R.string.onboarding_invite_friends_description),
                style = bodyTextStyle(WeightStyle.REGULAR, R.color.white_text_subtitle)
            )
            PrimaryButton(
                onClick = onInviteFriends,
                buttonType = ButtonType.IconAndLabel(R.string.invite_friends, R.drawable.friends_icon_white),
                modifier = Modifier.fillMaxWidth()
            )
            // Continue does nothing here but call onContinueOnboarding; leaving the block is up to
            // the caller.
            SecondaryButton(
                onClick = onContinueOnboarding,
                buttonType = ButtonType.NoIcon(R.string.Continue),
                modifier = Modifier.fillMaxWidth(),
                forcedStyle = ForcedSecondaryColorStyle.DARK
            )
        }
    }
}
