/*
 * Shows a list of vehicles in a RecyclerView, one inflated VehicleItemBinding row each.
 * onBindViewHolder fills a row from the MCModel at its position: a title, an expandable details
 * section toggled by a button, an edit click passed to the VehicleListInteractionListener, and an
 * image. The image comes from CacheService when that map already holds it, or otherwise from a
 * StorageManager reference loaded through Glide. updateData swaps in a new list and rebinds every
 * row.
 */
package se.talrolor.garraro.ui.settings

import android.animation.LayoutTransition
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.utils.checkIfNewAndGlideLoad
import se.talrolor.garraro.data.utils.toCommaSeparatedString
import se.talrolor.garraro.databinding.VehicleItemBinding

/**
 * The activity supplies the string resources and the Glide request scope, and updateData replaces
 * vehicles rather than editing it.
 */
class SettingsVehicleListAdapter(
    private val activity: Activity,
    private var vehicles: ArrayList<MCModel>,
    private val listener: VehicleListInteractionListener) : RecyclerView.Adapter<SettingsVehicleListAdapter.VehicleHolder>() {

    inner class VehicleHolder(val binding: VehicleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val vehicleImage: ImageView = binding.vehicleImage
        val infoContainer: ConstraintLayout = binding.infoContainer
        val editButton: LinearLayout = binding.editButton
        val buttonContainer: LinearLayout = binding.buttonRightContainer
        val moreInfoText: TextView = binding.moreInfoText
        val infoListContainer: LinearLayout = binding.infoListContainer
        val button: ImageView = binding.button
        val title: TextView = binding.title

        fun bind(vehicle: MCModel) {
            binding.vehicle = vehicle
        }
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleHolder {
        val binding =
            VehicleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleHolder(binding)
    }

    override fun onBindViewHolder(holder: VehicleHolder, position: Int) {
        val item = vehicles[position]
        holder.bind(item)

        // Each bind creates a fresh LayoutTransition that animates infoContainer when the details
        // list appears. Only the APPEARING duration is set to COLLAPSE_DURATION, and the other
        // phases keep LayoutTransition's defaults.
        val layoutTransition = LayoutTransition()
        layoutTransition.setDuration(LayoutTransition.APPEARING, COLLAPSE_DURATION)

        holder.infoContainer.layoutTransition = layoutTransition

        // The click lambda captures item from this bind, so a tap reports the vehicle that the row
        // showed when it was last bound.
        val listener = this.listener
        holder.editButton.setOnClickListener {
            listener.onItemSelected(item)
        }

        // The label is reset to the details text on every bind.
        holder.moreInfoText.text = activity.getString(R.string.details)

        // Toggles the details list open or closed and rotates the button icon accordingly
        holder.buttonContainer.setOnClickListener {
            if (holder.infoListContainer.visibility == View.GONE) {
                holder.infoListContainer.visibility = View.VISIBLE
                // The icon turns 45 degrees while the list is open and goes back to 0 when it is
                // closed.
                holder.button.rotation = 45f
                holder.moreInfoText.text = activity.getString(R.string.close)
            } else {
                holder.infoListContainer.visibility = View.GONE
                holder.button.rotation = 0f
                holder.moreInfoText.text = activity.getString(R.string.details)
            }
        }

        // The title is the brand and model joined by toCommaSeparatedString.
        holder.title.text = toCommaSeparatedString(item.brand, item.model)

        // Rows with no vehicleId or no image skip loading; the earlier image of a recycled row is
        // cleared first.
        GlideApp.with(activity).clear(holder.vehicleImage)
        item.vehicleId?.let {
            if (item.hasImage) {

                // A cached entry for this vehicleId is loaded directly. Otherwise the storage
                // reference for it is passed, along with a prepared center-cropped request, to
                // checkIfNewAndGlideLoad.
                if (CacheService.vehicleImages.containsKey(item.vehicleId)) {
                    GlideApp.with(activity).load(CacheService.vehicleImages[item.vehicleId]).centerCrop()
                        .into(holder.vehicleImage)
                } else {
                    val ref = StorageManager.getVehicleImageRef(it)
                    checkIfNewAndGlideLoad(ref, GlideApp.with(activity).load(ref).centerCrop(), holder.vehicleImage)
                }
            }
        }
    }

    /**
     * Keeps the given list reference and redraws all rows, since no per-item change is worked out.
     */
    fun updateData(vehicles: ArrayList<MCModel>) {
        this.vehicles = vehicles
        notifyDataSetChanged()
    }
}

/**
 * Length in milliseconds of the details list's appearing animation.
 */
const val COLLAPSE_DURATION: Long = 500
