/*
 * On a click, asks the fragment's view model to recalculate the round trip and ignores the clicked
 * view.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View

private class RecalculateRoundTripClick(private val fragment: PreviewRouteFragment) : Function1<View, Unit>{
    override fun invoke(it: View) {
        fragment.viewModel.recalculateRoundTrip()
    }
}
