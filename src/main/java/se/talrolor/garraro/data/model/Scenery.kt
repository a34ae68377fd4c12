/*
 * Maps scenery categories between the segments API enum, event-parameter keys and field names,
 * keyed on each constant's display string.
 */
package se.talrolor.garraro.data.model

import app.garraro.segments.models.Scenery as SegmentsApiScenery

enum class Scenery(private val scenery: String) : FieldEnum {
    FOREST("Forest"),
    CITY("City"),
    COAST("Coast"),
    MOUNTAIN("Mountain"),
    OFF_ROAD("Offroad"),
    CURVY("Curvy"),
    FAST("Fast"),
    FIELDS("Field");

    /**
     * Matches on the stored string, not the constant, so FIELDS ("Field") and any unlisted string
     * fall to the else branch and yield fields.
     */
    fun toEventParameterKey() = when (scenery) {
        "Offroad" -> EventParameterKey.off_road
        "Curvy" -> EventParameterKey.curvy
        "Fast" -> EventParameterKey.fast
        "City" -> EventParameterKey.city
        "Coast" -> EventParameterKey.coast
        "Mountain" -> EventParameterKey.mountain
        "Forest" -> EventParameterKey.forest
        else -> EventParameterKey.fields
    }

    /**
     * Returns the stored string, e.g. OFF_ROAD gives "Offroad".
     */
    override val fieldName: String
        get() = scenery

    companion object {
        /**
         * Unknown maps to null, which callers drop with mapNotNull; CURVY, FAST and OFF_ROAD are
         * never returned here.
         */
        fun parseSegmentsApiScenery(apiScenery: SegmentsApiScenery) = when (apiScenery) {
            SegmentsApiScenery.Forest -> FOREST
            SegmentsApiScenery.City -> CITY
            SegmentsApiScenery.Coast -> COAST
            SegmentsApiScenery.Mountain -> MOUNTAIN
            SegmentsApiScenery.Fields -> FIELDS
            SegmentsApiScenery.Unknown -> null
        }
    }

}
