/*
 * Supplies the LazyRow content for the photo strip, with one tile per photo in list order. Each
 * tile shows a thumbnail and a round remove button. Web photos load asynchronously with Coil,
 * using a placeholder image. Local photos are decoded from their file path and rotated with the
 * fragment's context. Tapping the remove button passes that photo to the fragment's view model.
 */
package se.talrolor.garraro.ui.places

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.talrolor.garraro.R
import se.talrolor.garraro.data.utils.rotateBitmapIfNeeded

/**
 * Implements the plain function type, so an instance can be passed directly where LazyRow expects
 * its LazyListScope content lambda.
 */
internal class PhotosLazyRowContent(
    private val photos: List<PhotoListImage>,
    private val fragment: SuggestPlaceFragment,
) : (LazyListScope) -> Unit {

    /**
     * The 106x109dp tile holds a 100dp image anchored bottom-start and a 24dp button anchored
     * top-end. The image spans x 0–100 and y 9–109, and the button spans x 82–106 and y 0–24. The
     * button therefore overlaps the image's corner by 18x15dp and sticks out past it.
     */
    override fun invoke(lazyRow: LazyListScope) {
        // No key is given, so items are identified by position, and removing one shifts every
        // later item.
        lazyRow.items(photos) { photo ->
            Box(modifier = Modifier.size(106.dp, 109.dp)) {
                // Any other subtype draws no image, but its tile still gets the remove button.
                when (photo) {
                    is PhotoListImage.UrlImage -> {
                        // The same drawable serves as both placeholder and error image, so a
                        // failed load looks like one still in progress.
                        val placeholderPainter = painterResource(R.drawable.route_placeholder)
                        val errorPainter = painterResource(R.drawable.route_placeholder)
                        val contentScale = ContentScale.Crop
                        AsyncImage(
                            model = photo.image.small,
                            contentDescription = null,
                            modifier = Modifier
                                .size(100.dp)
                                .clip(RoundedCornerShape(9.dp))
                                .align(Alignment.BottomStart),
                            placeholder = placeholderPainter,
                            error = errorPainter,
                            contentScale = contentScale
                        )
                    }

                    is PhotoListImage.UriImage -> {
                        // The file is decoded synchronously each time this item composes.
                        // requireContext throws if the fragment is not attached.
                        Image(
                            bitmap = BitmapFactory.decodeFile(photo.uri.path)
                                .rotateBitmapIfNeeded(fragment.requireContext(), photo.uri)
                                .asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(100.dp)
                                .clip(RoundedCornerShape(9.dp))
                                .align(Alignment.BottomStart),
                            contentScale = ContentScale.Crop,
                        )
                    }

                    else -> Unit
                }
                // Round remove button in the top-right corner of the photo
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.systemGray3))
                        .align(Alignment.TopEnd)
                        .clickable {
                            // The photos list is fixed in this object, so the row changes only
                            // when a new instance is built with an updated list.
                            fragment.viewModel.removePhoto(photo)
                        },
                ) {
                    // The 16dp cross is centred in the 24dp circle, leaving a 4dp ring on every
                    // side.
                    Image(
                        painter = painterResource(R.drawable.cross),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.Center)
                    )
                }
            }
        }
    }
}
