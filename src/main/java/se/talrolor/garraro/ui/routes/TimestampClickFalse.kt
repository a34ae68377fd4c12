/*
 * Click handler that forwards to timestampContainerOnClick with false; TimestampClickTrue differs
 * only by passing true.
 */
package se.talrolor.garraro.ui.routes

import android.view.View
import kotlin.jvm.internal.Lambda
import se.talrolor.garraro.databinding.PlannedRouteDetailFragmentBinding

class TimestampClickFalse(private val binding: PlannedRouteDetailFragmentBinding,
                          private val fragment: PlannedRouteDetailFragment) :
    Lambda<Unit>(1), ((View) -> Unit) {
    override fun invoke(it: View) {
        // Passes the fragment itself as the first argument, together with the captured binding.
        fragment.timestampContainerOnClick(fragment,
            binding, false)
    }
}
