/*
 * Lets the vehicle list report which vehicle's edit button was tapped.
 */
package se.talrolor.garraro.ui.settings

import se.talrolor.garraro.data.model.MCModel

interface VehicleListInteractionListener {
    fun onItemSelected(item: MCModel)
}
