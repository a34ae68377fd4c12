/*
 * Shows the speed-limit group only while the recenter button state is HIDDEN and the limit is
 * neither null nor zero. For example, HIDDEN with 50 is VISIBLE, while HIDDEN with 0, or any other
 * button state, is GONE.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import android.view.ViewGroup
import se.talrolor.garraro.data.machines.RecenterButtonUIState

class SpeedLimitVisibilityUpdater(
    private val fragment: NavigationFragment,
    private val speedLimitValue: Int?
) : (ViewGroup) -> Unit {
    override fun invoke(it: ViewGroup) {
        if (fragment.navigationViewModel.recenterButtonUIState.value == RecenterButtonUIState.HIDDEN) {
            it.visibility =
                if (speedLimitValue != null && speedLimitValue != 0) View.VISIBLE else View.GONE
        } else {
            it.visibility = View.GONE
        }
    }
}
