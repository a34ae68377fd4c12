/*
 * Binds a list of deals into rows that each show one image loaded with Glide. The image and link
 * for each row are looked up by country code in the deal's maps. Tapping the image passes the
 * deal's id, name and link to the listener.
 */
package se.talrolor.garraro.ui.deals

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import se.talrolor.garraro.data.model.DealModel
import se.talrolor.garraro.databinding.DealItemBinding

class DealsAdapter(
        private val countryCode: String,
        private val deals: ArrayList<DealModel>,
        private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<DealsAdapter.DealHolder>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): DealHolder {
        val binding: DealItemBinding = DealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DealHolder(binding)
    }

    override fun getItemCount(): Int {
        return deals.size
    }

    override fun onBindViewHolder(holder: DealHolder, position: Int) {
        val deal: DealModel = deals[position]

        // Fall back to the default entries when the country has none
        val imageUrl = deal.imageUrl.getOrElse(countryCode) { deal.imageUrl.get(DEFAULT_COUNTRY_CODE) }
        // If neither the country nor the default key gives a link, dealUrl is null and the image
        // stays unclickable.
        val dealUrl: String? = deal.url.getOrElse(countryCode) { deal.url.get(DEFAULT_COUNTRY_CODE) }

        Glide.with(holder.container)
                .load(imageUrl)
                .into(holder.image)

        // Holders are recycled, so the previous listener is cleared first. Without this, a deal
        // with no link would open the link of the deal shown earlier in that row.
        holder.image.setOnClickListener(null)
        dealUrl?.let {
            holder.image.setOnClickListener {
                // A missing id is sent as an empty string.
                onItemClickListener.onItemClicked(deal.id ?: "", deal.name, dealUrl)
            }
        }
    }

    inner class DealHolder(binding: DealItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val container: LinearLayout = binding.container
        val image: ImageView = binding.image
    }
}
