/*
 * Turns a long-press drag in a RecyclerView into two kinds of callbacks: continuous moves and one
 * final move. The contract is told when a row is picked up, hears each step relative to the row's
 * original position, and is told when the row is dropped. The two position fields carry one
 * gesture's start and latest target between onMove and clearView. clearView resets them, so every
 * gesture starts fresh.
 */
package se.talrolor.garraro.ui.common

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag-to-reorder in any direction. While dragging, the contract gets the move from the
 * row's start position to its current one; the move is committed once, when the row is released.
 */
class ItemMoveCallback<VH : RecyclerView.ViewHolder>(
    private val contract: ItemTouchHelperContract<VH>
) : ItemTouchHelper.Callback() {

    /**
     * Set on the first onMove of a gesture and kept until the drop, so every step is measured from
     * the row's starting position.
     */
    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        )

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Example: dragging row 2 down past rows 3 and 4 reports onItemMoving(2, 3) and then
        // onItemMoving(2, 4). On release, onItemMoved(2, 4) follows.
        if (dragFrom == RecyclerView.NO_POSITION) dragFrom = viewHolder.bindingAdapterPosition
        dragTo = target.bindingAdapterPosition
        contract.onItemMoving(dragFrom, dragTo)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only the start of a drag is forwarded. On release the state is idle with a null holder,
        // and that end is reported through clearView instead.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) contract.onItemSelected(viewHolder as VH?)
        super.onSelectedChanged(viewHolder, actionState)
    }

    @Suppress("UNCHECKED_CAST")
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        contract.onItemClear(viewHolder as VH)
        // Nothing is committed when the row never moved or was dropped back at its start.
        if (dragFrom != RecyclerView.NO_POSITION && dragFrom != dragTo) contract.onItemMoved(dragFrom, dragTo)
        dragFrom = RecyclerView.NO_POSITION
        dragTo = RecyclerView.NO_POSITION
    }

    interface ItemTouchHelperContract<VH : RecyclerView.ViewHolder> {
        fun onItemMoving(from: Int, to: Int)
        fun onItemMoved(from: Int, to: Int)
        fun onItemSelected(viewHolder: VH?)
        fun onItemClear(viewHolder: VH?)
    }
}
