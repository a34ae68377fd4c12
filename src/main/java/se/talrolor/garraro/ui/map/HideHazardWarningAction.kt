package se.talrolor.garraro.ui.map

import android.view.View
import android.widget.LinearLayout

/**
 * Hides the warning and drops its click listener so a hidden layout cannot trigger a dismiss.
 */
internal object HideHazardWarningAction : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        layout.visibility = View.GONE
        layout.setOnClickListener(null)
    }
}

/**
 * Hides the hazard warning banner when no warning is showing.
 */
internal typealias HazardWarningHidden = HideHazardWarningAction
