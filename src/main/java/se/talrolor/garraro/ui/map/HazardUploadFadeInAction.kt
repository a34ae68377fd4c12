/*
 * Fade-out completion step that clears the view model's hazard upload status, then fades the same
 * view back in.
 */
package se.talrolor.garraro.ui.map

import android.widget.ImageView
import se.talrolor.garraro.data.extensions.fadeInAnimation

internal class HazardUploadFadeInAction(
    private val fragment: MapFragment,
    private val animatingView: ImageView,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.resetHazardUploadStatus()
        animatingView.fadeInAnimation()
    }
}
