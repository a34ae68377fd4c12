package se.talrolor.garraro.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.R

/**
 * Swipe left to delete: the row uncovers an error-coloured background with a trash can at its
 * right edge. Subclasses decide what a swipe does in onSwiped.
 */
abstract class SwipeToDeleteCallback(context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * May be null. The icon is then skipped and only the background is drawn.
     */
    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.trashcan)
    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.colorError))

    /**
     * Rows cannot be dragged to reorder.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
        actionState: Int, isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // Only the uncovered part right of the row is painted; dX is negative while swiping left.
        background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        background.draw(c)
        deleteIcon?.let { icon ->
            val margin = (itemView.height - icon.intrinsicHeight) / 2
            val top = itemView.top + margin
            icon.setBounds(
                itemView.right - margin - icon.intrinsicWidth, top,
                itemView.right - margin, top + icon.intrinsicHeight
            )
            // Drawn only while the row is moved left. At dX 0 there is no uncovered space.
            if (dX < 0) icon.draw(c)
        }
        // Called last, so the row is drawn over the background and icon.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
