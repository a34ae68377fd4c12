/*
 * Puts the speed limit into the text view after passing it through convertKPHSpeedUnit with the
 * fragment's distance unit.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.TextView
import se.talrolor.garraro.data.utils.convertKPHSpeedUnit

class SpeedLimitTextUpdater(
    private val fragment: NavigationFragment,
    private val speedLimitValue: Int?

) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        it.text = fragment.distanceUnit.convertKPHSpeedUnit(speedLimitValue).toString()
    }
}
