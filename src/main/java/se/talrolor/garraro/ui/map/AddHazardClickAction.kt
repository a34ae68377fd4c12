package se.talrolor.garraro.ui.map

import android.view.View

/**
 * Starts adding a hazard; the outcome is handled by AddHazardResultAction.
 */
internal class AddHazardClickAction(private val fragment: MapFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.addHazard(AddHazardResultAction(fragment))
    }
}

/**
 * The add-hazard button shown while tracking runs the same quick-add flow.
 */
internal typealias AddHazardTrackingClickAction = AddHazardClickAction
