/*
 * Turns range-slider moves into trim requests. It widens the chosen range to a span of at least
 * five, then stores the trim values in the view model and trims the route.
 */
package se.talrolor.garraro.ui.routes

import com.innovattic.rangeseekbar.RangeSeekBar
import se.talrolor.garraro.databinding.RouteDetailFragmentBinding

class TrimRouteSeekBarListener(
    private val binding: RouteDetailFragmentBinding,
    private val fragment: SaveRouteFragment
) : RangeSeekBar.SeekBarChangeListener {
    override fun onStartedSeeking() {}

    override fun onStoppedSeeking() {}

    override fun onValueChanged(minThumbValue: Int, maxThumbValue: Int) {
        var maxThumbValue = maxThumbValue
        var minThumbValue = minThumbValue
        // Each pass widens the range by one on each side, keeping min at 1 or above and max at
        // slider max - 1 or below. For example, 10 and 12 become 8 and 14.
        while ((maxThumbValue - minThumbValue) < 5) {
            val previousMin = minThumbValue
            val previousMax = maxThumbValue
            if (minThumbValue > 1) minThumbValue--
            if (maxThumbValue < binding.trimSlider.max - 1) maxThumbValue++
            // Stop once the range can't be widened any further
            if (minThumbValue == previousMin && maxThumbValue == previousMax) break
        }
        // The trim values are stored before trimming, and both calls use the widened bounds.
        fragment.viewModel.setTrimValues(minThumbValue, maxThumbValue)
        fragment.viewModel.trimRoute(minThumbValue, maxThumbValue)
    }
}
