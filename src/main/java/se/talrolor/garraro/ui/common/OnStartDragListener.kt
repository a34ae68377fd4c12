package se.talrolor.garraro.ui.common

import androidx.recyclerview.widget.RecyclerView

/**
 * Drag configuration
 */
interface OnStartDragListener {
    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    fun requestDrag(viewHolder: RecyclerView.ViewHolder)
}
