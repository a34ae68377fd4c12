/*
 * Draws a circular user avatar at a given dp size. It prefers a bitmap already held in
 * CacheService.profileImages for the user; otherwise it looks up a download URL through
 * StorageManager and hands it to Coil's AsyncImage. The requested size chooses which ImageSize
 * variant is fetched. A launched effect keyed on userId resolves the URL into remembered state,
 * and setting it recomposes the AsyncImage. Both image paths share ProfileImageModifier for the
 * circular clip and border, and premium users get a badge overlaid in the bottom-end corner.
 */
package se.talrolor.garraro.ui.components

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.tasks.await
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.ImageSize
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.services.CacheService

@Composable
fun ProfileAvatar(
    userId: String? = null,
    size: Int = 80,
    isPremium: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Holds the resolved download URL. It stays null while the effect runs, so AsyncImage shows
    // the placeholder, and stays null after a failure, so the helmet fallback is shown.
    var imageUri by remember { mutableStateOf<Uri?>(null) }
    // A null userId or a missing cache entry yields null here and sends rendering down the
    // remote-loading path.
    val profileImage: Bitmap? = CacheService.profileImages[userId]
    // The ranges overlap at their ends and when takes the first match, so 40 maps to XS, 80 to
    // MEDIUM and 120 to XL; sizes above 120 or below zero give NONE.
    val imageSize = when (size) {
        in 0..40 -> ImageSize.XS
        in 40..80 -> ImageSize.MEDIUM
        in 80..120 -> ImageSize.XL
        else -> ImageSize.NONE
    }

    LaunchedEffect(userId) {
        // A cached bitmap is drawn directly, so no storage lookup is made.
        if (profileImage != null) return@LaunchedEffect
        // Any exception from building the reference or awaiting the URL is swallowed and leaves
        // the URI null.
        imageUri = try {
            val ref = StorageManager.getUserImageRef(userId, imageSize)
            ref.downloadUrl.await()
        } catch (_: Exception) {
            null
        }
    }

    Box(
        modifier = Modifier
            .then(modifier)
            .size(size.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (profileImage != null) {
            Image(
                bitmap = profileImage.asImageBitmap(),
                contentDescription = null,
                modifier = ProfileImageModifier(isPremium)
            )
        } else {
            AsyncImage(
                model = imageUri,
                contentDescription = null,
                modifier = ProfileImageModifier(isPremium),
                placeholder = painterResource(id = R.drawable.helmet_v2),
                error = painterResource(id = R.drawable.helmet_v2),
                fallback = painterResource(id = R.drawable.helmet_v2)
            )
        }

        // if the user is premium adds the icon in the avatar's bottom-end corner
        if (isPremium) {
            // The badge is 40% of the avatar, for example 32 dp for an 80 dp avatar, and is drawn
            // after the photo so it sits on top of it.
            Image(
                painter = painterResource(id = R.drawable.premium_icon_32),
                contentDescription = null,
                modifier = Modifier
                    .size((size * 0.4).dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}

/**
 * Needs BoxScope for align and composition for colorResource; the 2 dp padding insets the circle
 * from the box edge before clipping and border are applied.
 */
@Composable
private fun BoxScope.ProfileImageModifier(isPremium: Boolean): Modifier {
    return Modifier
        .fillMaxSize()
        .padding(2.dp)
        .clip(CircleShape)
        .align(Alignment.Center)
        .then(
            if (isPremium) {
                // Premium avatars get a 2 dp border shaded top to bottom between the two premium
                // colors.
                Modifier.border(
                    width = 2.dp,
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(id = R.color.color_premium_gradient),
                            colorResource(id = R.color.colorPremium),
                        )
                    ),
                    shape = CircleShape,
                )
            } else {
                // Non-premium avatars get a thinner 1 dp gray ring.
                Modifier.border(
                    width = 1.dp,
                    color = colorResource(id = R.color.systemGray),
                    shape = CircleShape,
                )
            }
        )
}


//=============================== PREVIEWS ==============================================

@Preview
@Composable
private fun ProfileAvatarPreview() {
    // Size 80 selects MEDIUM rather than XL, and with no userId the helmet fallback is shown
    // together with the premium badge.
    ProfileAvatar(
        size = 80,
        isPremium = true
    )
}

@Preview
@Composable
private fun ProfileAvatarMediumPreview() {
    ProfileAvatar(
        size = 48,
        isPremium = false
    )
}

@Preview
@Composable
private fun ProfileAvatarSmallPreview() {
    // Size 32 falls in the XS range.
    ProfileAvatar(
        size = 32,
        isPremium = true
    )
}
