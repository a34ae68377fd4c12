/*
 * Backs a RecyclerView of hazard type toggles from a fixed list of type and checked pairs, and
 * reports each switch change through the callback given at construction. A mutable map copied from
 * that list keeps the latest state for each type, and binding reads the map before it falls back
 * to the original pair.
 */
package se.talrolor.garraro.ui.hazards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.databinding.HazardTypeSettingItemBinding

class HazardTypeSettingsListAdapter(
    private val typeAndChecked: List<Pair<HazardType, Boolean>>,
    private val onCheckedCallback: (HazardType, Boolean) -> Unit
):  RecyclerView.Adapter<HazardTypeSettingsListAdapter.ViewHolder>() {

    /**
     * Copied from the constructor list. If a type appears twice, toMap keeps the state from the
     * last pair.
     */
    private val checkedByType: MutableMap<HazardType, Boolean> = typeAndChecked.toMap().toMutableMap()

    inner class ViewHolder(
        private val binding: HazardTypeSettingItemBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun setType(hazardType: HazardType, isActive: Boolean) {
            binding.type = hazardType
            binding.checked = isActive
            // The map is updated before the callback runs, whatever the callback then does with
            // the change.
            binding.onCheckedChangedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                checkedByType[hazardType] = isChecked
                onCheckedCallback(hazardType, isChecked)
            }
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
         ViewHolder(
            HazardTypeSettingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
         )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // States start from the list given at construction and follow each toggle, so rebinding a
        // row restores its latest state.
        val type = typeAndChecked[position].first
        holder.setType(type, checkedByType[type] ?: typeAndChecked[position].second)
        // Holders are never recycled, so each row keeps its own views and listener.
        holder.setIsRecyclable(false)
    }

    override fun getItemCount(): Int = typeAndChecked.size
}
