/*
 * Wraps a rerouting or waypoint-priority choice as a checkable list item with a title, a
 * description and a click listener. The two createWith overloads read localized strings from
 * resources through the context. When the context is null they fall back to hard-coded English
 * text. isChecked and the listener are passed through unchanged.
 */
package se.talrolor.garraro.data.model

import android.content.Context
import android.view.View
import se.talrolor.garraro.R
import se.talrolor.garraro.data.interfaces.CheckableWithInfoText

/**
 * The type is generic so that one item class serves both ReroutingMode and WaypointPriorityMode.
 * isChecked and onClickListener are var, so they can be reassigned after the item is created.
 */
class ReroutingSetting<T>(
    val type: T,
    override val title: String,
    override val description: String,
    override var onClickListener: View.OnClickListener,
    override var isChecked: Boolean = false,
) : CheckableWithInfoText {
    companion object {
        fun createWith(
            mode: ReroutingMode,
            context: Context?,
            isChecked: Boolean,
            onClickListener: View.OnClickListener
        ): ReroutingSetting<ReroutingMode> {
            // This when covers every enum entry and has no else branch, so adding a ReroutingMode
            // entry will not compile until a case is added here.
            return when (mode) {
                ReroutingMode.SMART -> ReroutingSetting(
                    mode,
                    context?.getString(R.string.smart) ?: "Smart",
                    context?.getString(R.string.smart_description)
                        ?: "Always reroute back to your originally set route. Fastest reroute calculation speed.",
                    onClickListener, isChecked
                )
                ReroutingMode.RECALCULATE -> ReroutingSetting(
                    mode,
                    context?.getString(R.string.recalculate) ?: "Recalculate",
                    context?.getString(R.string.recalculate_description)
                        ?: "Recalculates a new route to your waypoints. This takes longer than the Smart option.",
                    onClickListener, isChecked
                )
            }
        }

        fun createWith(
            mode: WaypointPriorityMode,
            context: Context?,
            isChecked: Boolean,
            onClickListener: View.OnClickListener
        ): ReroutingSetting<WaypointPriorityMode> {
            // The same fallback pattern applies here. FORGET is shown to the user as Skip, using
            // the R.string.Skip resource.
            return when (mode) {
                WaypointPriorityMode.KEEP -> ReroutingSetting(
                    mode,
                    context?.getString(R.string.keep) ?: "Keep",
                    context?.getString(R.string.keep_description)
                        ?: "Always reroute back to your unchecked waypoints. May lead to U-turns when rerouting.",
                    onClickListener, isChecked
                )
                WaypointPriorityMode.FORGET -> ReroutingSetting(
                    mode,
                    context?.getString(R.string.Skip) ?: "Skip",
                    context?.getString(R.string.skip_description)
                        ?: "Always reroute to the nearest waypoint. Prior waypoints on the route will be skipped.",
                    onClickListener, isChecked
                )
            }
        }
    }
}
