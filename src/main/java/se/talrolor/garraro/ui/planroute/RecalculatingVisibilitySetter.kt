/*
 * Applies the visibility value fixed at construction to every ViewGroup it is invoked with.
 */
package se.talrolor.garraro.ui.planroute

import android.view.ViewGroup

class RecalculatingVisibilitySetter(private val visibility: Int) : (ViewGroup) -> Unit {
  override fun invoke(vg: ViewGroup) {
    vg.visibility = visibility
  }
}
