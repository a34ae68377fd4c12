/*
 * Shows an onboarding screen asking the user to allow notifications, drawn over a dark background
 * with a cropped image, and records a screen-view analytics event when the screen appears. The
 * composable requests no permission itself: "Allow" calls onRequestPermission and "Not now" calls
 * onContinueOnboarding, so the caller owns both the system request and the navigation that
 * follows.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.ForcedSecondaryColorStyle
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.heading03TextStyle
import se.talrolor.garraro.ui.components.PrimaryButton
import se.talrolor.garraro.ui.components.SecondaryButton

@Composable
fun PushNotificationScreen(
  onRequestPermission: () -> Unit,
  onContinueOnboarding: () -> Unit
) {
  val context = LocalContext.current

  // The key Unit never changes, so tracking runs once when the screen enters composition, not on
  // every recomposition; it runs again only if the screen leaves and re-enters composition.
  LaunchedEffect(Unit) {
    MixpanelService.Screen.track(context, Screen.ONBOARDING_NOTIFICATION)
  }

  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(colorResource(id = R.color.colorDark)),
    contentAlignment = Alignment.TopStart
  ) {
    // Box draws its children in order, so the image sits behind the column; a null description
    // marks it as decorative for accessibility.
    Image(
      painter = painterResource(id = R.drawable.login_background_light),
      contentDescription = null,
      contentScale = ContentScale.Crop
    )

    // With weighted children and a bounded height, the column takes the full height. Free space
    // then splits 1:2 between the top and bottom spacers, so 300dp of free space gives 100dp above
    // the content and 200dp below it. This places the text and buttons about a third of the way
    // down.
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
      Spacer(modifier = Modifier.weight(1f))

      Text(
        text = stringResource(id = R.string.allow_notifications),
        style = heading03TextStyle(weightStyle = WeightStyle.BOLD, color = R.color.colorWhite)
      )

      Spacer(modifier = Modifier.size(8.dp))


      val bodyTextStyle =
        bodyTextStyle(weightStyle = WeightStyle.REGULAR, color = R.color.white_text_subtitle)

      Text(
        text = stringResource(id = R.string.allow_notifications_description),
        textAlign = TextAlign.Center,
        style = bodyTextStyle
      )

      // Both buttons have weight 1f, so they share the width left after the 16dp gap equally,
      // whatever their label lengths.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalAlignment = Alignment.Top
      ) {
        SecondaryButton(
          onClick = { onContinueOnboarding() },
          buttonType = ButtonType.NoIcon(titleResourceId = R.string.Not_now),
          modifier = Modifier.weight(1f),
          forcedStyle = ForcedSecondaryColorStyle.DARK,
        )

        Spacer(modifier = Modifier.size(16.dp))

        PrimaryButton(
          onClick = { onRequestPermission() },
          buttonType = ButtonType.NoIcon(titleResourceId = R.string.allow),
          modifier = Modifier.weight(1f)
        )
      }

      Spacer(modifier = Modifier.weight(2f))
    }
  }
}

/**
 * Renders the screen with no-op callbacks, so its buttons do nothing in the preview.
 */
@Preview
@Composable
private fun PushNotificationScreenPreview() {
  PushNotificationScreen(onRequestPermission = {}, onContinueOnboarding = {})
}
