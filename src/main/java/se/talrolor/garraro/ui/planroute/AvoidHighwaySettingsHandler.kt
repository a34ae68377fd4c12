/*
 * Receives route settings and hands OrientationUtils.setOnBoth three things: the avoid-highway
 * switch in the bottom sheet, its landscape counterpart, and an AvoidHighwaySwitchChecker built
 * from those settings.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.model.RouteSettings
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.databinding.PlanRouteFragmentBinding

private class AvoidHighwaySettingsHandler(
    private val binding: PlanRouteFragmentBinding) : (RouteSettings) -> Unit {
    override fun invoke(settings: RouteSettings) {

        OrientationUtils.setOnBoth(
            binding.bottomSheet.avoidHighwaySwitch.settingsSwitch,
            binding.avoidHighwaySwitchLandscape.settingsSwitch,
            AvoidHighwaySwitchChecker(settings)
        )
    }
}
