/*
 * Keeps the map centre chosen while editing a place's location, and returns the current map style
 * URI from MapStyleManager for an activity.
 */
package se.talrolor.garraro.ui.places

import android.app.Activity
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import se.talrolor.garraro.data.managers.MapStyleManager
import se.talrolor.garraro.data.model.Coordinate

class EditPlaceMapLocationViewModel @Inject constructor(
    private val mapStyleManager: MapStyleManager
) : ViewModel() {
    var centerCoordinate: Coordinate? = null
        /**
         * Only setCenterCoordinate changes it; it stays null until then.
         */
        private set

    fun setCenterCoordinate(coordinate: Coordinate) {
        centerCoordinate = coordinate
    }

    fun getMapStyle(activity: Activity): String {
        return mapStyleManager.getCurrentMapStyleUri(activity)
    }
}
