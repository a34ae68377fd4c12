/*
 * Lists a fixed set of eleven hazard types as tappable buttons and reports the tapped type through
 * the onTypeButtonPressed callback. The isLandscape flag chooses, at holder creation, between a
 * portrait and a landscape item layout, each with its own holder class exposing the same setType
 * and button accessor. setIsLandscape only changes the flag; the caller has to call
 * notifyDataSetChanged so the items are laid out again.
 */
package se.talrolor.garraro.ui.hazards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.databinding.HazardButtonListItemBinding
import se.talrolor.garraro.databinding.HazardButtonListItemLandscapeBinding

class HazardButtonListAdapter(
        private var isLandscape: Boolean = false,
        private val onTypeButtonPressed: (HazardType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List order is display order; in the three-column portrait grid GRAVEL, SLIPPERY and
     * ROAD_WORK form the first row.
     */
    private val hazardTypes = listOf(
            HazardType.GRAVEL,
            HazardType.SLIPPERY,
            HazardType.ROAD_WORK,
            HazardType.ROAD_DAMAGE,
            HazardType.OBJECT,
            HazardType.ACCIDENT,
            HazardType.POLICE,
            HazardType.SPEED_CAMERA,
            HazardType.AVERAGE_SPEED_CAMERA,
            HazardType.CURVE,
            HazardType.OTHER
    )

    /**
     * Does not refresh anything on its own, so a notify call must follow.
     */
    fun setIsLandscape(isLandscape: Boolean) {
        this.isLandscape = isLandscape
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isLandscape) {
            val binding = HazardButtonListItemLandscapeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolderLandscape(binding)
        } else {
            val binding = HazardButtonListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolderPortrait(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolderPortrait -> {
                holder.setType(hazardTypes[position])
                // The click passes the type at the position bound here, so position 0 reports
                // GRAVEL.
                holder.getTypeButtonImageView().setSafeOnClickListener { onTypeButtonPressed(hazardTypes[position]) }
            }
            is ViewHolderLandscape -> {
                holder.setType(hazardTypes[position])
                holder.getTypeButtonImageView().setSafeOnClickListener { onTypeButtonPressed(hazardTypes[position]) }
            }
        }
        // Holders that are not recyclable are kept out of the reuse pool, so after an orientation
        // change items are inflated afresh through onCreateViewHolder with the current layout.
        holder.setIsRecyclable(false)
    }

    override fun getItemCount(): Int {
        return hazardTypes.size
    }

    inner class ViewHolderPortrait(private val binding: HazardButtonListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getTypeButtonImageView() : ImageView {
            return binding.typeButton
        }

        fun setType(hazardType: HazardType) {
            // Sets the data binding variable the item layout uses to show this type.
            binding.type = hazardType
        }
    }

    inner class ViewHolderLandscape(private val binding: HazardButtonListItemLandscapeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getTypeButtonImageView() : ImageView {
            return binding.typeButton
        }

        fun setType(hazardType: HazardType) {
            binding.type = hazardType
        }
    }
}
