package se.talrolor.garraro.ui.common

/**
 * Notifies when a snapping list settles on a new item position.
 */
fun interface OnSnapPositionChangeListener {
    /**
     * Implementations receive this call whenever the snap position has changed. Here is where you
     * can add the logic for your use case.
     *
     * @param position the new snap position.
     */
    fun onSnapPositionChange(position: Int)
}
