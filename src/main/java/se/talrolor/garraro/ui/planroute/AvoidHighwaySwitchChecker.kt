/*
 * Sets a switch's checked state from route settings, so it is on whenever the road type is
 * anything other than FAST.
 */
package se.talrolor.garraro.ui.planroute

import androidx.appcompat.widget.SwitchCompat
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.model.RouteSettings

class AvoidHighwaySwitchChecker(
    private val settings: RouteSettings
) : (SwitchCompat) -> Unit {
    override fun invoke(switch: SwitchCompat) {
        switch.isChecked = settings.roadType != RoadType.FAST
    }
}
