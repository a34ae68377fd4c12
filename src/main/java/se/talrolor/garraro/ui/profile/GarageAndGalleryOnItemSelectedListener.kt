/*
 * Callbacks from the garage and gallery list: edit a vehicle or part, or press an add button.
 */
package se.talrolor.garraro.ui.profile

import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.PartModel

interface GarageAndGalleryOnItemSelectedListener {
    fun onVehicleEdit(vehicle: MCModel)
    fun onGarageAddPress()
    fun onPartEdit(part: PartModel)
    fun onGalleryAddPress()
}
