/*
 * Receives whether scrolling is enabled and the last touch event, which may be null.
 */
package se.talrolor.garraro.ui.common

import android.view.MotionEvent

interface OnScrollableListener {
    fun onScrollable(scrollable: Boolean, event: MotionEvent?)
}
