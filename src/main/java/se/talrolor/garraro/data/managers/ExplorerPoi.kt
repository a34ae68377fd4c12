/*
 * Holds a point of interest; markerId joins the type's idPrefix with the id.
 */
package se.talrolor.garraro.data.managers

import se.talrolor.garraro.data.model.Coordinate

data class ExplorerPoi(val id: String, val location: Coordinate, val type: ExplorerType) {

    val markerId: String get() = type.idPrefix + id

}
