/*
 * Shows route images as thumbnail previews and skips any image marked deleted. A single flag picks
 * either a small layout with a delete button or a large layout without one. Both holder types
 * expose their views through ImagePreview, so binding treats them the same way. Glide loads each
 * image's media reference center-cropped, a failed load reveals a placeholder, and uploadable
 * images get an overlay that shows their upload state. Taps on the image and on the delete button
 * pass the position in the filtered list to the caller's callbacks.
 */
package se.talrolor.garraro.ui.map

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.RouteImage
import se.talrolor.garraro.data.local.UploadableRouteImage
import se.talrolor.garraro.databinding.RouteImagePreviewBinding
import se.talrolor.garraro.databinding.RouteImagePreviewLargeBinding

class RouteImageListAdapter(
    private val activity: Activity,
    private val images: ArrayList<RouteImage>,
    private val clickListener: (index: Int) -> Unit,
    private val deleteClickListener: (index: Int) -> Unit,
    private val largeItems: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view set that both holder layouts provide, so onBindViewHolder can work without knowing
     * which layout was inflated.
     */
    interface ImagePreview {
        val image: ImageView
        val loadingOverlay: FrameLayout
        val loadingSpinner: ProgressBar
        val errorIcon: ImageView
        val noImagePlaceholder: FrameLayout
    }

    inner class ImageViewHolder(binding: RouteImagePreviewBinding) :
        RecyclerView.ViewHolder(binding.root), ImagePreview {
        override val image = binding.routeImage
        override val loadingOverlay = binding.loadingOverlay
        override val loadingSpinner = binding.loadingSpinner
        override val errorIcon = binding.errorIcon
        override val noImagePlaceholder = binding.noImagePlaceholder
        /**
         * Only the small layout has a delete button, so delete clicks come only from this holder
         * type.
         */
        val deleteButton = binding.deleteBtn
    }

    inner class LargeImageViewHolder(binding: RouteImagePreviewLargeBinding) :
        RecyclerView.ViewHolder(binding.root), ImagePreview {
        override val image = binding.routeImage
        override val loadingOverlay = binding.loadingOverlay
        override val loadingSpinner = binding.loadingSpinner
        override val errorIcon = binding.errorIcon
        override val noImagePlaceholder = binding.noImagePlaceholder
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The constructor flag applies to the whole adapter and viewType is ignored, so every row
        // uses the same holder type.
        return if (largeItems)
            LargeImageViewHolder(RouteImagePreviewLargeBinding.inflate(inflater, parent, false))
        else
            ImageViewHolder(
                RouteImagePreviewBinding.inflate(
                    inflater,
                    parent,
                    false,
                )
            )
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Positions index the list with deleted images removed. For example, with images [A,
        // B(deleted), C], position 1 binds C. The filter is run again on every bind.
        val image = images.filter { !it.isDeleted }[position]

        // Both holder types this adapter creates implement ImagePreview, so for them this cast
        // succeeds.
        val preview = viewHolder as? ImagePreview ?: return

        // Hides the placeholder that a recycled row may still show from an earlier failed load.
        preview.noImagePlaceholder.visibility = View.GONE
        Glide.with(activity)
            .load(image.mediaRef)
            .centerCrop()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    preview.noImagePlaceholder.visibility = View.VISIBLE
                    // Returning false leaves Glide's normal failure handling for the target in
                    // place.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(preview.image)

        (image as? UploadableRouteImage)?.let {
            // isUploaded has three states. Null shows the overlay and the spinner, false shows the
            // overlay and the error icon, and true hides all three. For images that are not
            // UploadableRouteImage, these views keep their current visibility.
            preview.loadingOverlay.visibility =
                    if (it.isUploaded != true) View.VISIBLE else View.GONE
            preview.loadingSpinner.visibility =
                    if (it.isUploaded == null) View.VISIBLE else View.GONE
            preview.errorIcon.visibility =
                    if (it.isUploaded == false) View.VISIBLE else View.GONE

        }

        (preview as? ImageViewHolder)?.let {
            it.deleteButton.setSafeOnClickListener {
                // Passes the position in the filtered list, captured when this row was bound.
                deleteClickListener(position)
            }
        }

        preview.image.setSafeOnClickListener {
            clickListener(position)
        }
    }

    /**
     * Counts only non-deleted images, which matches the filtered indexing in onBindViewHolder.
     */
    override fun getItemCount() = images.filter { !it.isDeleted }.size
}
