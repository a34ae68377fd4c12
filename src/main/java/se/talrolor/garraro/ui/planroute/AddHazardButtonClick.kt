/*
 * Click handler that starts hazard reporting through the fragment's view model, passing a
 * HazardDefinedHandler to receive the outcome.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View

class AddHazardButtonClick(private val fragment: NavigationFragment) : (View) -> Unit {
  override fun invoke(view: View) {
    fragment.navigationViewModel.addHazard(HazardDefinedHandler(fragment))
  }
}
