/*
 * Fills a RecyclerView with parts plus an add entry, one row per PartModel in parts.
 * getItemViewType picks the add-item layout for entries flagged isFooterType and the part layout
 * for the rest. PartHolder exposes the views of whichever binding it got and leaves the other
 * group's fields null. Part rows show brand and model, a localized category, the connected vehicle
 * found in vehicles and an image, and their edit button reports the part to onEdit. The footer row
 * forwards clicks to onAdd, and updateData swaps in a new parts list and redraws every row.
 */
package se.talrolor.garraro.ui.profile

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.utils.checkIfNewAndGlideLoad
import se.talrolor.garraro.data.utils.toCommaSeparatedString
import se.talrolor.garraro.databinding.AddItemBoxBinding
import se.talrolor.garraro.databinding.PartItemBinding

class PartsListAdapter(
    private val activity: Activity,
    private var vehicles: ArrayList<MCModel>,
    private var parts: ArrayList<PartModel>,
    private val onAdd: View.OnClickListener? = null,
    private val onEdit: PartOnItemSelectedListener? = null
) : RecyclerView.Adapter<PartsListAdapter.PartHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartHolder {
        return PartHolder(
            when (viewType) {
                FOOTER_TYPE -> {
                    AddItemBoxBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                }
                else -> {
                    PartItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                }
            }
        )
    }

    /**
     * Footer entries are counted too, since they sit in parts like any other item.
     */
    override fun getItemCount(): Int {
        return parts.size
    }

    override fun onBindViewHolder(holder: PartHolder, position: Int) {
        val part = parts[position]
        holder.bind(part)

        // A footer entry's PartModel is used only for its footer flag; its row shows no part data.
        if (holder.isPartModel) {
            holder.title!!.text = toCommaSeparatedString(part.brand, part.model)
            holder.categoryPickerText?.text = when (part.partCategory) {
                PartCategoryType.VEHICLE_PART -> activity.getString(R.string.vehicle_part)
                PartCategoryType.APPAREL -> activity.getString(R.string.apparel)
                PartCategoryType.GADGET -> activity.getString(R.string.gadget)
                PartCategoryType.OTHER -> activity.getString(R.string.other)
            }
            // Reset first so a recycled row does not keep an earlier part's vehicle; if several
            // vehicles match, the last one in the list wins.
            holder.connectedText?.text = ""
            holder.connectedIcon?.visibility = View.GONE
            for (veh in vehicles) {
                if (part.connectedToVehicleId == veh.vehicleId) {
                    holder.connectedText?.text = toCommaSeparatedString(veh.brand, veh.model)
                    holder.connectedIcon?.visibility = View.VISIBLE
                }
            }
            // A part with an id and hasImage tries the in-memory cache before the storage
            // reference; any other part shows the placeholder drawable.
            if (part.partId != null && part.hasImage) {
                if (CacheService.partsImages.containsKey(part.partId!!)) {
                    GlideApp.with(activity).load(CacheService.partsImages[part.partId!!])
                        .centerCrop().into(holder.partImage!!)
                } else {
                    val ref = StorageManager.getPartImageRef(part.partId)
                    checkIfNewAndGlideLoad(
                        ref,
                        GlideApp.with(activity).load(ref).centerCrop(),
                        holder.partImage!!
                    )
                }
            } else {
                Glide.with(activity).load(R.drawable.part_placeholder_image)
                    .centerCrop().into(holder.partImage!!)
            }
            // The listener captures this part, so it is set again on every bind.
            holder.editButton?.setOnClickListener {
                onEdit?.onItemSelected(part)
            }
        } else {
            holder.addText!!.text = activity.getText(R.string.Add_part_or_accessory)
            holder.container!!.setOnClickListener(onAdd)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For two parts followed by a footer entry, positions 0 and 1 give MODEL_TYPE and position
        // 2 gives FOOTER_TYPE.
        return if (parts[position].isFooterType) FOOTER_TYPE else MODEL_TYPE
    }

    fun updateData(list: ArrayList<PartModel>) {
        parts = list
        notifyDataSetChanged()
    }

    inner class PartHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Decided once per holder, this fixes which group of fields below is non-null.
         */
        val isPartModel = binding is PartItemBinding

        // PART MODEL
        val title = (binding as? PartItemBinding)?.title
        val partImage = (binding as? PartItemBinding)?.partImage
        val editButton = (binding as? PartItemBinding)?.editButton
        val connectedText = (binding as? PartItemBinding)?.connectedText
        val categoryPickerText = (binding as? PartItemBinding)?.categoryPickerText
        val connectedIcon = (binding as? PartItemBinding)?.connectedIcon

        // ADD ITEM
        val container = (binding as? AddItemBoxBinding)?.container
        val addText = (binding as? AddItemBoxBinding)?.text
        val placeholderImage = (binding as? AddItemBoxBinding)?.mcImage

        /**
         * Sets the data-binding part variable on part rows only; footer holders ignore the call.
         */
        fun bind(part: PartModel) {
            if (isPartModel) {
                (binding as? PartItemBinding)?.part = part
            }
        }
    }

}
