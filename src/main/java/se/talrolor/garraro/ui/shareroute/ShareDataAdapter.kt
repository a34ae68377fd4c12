/*
 * Shows each share data item as a row with a title, an icon and a switch, and passes switch
 * changes on to a ToggleListener. Rows are inflated from a binding. Binding a row sets its text,
 * icon and checked state from the item, then attaches a fresh listener.
 */
package se.talrolor.garraro.ui.shareroute

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.local.ShareDataItem
import se.talrolor.garraro.databinding.ShareRouteDataItemBinding

class ShareDataAdapter(
    val activity: Activity,
    private val items: ArrayList<ShareDataItem>,
    private val onToggleItem: ToggleListener
) : RecyclerView.Adapter<ShareDataAdapter.ViewHolder>() {

    inner class ViewHolder(binding: ShareRouteDataItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val textView: TextView = binding.text
        val icon: ImageView = binding.icon
        val toggle : SwitchCompat = binding.toggle
        val divider: View = binding.divider
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            ShareRouteDataItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = activity.getString(item.titleResource)
        holder.icon.setImageResource(item.iconResource)
        // Clearing the listener first stops the isChecked assignment on a recycled row from
        // calling onToggle with the previous item or with a change the user did not make.
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.isChecked = item.enabled
        holder.toggle.setOnCheckedChangeListener { _, isChecked ->
            onToggleItem.onToggle(item, isChecked)
        }
        // Every row except the last shows a divider. With three items, positions 0 and 1 show it
        // and position 2 hides it.
        if (position < items.lastIndex) {
            holder.divider.visibility = View.VISIBLE
        } else {
            holder.divider.visibility = View.GONE
        }
    }
}
