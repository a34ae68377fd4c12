/*
 * Adds two RecyclerView helpers: one attaches a SnapHelper and registers a SnapOnScrollListener
 * built from that same helper, listener and behavior; the other returns the list to its first
 * item.
 */
package se.talrolor.garraro.data.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import se.talrolor.garraro.ui.common.OnSnapPositionChangeListener
import se.talrolor.garraro.ui.common.SnapOnScrollListener
import se.talrolor.garraro.ui.common.SnapOnScrollListener.Behavior

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    onSnapPositionChangeListener: OnSnapPositionChangeListener? = null,
    behavior: Behavior = Behavior.NOTIFY_ON_SCROLL
) {
    snapHelper.run {
        attachToRecyclerView(this@attachSnapHelperWithListener)
    }
    val snapOnScrollListener = SnapOnScrollListener(snapHelper, onSnapPositionChangeListener, behavior)
    addOnScrollListener(snapOnScrollListener)
}

fun RecyclerView.jumpScrollToTop(
    size: Int,
    smooth: Boolean = true,
    minDirectScroll: Int = 10
) {
    // Other layout managers make the call a no-op, as do an empty size or a list already at item
    // 0.
    val layoutManager = layoutManager as? LinearLayoutManager ?: return
    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
    if (size <= 0 || firstVisibleItem == 0) return

    if (smooth) {
        // Jumping first keeps the animation short: with firstVisibleItem 50 and minDirectScroll
        // 10, the list jumps to position 9 and then smooth-scrolls to 0.
        if (firstVisibleItem > minDirectScroll) {
            scrollToPosition(minDirectScroll - 1)
            smoothScrollToPosition(0)
        } else {
            smoothScrollToPosition(0)
        }
    } else {
        scrollToPosition(0)
    }
}
