/*
 * Lists sort or filter options, each row showing a title, an alpha that dims options whose mode is
 * NONE, and an up or down arrow for ascending or descending mode. Taps are only forwarded to
 * OnClickFilterItem, so the caller must update the items and notify the adapter for a mode change
 * to show.
 */
package se.talrolor.garraro.ui.routes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import se.talrolor.garraro.R
import se.talrolor.garraro.data.local.FilterItem
import se.talrolor.garraro.data.local.FilterMode
import se.talrolor.garraro.databinding.FilterListItemBinding

class FilterItemsAdapter(
    val activity: Activity,
    private val filterItems: ArrayList<FilterItem>,
    private val onClickFilterItem: OnClickFilterItem
) : RecyclerView.Adapter<FilterItemsAdapter.ViewHolder>() {

    inner class ViewHolder(binding: FilterListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val container = binding.container
        val textView = binding.text
        val icon = binding.icon
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            FilterListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filterOption = filterItems[position]
        // A non-null alternativeTitle takes precedence over the title string resource.
        holder.textView.text = filterOption.alternativeTitle ?: activity.getString(filterOption.title)
        holder.container.alpha = when (filterOption.filterMode) {
            // Inactive options are drawn at 0.7 alpha and every other mode at full opacity.
            FilterMode.NONE -> 0.7f
            else -> 1.0f
        }

        holder.container.setOnClickListener {
            onClickFilterItem.clickedFilterItem(filterOption)
        }

        val icon = when (filterOption.filterMode) {
            FilterMode.ASCENDING -> R.drawable.ic_arrow_up
            FilterMode.DESCENDING -> R.drawable.ic_arrow_down
            else -> null
        }
        // The icon is hidden for any mode other than ascending or descending, and both states are
        // set because rows are recycled.
        holder.icon.visibility = if (icon == null) View.GONE else View.VISIBLE
        icon?.let {
            holder.icon.setImageResource(it)
        }
    }

    override fun getItemCount(): Int {
        return filterItems.size
    }
}
