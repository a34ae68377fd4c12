/*
 * Spaces a two-column grid. The first two items get a top margin of topHeight, or spaceHeight if
 * that is null. Even positions get the full space on the left and half on the right, and odd
 * positions get the reverse. Two neighbouring items therefore meet with a full spaceHeight between
 * them.
 */
package se.talrolor.garraro.ui.deals

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridMarginItemDecoration(
        private val spaceHeight: Int,
        private val topHeight: Int? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
            outRect.top = topHeight ?: spaceHeight
        }
        if (parent.getChildAdapterPosition(view).rem(2) != 0) {
            outRect.right = spaceHeight
            outRect.left = spaceHeight / 2
        } else {
            outRect.left = spaceHeight
            outRect.right = spaceHeight / 2
        }
    }
}
