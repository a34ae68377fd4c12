/*
 * Shows an editable list of route waypoints as rows, where a row's role as start, stop or
 * destination comes from its position. It sets each row's icon, placeholder text, stop number and
 * button labels when the row is bound. Search, add and delete taps go to the constructor callbacks
 * with a row position. A drag from the handle reorders the shared list in place, and the rows are
 * rebound once the drag ends.
 */
package se.talrolor.garraro.ui.planroute

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import se.talrolor.garraro.R
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.ui.common.OnStartDragListener

/**
 * The list is shared and changed in place by row moves, so the caller's reference sees the new
 * order.
 */
class PlanRouteAdapter(
    val waypointModels: MutableList<WaypointModel>,
    private val startDragListener: OnStartDragListener,
    private val onSearch: (Int) -> Unit,
    private val onAdd: (Int) -> Unit,
    private val onDelete: (Int) -> Unit
) : RecyclerView.Adapter<PlanRouteAdapter.WaypointHolder>(),
                                            ItemMoveCallback.ItemMoveListener {

    /**
     * Icons chosen by role: the first row uses the start icon, the last row the end icon, and any
     * row between them the stop icon.
     */
    private val startIcon = R.drawable.start_location_icon
    private val middleIcon = R.drawable.stop_location_icon
    private val endIcon = R.drawable.end_location_icon

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.waypoint_item, parent, false)

        return WaypointHolder(view)
    }

    override fun getItemCount(): Int = waypointModels.size

    override fun onBindViewHolder(holder: WaypointHolder, position: Int) {
        val waypointModel = waypointModels[position]

        // A row with no location shows a greyed prompt that depends on its position, for example
        // "choose destination" on the last row.
        holder.title.text = if (waypointModel.location != null) {
            holder.title.setTextColor(holder.context.getColor(R.color.textColor))
            waypointModel.title
        } else {
            holder.title.setTextColor(holder.context.getColor(R.color.colorEditHint))
            if (position == 0) {
                holder.context.getString(R.string.choose_start_location)
            } else if (position == waypointModels.size - 1) {
                holder.context.getString(R.string.choose_destination)
            } else {
                holder.context.getString(R.string.choose_stop)
            }
        }
        holder.typeIcon.setImageResource(getTypeIcon(position))
        // Each listener holds the position from the time of binding, which goes stale after a move
        // until the rows are rebound.
        holder.title.setOnClickListener { onSearch(position) }
        // Passes the index just after this row, so a new waypoint goes directly below it.
        holder.addButton.setOnClickListener { onAdd(position + 1) }
        holder.deleteButton.setOnClickListener { onDelete(position) }
        // Delete is hidden while only two rows remain, so the start and the destination can't be
        // removed.
        holder.deleteButton.visibility = if (waypointModels.size > 2) View.VISIBLE else View.GONE

        holder.editContainer.visibility = View.VISIBLE

        // Middle Icon
        holder.typeIconText.visibility = if (isMiddleWaypoint(position)) View.VISIBLE else View.GONE
        // The stop number is the raw position, so the second row shows 1.
        holder.typeIconText.text = position.toString()

        // Add Button text
        holder.addText.text = if (position == waypointModels.size - 1) {
            holder.context.getString(R.string.add_destination)
        } else {
            holder.context.getString(R.string.add_stop)
        }

        // Start drag
        holder.dragIcon.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startDragListener.requestDrag(holder)
                holder.editContainer.visibility = View.GONE
            }
            // Returning false leaves the touch event unconsumed.
            false
        }
    }

    private fun isMiddleWaypoint(position: Int) = position > 0 && !isEndWaypoint(position)

    private fun isEndWaypoint(position: Int) = position == waypointModels.size - 1

    private fun getTypeIcon(position: Int): Int =
        if (position == 0) {
            startIcon
        } else if (position == waypointModels.size - 1) {
            endIcon
        } else {
            middleIcon
        }

    inner class WaypointHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val context: Context = view.context
        val title: TextView = view.findViewById(R.id.waypointTitle)
        val typeIcon: ImageView = view.findViewById(R.id.typeIcon)
        val typeIconText: TextView = view.findViewById(R.id.typeIconText)
        val dragIcon: ImageView = view.findViewById(R.id.dragIcon)
        val addButton: ImageButton = view.findViewById(R.id.addButton)
        val addText: TextView = view.findViewById(R.id.addText)
        val editContainer: LinearLayout = view.findViewById(R.id.editContainer)
        val deleteButton: ImageButton = view.findViewById(R.id.deleteButton)

    }

    /**
     * Only one loop runs, because the other range is empty. Moving from 1 to 3 swaps (1,2) and
     * then (2,3), so item 1 ends at index 3 and the rows between shift up one.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        (fromPosition until toPosition).forEach { i ->
            Collections.swap(waypointModels, i, i + 1)
        }

        (fromPosition downTo (toPosition + 1)).forEach { i ->
            Collections.swap(waypointModels, i, i - 1)
        }

        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Rebinds every row because the icons, prompts, numbers and the captured click positions all
     * depend on the new order.
     */
    override fun onRowClear(itemViewHolder: WaypointHolder) {
        itemViewHolder.editContainer.visibility = View.VISIBLE
        notifyDataSetChanged()
    }

    /**
     * Selecting and swiping a row do nothing here.
     */
    override fun onRowSelected(itemViewHolder: WaypointHolder) {
    }

    override fun onSwiped(itemViewHolder: WaypointHolder, direction: Int) {
    }
}
