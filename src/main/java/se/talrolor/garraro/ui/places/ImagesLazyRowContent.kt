/*
 * Fills a lazy list with one thumbnail per image, loaded asynchronously from its large URL,
 * cropped and clipped to rounded corners. While an image loads a spinner shows, and on failure an
 * error icon shows; both sit inside the fragment's ImageSubcomposeBox. A tap hands the whole list
 * to a full-screen viewer. For each page the viewer loads xLarge, or original when xLarge is null.
 */
package se.talrolor.garraro.ui.places

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.stfalcon.imageviewer.StfalconImageViewer
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.Image
import se.talrolor.garraro.data.utils.SpinnerSize
import se.talrolor.garraro.data.utils.setImage

/**
 * Keeps the list for both the row and the viewer, and the fragment for its context and placeholder
 * box. requireContext throws if the fragment is detached when a thumbnail is tapped.
 */
class ImagesLazyRowContent(
    private val images: List<Image>,
    private val fragment: PlaceBottomSheetFragment
) : (LazyListScope) -> Unit {
    /**
     * Called with a lazy list's receiver scope and registers one item per image.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Keying by id lets each item keep its state when the list changes, so ids must be
            // unique because duplicate lazy keys throw. The viewer starts at indexOf(image), which
            // is the first equal entry.
            items(
                images,
                key = { it.id }
            ) { image ->
                SubcomposeAsyncImage(
                    model = image.large,
                    contentDescription = null,
                    modifier = Modifier
                        .height(211.dp)
                        .width(273.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .clickable {
                            // Opens the full-screen image viewer starting at the tapped image
                            StfalconImageViewer
                                .Builder(
                                    fragment.requireContext(),
                                    images
                                ) { view, imageToLoad ->
                                    view.setImage(
                                        imageToLoad.xLarge
                                            ?: imageToLoad.original,
                                        SpinnerSize.BIG,
                                        false
                                    )
                                }
                                .withBackgroundColorResource(R.color.colorBackgroundDark)
                                .withStartPosition(images.indexOf(image))
                                .withHiddenStatusBar(true)
                                .show()
                        },
                    loading = { fragment.ImageSubcomposeBox { CircularProgressIndicator() } },
                    error = {
                        fragment.ImageSubcomposeBox {
                            // Tint and description come from resources, so the icon follows the
                            // app's error color and localized text.
                            Icon(
                                imageVector = Icons.Default.Error,
                                contentDescription = stringResource(id = R.string.content_error),
                                tint = colorResource(id = R.color.colorError)
                            )
                        }
                    },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
