/*
 * Callback that receives the PartModel whose edit button was tapped.
 */
package se.talrolor.garraro.ui.profile

import se.talrolor.garraro.data.model.PartModel

interface PartOnItemSelectedListener {
    fun onItemSelected(part: PartModel)
}
