/*
 * Shows a hazard warning banner and makes a tap on it dismiss that specific hazard through the
 * view model.
 */
package se.talrolor.garraro.ui.map

import android.view.View
import android.widget.LinearLayout
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.model.Hazard

internal class ShowHazardWarningAction(
    private val fragment: MapFragment,
    private val hazard: Hazard,
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        layout.visibility = View.VISIBLE
        // The listener captures this hazard, so each show rebinds the banner's tap to the current
        // hazard's id.
        layout.setSafeOnClickListener(HazardWarningDismissClick(fragment, hazard))
    }
}

/**
 * The hazard warning banner layout shows through this action.
 */
internal typealias HazardWarningLayoutAction = ShowHazardWarningAction
