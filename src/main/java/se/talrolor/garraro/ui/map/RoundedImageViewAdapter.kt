/*
 * Shows a list of images as rounded thumbnails and opens a full-screen, swipeable viewer when one
 * is tapped. Each row loads the image's small variant, or the original if there is no small one.
 * Tapping a row builds a StfalconImageViewer over the whole list, starting at that row and loading
 * each page's extra-large variant or the original. The viewer is kept in a field so the overlay's
 * close button can close it.
 */
package se.talrolor.garraro.ui.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.imageviewer.StfalconImageViewer
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.model.Image
import se.talrolor.garraro.data.utils.SpinnerSize
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.databinding.RoundedCornerImageBinding
import se.talrolor.garraro.ui.common.LightBoxOverlay

class RoundedImageViewAdapter(
    private val images: List<Image>,
    private val imageHeight: Int? = null
) : RecyclerView.Adapter<RoundedImageViewAdapter.ViewHolder>() {

    /**
     * Holds the most recently opened viewer and is replaced on every thumbnail tap. It stays null
     * until the first tap, and the overlay's close callback reads it.
     */
    var viewer: StfalconImageViewer<Image>? = null

    inner class ViewHolder(binding: RoundedCornerImageBinding) : RecyclerView.ViewHolder(binding.root) {
        val container = binding.container
        val image = binding.routeImage
        val noImagePlaceholder = binding.noImagePlaceholder
        val context = binding.root.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RoundedCornerImageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are recycled, so the placeholder shown for an earlier item is hidden before the new
        // load starts; onFinish may show it again.
        holder.noImagePlaceholder.visibility = View.GONE

        // With no height given, the container keeps the height from the inflated layout.
        imageHeight?.let {
            holder.container.updateLayoutParams { height = it }
        }
        holder.image.setImage(
            images[position].small ?: images[position].original,
            SpinnerSize.BIG,
            onFinish = { holder.noImagePlaceholder.visibility = View.VISIBLE },
        )

        holder.image.setSafeOnClickListener {
            viewer = StfalconImageViewer.Builder(
                it.context,
                images,
            ) { view, image ->
                view.setImage(
                    image.xLarge ?: image.original,
                    withSpinnerSize = SpinnerSize.BIG,
                    withCenterCrop = false
                )
            }
                .withBackgroundColorResource(R.color.colorBackgroundDark)
                .withTransitionFrom(holder.image)
                .withOverlayView(LightBoxOverlay(it.context).apply {
                    update()
                    // The field is read at click time, when it already holds the viewer assigned
                    // from this builder's show() result, so close acts on the viewer this overlay
                    // belongs to.
                    setOnCloseClick { viewer?.close() }
                })
                .withStartPosition(position)
                .withHiddenStatusBar(true)
                .show()
        }
    }

    override fun getItemCount(): Int = images.size

}
