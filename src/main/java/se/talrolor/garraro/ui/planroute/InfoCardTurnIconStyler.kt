/*
 * Prepares a Mapbox turn icon view for the info card by styling it, rendering the maneuver passed
 * in, then making it visible.
 */
package se.talrolor.garraro.ui.planroute

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import com.mapbox.navigation.ui.maneuver.model.PrimaryManeuver
import com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver
import se.talrolor.garraro.R

internal class InfoCardTurnIconStyler(private val fragment: NavigationFragment, private val data: Any?) : (MapboxTurnIconManeuver) -> Unit {
  override fun invoke(turnIcon: MapboxTurnIconManeuver) {
    // The style is set before rendering, so the icon is drawn with the MapboxStyleTurnIconManeuver
    // theme.
    turnIcon.updateTurnIconStyle(ContextThemeWrapper(fragment.requireContext(), R.style.MapboxStyleTurnIconManeuver))
    // The data must be a PrimaryManeuver: a null value or any other type makes this cast throw.
    turnIcon.renderPrimaryTurnIcon(data as PrimaryManeuver)
    turnIcon.isVisible = true
  }
}
