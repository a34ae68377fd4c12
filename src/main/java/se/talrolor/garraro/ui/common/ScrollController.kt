/*
 * Contract for switching scrolling on or off, with the triggering touch event.
 */
package se.talrolor.garraro.ui.common

import android.view.MotionEvent

interface ScrollController {
    fun setScrollEnabled(enabled: Boolean, event: MotionEvent?)
}
