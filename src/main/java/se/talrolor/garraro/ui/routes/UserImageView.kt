package se.talrolor.garraro.ui.routes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.components.ProfileAvatar

/**
 * A user's avatar with the premium badge at a chosen size in its bottom-end corner. The premium
 * ring around the image is drawn only when withPremiumBorder is set.
 */
@Composable
fun UserImageView(size: Int, userId: String?, isPremium: Boolean?, withPremiumBorder: Boolean, premiumSize: Int) {
    // Both the avatar and the badge are sized in dp. The badge is placed inside a box exactly
    // size.dp wide.
    Box(modifier = Modifier.size(size.dp)) {
        // The ring is drawn only when the border is wanted and isPremium is true. A null value
        // counts as not premium.
        ProfileAvatar(userId = userId, size = size, isPremium = withPremiumBorder && isPremium == true)
        // This is the opposite case of the ring, so at most one premium mark is shown.
        if (isPremium == true && !withPremiumBorder) {
            Image(
                painter = painterResource(id = R.drawable.premium_icon_32),
                contentDescription = null,
                modifier = Modifier
                    .size(premiumSize.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}
