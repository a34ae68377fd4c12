/*
 * Lists sceneries in a RecyclerView, each row showing an icon with its title. A row shows the
 * chosen icon when the scenery's field name is in chosenSceneries, otherwise the not-chosen icon.
 * Tapping the icon passes the item to the optional listener. Both lists are read on each bind, so
 * a caller that changes the chosen list must notify the adapter before the icons change.
 */
package se.talrolor.garraro.ui.routes

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.local.SceneryItem
import se.talrolor.garraro.databinding.TextWithIconHorizontalBinding

class SceneryAdapter(
    private val activity: Activity,
    private val sceneries: ArrayList<SceneryItem>,
    private val chosenSceneries: ArrayList<String>,
    private val clickListener: OnClickScenery? = null
): RecyclerView.Adapter<SceneryAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding: TextWithIconHorizontalBinding = TextWithIconHorizontalBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = sceneries[position]
        val isChosen = isSceneryChosen(item)
        val icon = if (isChosen) item.chosenIcon else item.notChosenIcon
        holder.icon.setImageResource(icon)
        // Only the icon is clickable, and with no listener the tap does nothing.
        holder.icon.setOnClickListener {
            clickListener?.onClick(item)
        }
        holder.text.text = activity.getString(item.title)
    }

    override fun getItemCount(): Int {
        return sceneries.size
    }

    inner class ViewHolder(itemView: TextWithIconHorizontalBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val icon: ImageView = itemView.icon
        val text: TextView = itemView.value
    }

    private fun isSceneryChosen(item: SceneryItem): Boolean {
        // Matching uses exact string equality against the scenery's field name.
        return chosenSceneries.any { it == item.scenery.fieldName }
    }
}
