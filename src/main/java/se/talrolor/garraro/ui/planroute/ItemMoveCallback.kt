/*
 * Forwards ItemTouchHelper drag events for waypoint rows to an ItemMoveListener. The helper checks
 * getMovementFlags for allowed directions. It then calls onMove for each row passed while
 * dragging, onSelectedChanged when the drag begins and clearView when it ends.
 */
package se.talrolor.garraro.ui.planroute

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for the waypoint list. Drags start from the row's handle through startDrag, so
 * long press does not start one, and rows cannot be swiped away.
 */
class ItemMoveCallback(private val listener: ItemMoveListener) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    /**
     * Vertical drags only; the zero swipe flags match isItemViewSwipeEnabled returning false.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true tells the helper the move happened. If the listener moves the item in the
        // adapter, dragging row 0 down two rows gives onRowMoved(0, 1), then (1, 2).
        listener.onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onSwiped(viewHolder as PlanRouteAdapter.WaypointHolder, direction)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The helper also calls this with the idle state and a null holder when a drag ends. Only
        // the drag start is forwarded; the end arrives through clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder is PlanRouteAdapter.WaypointHolder) {
            listener.onRowSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener.onRowClear(viewHolder as PlanRouteAdapter.WaypointHolder)
    }

    interface ItemMoveListener {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(itemViewHolder: PlanRouteAdapter.WaypointHolder)
        fun onRowClear(itemViewHolder: PlanRouteAdapter.WaypointHolder)
        fun onSwiped(itemViewHolder: PlanRouteAdapter.WaypointHolder, direction: Int)
    }
}
