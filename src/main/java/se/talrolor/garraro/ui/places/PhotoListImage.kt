/*
 * A photo list entry is either a local Uri or a remote Image model.
 */
package se.talrolor.garraro.ui.places

import android.net.Uri
import se.talrolor.garraro.data.model.Image

sealed interface PhotoListImage {
    data class UriImage(val uri: Uri) : PhotoListImage
    data class UrlImage(val image: Image) : PhotoListImage
}
