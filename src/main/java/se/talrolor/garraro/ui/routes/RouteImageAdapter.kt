/*
 * Shows the pictures of one route in a RecyclerView. When includeMap is true, a map image comes
 * first, followed by the storage references in their list order. onBindViewHolder turns an adapter
 * position into a StorageReference, hides the placeholder and starts loading the image.
 * getItemCount and onBindViewHolder share the same one-slot offset for the map, so both must
 * change together. Tapping any image reports the whole route to the optional listener.
 */
package se.talrolor.garraro.ui.routes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.storage.StorageReference

import java.util.ArrayList

import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.data.utils.SpinnerSize
import se.talrolor.garraro.databinding.RouteImageBinding

/**
 * [RecyclerView.Adapter] that can display a [Route] image.
 */
class RouteImageAdapter(
        private val route: Route,
        private val imageRefs: ArrayList<StorageReference> = ArrayList(),
        private val clickListener: RoutesRootFragment.OnItemSelectedListener? = null,
        private val includeMap: Boolean = true
) : RecyclerView.Adapter<RouteImageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(RouteImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Chooses the dark or light map variant from the holder's night-mode flag. It yields null when
     * the route has no id, and that null is passed on to setImage.
     */
    private fun getMapImageRef(holder: ViewHolder): StorageReference? {
        val lightMode = if (holder.isDarkMode) LightMode.DARK else LightMode.LIGHT
        return route.id?.let { StorageManager.getMapImageRef(route.userId, it, lightMode) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageRef = if (includeMap) {
            // With the map included, position 0 is the map and every later position shifts down by
            // one, so position 3 reads imageRefs[2].
            if (position == 0) getMapImageRef(holder) else imageRefs[position - 1]
        } else imageRefs[position]
        // Holders are recycled, so the placeholder is hidden again on every bind. It becomes
        // visible only when setImage invokes the trailing lambda.
        holder.noImagePlaceholder.visibility = View.GONE
        holder.image.setImage(imageRef, withSpinnerSize = SpinnerSize.BIG) {
            holder.noImagePlaceholder.visibility = View.VISIBLE
        }
        holder.image.setSafeOnClickListener { clickListener?.onItemSelected(route) }
    }

    /**
     * Adds one slot for the map, so three references give four items, and an empty list still
     * gives one item.
     */
    override fun getItemCount(): Int = (if (includeMap) 1 else 0) + imageRefs.size

    inner class ViewHolder(binding: RouteImageBinding) : RecyclerView.ViewHolder(binding.root) {
        val image: ImageView = binding.routeImage
        /**
         * Read once when the holder is created, not on each bind.
         */
        val isDarkMode: Boolean = binding.root.context.isUsingNightMode()
        val context: Context = binding.root.context
        val noImagePlaceholder: FrameLayout = binding.noImagePlaceholder
    }
}
