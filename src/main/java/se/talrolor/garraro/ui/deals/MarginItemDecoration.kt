/*
 * Gives each item spaceHeight below it and horizontalHeight, or spaceHeight, on both sides. Only
 * the item at position 0 also gets topHeight, or spaceHeight, above it.
 */
package se.talrolor.garraro.ui.deals

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration(
    private val spaceHeight: Int,
    private val topHeight: Int? = null,
    private val horizontalHeight: Int? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topHeight ?: spaceHeight
        }
        outRect.left = horizontalHeight ?: spaceHeight
        outRect.right = horizontalHeight ?: spaceHeight

        outRect.bottom = spaceHeight
    }
}
