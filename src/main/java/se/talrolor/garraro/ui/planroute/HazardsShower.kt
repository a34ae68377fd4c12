/*
 * Forwards each hazard list it receives to the fragment's map communicator, which shows the
 * hazards on the map.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.model.Hazard

private class HazardsShower(private val fragment: PreviewRouteFragment) : Function1<List<Hazard>, Unit>{
    override fun invoke(hazards: List<Hazard>) {
        fragment.mapCommunicator.showHazards(hazards)
    }
}
