/*
 * A NestedScrollView whose touch scrolling can be switched off, with three helpers that pin the
 * content at a limit. Each stopScrollingAt call installs a View scroll-change listener that
 * replaces whatever listener was set before, so only the last one applies. Once the limit is
 * reached, the listener scrolls back to it and turns touch scrolling on or off; the bottom-of-view
 * variant also reports that state to an OnScrollableListener.
 */
package se.talrolor.garraro.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView : NestedScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var scrollable = true
    private var lastMotionEvent: MotionEvent? = null

    /**
     * The event is stored even while scrolling is off, so the bottom-of-view listener can hand the
     * latest touch to its callback.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        lastMotionEvent = ev
        return scrollable && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return (scrollable && super.onInterceptTouchEvent(ev))
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollable = enabled
    }

    fun stopScrollingAt(topOfView: View, marginTop: Int = 0) {
        setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val heightOffset = topOfView.y - marginTop
            val topIsNow = (heightOffset <= scrollY)
            if (topIsNow)
                scrollTo(0, heightOffset.toInt())
            // Example: topOfView.y 500 and marginTop 100 give a limit of 400. A scroll to 420 from
            // 380 is pulled back to 400 and stays enabled. That pull-back fires again with scrollY
            // 400 and old 420, which disables scrolling.
            setScrollingEnabled(!topIsNow || scrollY >= oldScrollY)
        })
    }

    fun stopScrollingAt(bottomOfView: View, listener: OnScrollableListener? = null) {
        setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val reachedTheEnd = bottomOfView.y + bottomOfView.height <= scrollY
            if (reachedTheEnd)
                this.smoothScrollTo(0, (bottomOfView.y + bottomOfView.height).toInt())
            setScrollingEnabled(!reachedTheEnd)
            // The callback runs on every scroll change, not only when the state flips.
            listener?.onScrollable(!reachedTheEnd, lastMotionEvent)
        })
    }

    fun stopScrollingAt(y: Int) {
        setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val topIsNow = (y <= scrollY)
            if (topIsNow)
                scrollTo(0, y)
            setScrollingEnabled(!topIsNow || scrollY >= oldScrollY)
        })
    }
}
