/*
 * Shows the onboarding value propositions one at a time as a carousel over a dark full-screen box,
 * with an animated background image, sliding title and description text, page dots and a continue
 * button. ValuePropositionViewModel holds the state: the screen reads currentIndex and
 * propositions and calls onNext. Once isOnLast reports true, the continue button hands control to
 * onContinueOnboarding instead. The screen view is reported to analytics once when the screen is
 * entered.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.PageControl
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.heading02TextStyle

@Composable
fun ValuePropositionScreen(
    onContinueOnboarding: () -> Unit,
    viewModel: ValuePropositionViewModel = viewModel(),
) {
    // Used by the bottom spacer to keep the lower part of the screen free, so the text and button
    // sit above the bottom 45% of the screen height.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val context = LocalContext.current

    // The Unit key makes tracking run once when the screen enters composition, not on
    // recompositions or when the page index changes.
    LaunchedEffect(Unit) {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_VALUE_PROPOSITION_SEQUENCE)
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = colorResource(id = R.color.colorDark))) {

        // Aligned to the bottom behind the Column, and given no transitionSpec, so
        // AnimatedContent's default transition is used each time currentIndex changes.
        AnimatedContent(
            targetState = viewModel.currentIndex,
            label = "Animated Background Image",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) { targetState ->
            val imageRes = viewModel.propositions.getOrNull(targetState)?.imageResourceId
                ?: R.drawable.value_proposition_1
            // If the index has no proposition, for example with an empty list, value_proposition_1
            // is shown. The null content description makes the image decorative, and Crop fills
            // the width.
            Image(
                painter = painterResource(id = imageRes),
                null,
                contentScale = ContentScale.Crop,
            )
        }

        // Declared after the image in the Box, so it draws on top of it.
        Column {
            // Takes all the height the other children leave, pushing the group down onto the
            // bottom spacer.
            Spacer(modifier = Modifier.weight(1f))
            AnimatedInfoText(
                currentIndex = viewModel.currentIndex,
                propositions = viewModel.propositions
            )
            PageControl(
                viewModel.propositions.size,
                viewModel.currentIndex,
                Modifier.fillMaxWidth(),
                LightMode.DARK
            )
            PrimaryButton(
                {
                    // For example, with three propositions the first two taps call onNext and the
                    // third leaves onboarding, so the index never moves past the last page.
                    if (viewModel.isOnLast()) {
                        onContinueOnboarding()
                    } else viewModel.onNext()

                },
                buttonType = ButtonType.NoIcon(titleResourceId = R.string.Continue),
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
            // Example: on an 800dp-tall screen this reserves 360dp below the button.
            Spacer(modifier = Modifier.height((screenHeight.value * 0.45).dp))
        }
    }
}

@Composable
private fun AnimatedInfoText(currentIndex: Int, propositions: List<ValueProposition>) {
    // Direction follows the index change. Going forward from 1 to 2, the new text slides in from
    // the right and the old text slides out to the left; going back reverses this. clip = false
    // stops the sliding content from being cut off at its bounds.
    AnimatedContent(
        targetState = currentIndex, label = "Animated Info Texts", transitionSpec = {
            if (targetState > initialState) {
                slideInHorizontally { width -> width } togetherWith
                        slideOutHorizontally { width -> -width }
            } else {
                slideInHorizontally { width -> -width } togetherWith
                        slideOutHorizontally { width -> width }
            }.using(
                SizeTransform(clip = false)
            )
        }
    ) { targetIndex ->
        val proposition = propositions[targetIndex]
        // propositions is indexed directly here, so currentIndex must be a valid index. The fixed
        // 180dp height means longer or shorter texts don't move the dots and button below.
        Column(
            Modifier
                .height(180.dp)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.CenterVertically)
        )
        {
            Text(
                text = stringResource(proposition.titleResourceId),
                style = heading02TextStyle(WeightStyle.BOLD, R.color.colorWhite),
            )
            Text(
                text = stringResource(proposition.descriptionResourceId),
                style = bodyTextStyle(WeightStyle.REGULAR, R.color.white_text_subtitle),
            )
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun ValuePropositionScreenPreview() {
    // A no-op continue callback, so tapping on the last page does nothing in the preview.
    ValuePropositionScreen({})
}
