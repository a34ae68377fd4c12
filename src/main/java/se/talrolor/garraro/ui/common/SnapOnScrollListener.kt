/*
 * Watches a snapping list and tells the listener when the snapped item changes. Each onScrolled
 * call asks the snap helper for the view it would snap to, takes that view's adapter position and
 * compares it with the last reported one. Only a different position is passed on and stored, so a
 * long scroll over one item reports it once.
 */
package se.talrolor.garraro.ui.common

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the position the snap helper settles on while the list scrolls. The listener hears
 * each new position once.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapPositionChangeListener: OnSnapPositionChangeListener? = null,
    private val behavior: Behavior = Behavior.NOTIFY_ON_SCROLL
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        NOTIFY_ON_SCROLL
    }

    /**
     * Starts as no position, so the first snap view found is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior != Behavior.NOTIFY_ON_SCROLL) return
        val layoutManager = recyclerView.layoutManager ?: return
        // Returns early when there is no snap view, for example in an empty list.
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            onSnapPositionChangeListener?.onSnapPositionChange(position)
            snapPosition = position
        }
    }
}
