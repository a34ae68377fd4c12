/*
 * Backs a screen for placing or editing a hazard on a map. The screen fills two mutable fields:
 * the map centre and the free-text description. defineHazard or addHazard then passes those fields
 * to the hazard repository. The remaining methods handle map styling: they add the topographic
 * layer only when that map type is the saved setting, and they compare the current style URI with
 * the dark style.
 */
package se.talrolor.garraro.ui.hazards

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.mapbox.maps.Style

import javax.inject.Inject

import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.managers.MapStyleManager
import se.talrolor.garraro.data.managers.TopographicMapManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.repositories.HazardWarningsRepository
import se.talrolor.garraro.data.repositories.MapSettingsRepository

class PlaceHazardViewModel @Inject constructor(
    private val hazardWarningsRepository: HazardWarningsRepository,
    private val mapStyleManager: MapStyleManager,
    private val mapSettingsRepository: MapSettingsRepository,
    private val topographicMapManager: TopographicMapManager
) : ViewModel() {
    /**
     * addHazard dereferences this with !!, so it must be set before that call. defineHazard passes
     * it through even when it is null.
     */
    var centerCoordinate: Coordinate? = null
    var description: String? = null

    fun defineHazard(hazardId: String, type: HazardType) {
        hazardWarningsRepository.defineHazard(
            hazardId,
            type = type,
            description = getTrimmedDescription(),
            movedCoordinate = centerCoordinate
        )
    }

    /**
     * Throws NullPointerException if centerCoordinate is still null when this is called.
     */
    fun addHazard(type: HazardType) {
        hazardWarningsRepository.addHazard(
            type,
            centerCoordinate!!,
            description = getTrimmedDescription()
        )
    }

    fun getCurrentMapStyle(activity: Activity) =
        mapStyleManager.getCurrentMapStyleUri(activity)

    fun setupTopographicMap(style: Style) {
        if (mapSettingsRepository.currentMapType == MapType.TOPOGRAPHIC) {
            topographicMapManager.addTopographicToMapStyle(style)
        }
    }

    /**
     * True only when the current style URI for this activity equals the style mapped to
     * MapType.DARK.
     */
    fun isCurrentMapStyleDark(activity: Activity) =
        mapStyleManager.getCurrentMapStyleUri(activity) ==
                mapStyleManager.getMapStyleForMapType(MapType.DARK)

    // Flattens the description to a single trimmed line
    private fun getTrimmedDescription() =
        description?.let { it.trim().replace("\n", " ").replace("\r", " ") }
}
