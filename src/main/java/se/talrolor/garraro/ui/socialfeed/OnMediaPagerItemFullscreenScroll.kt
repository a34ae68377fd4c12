/*
 * Single callback that receives an integer position from a scroll; implementers must override it.
 */
package se.talrolor.garraro.ui.socialfeed

interface OnMediaPagerItemFullscreenScroll {
    fun onScroll(position: Int)
}
