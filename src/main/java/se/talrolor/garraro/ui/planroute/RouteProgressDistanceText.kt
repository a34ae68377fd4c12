/*
 * Fills a TextView with a styled distance that includes the unit label. The unit comes from the
 * fragment, and the fragment's activity is passed as context.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.TextView
import se.talrolor.garraro.data.utils.getStyledSpannedWithDistanceUnitIncluded

class RouteProgressDistanceText(private val fragment: NavigationFragment, private val distance: Double) : (TextView) -> Unit {
  override fun invoke(tv: TextView) {
    tv.text = fragment.distanceUnit.getStyledSpannedWithDistanceUnitIncluded(fragment.activity, distance)
  }
}
