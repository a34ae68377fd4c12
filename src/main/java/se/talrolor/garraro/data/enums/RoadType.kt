/*
 * Each road preference pairs the key the route planner uses with string resources for its name and
 * description. parseFromRoutePlanner turns a planner key back into a value, and isCurvy groups the
 * two winding options together.
 */
package se.talrolor.garraro.data.enums

import se.talrolor.garraro.R

enum class RoadType(
    val routePlannerKey: String,
    val nameResource: Int,
    val descriptionResource: Int,
) {
    FAST("highway", R.string.fast_road_type, R.string.fast_road_type_description),
    AVOID_HIGHWAY("avoid_highway", R.string.avoid_highway_road_type, R.string.avoid_highway_road_type_description),
    CURVY("curvy", R.string.curvy_road_type, R.string.curvy_road_type_description),
    TWISTY("twisty", R.string.twisty_road_type, R.string.twisty_road_type_description);

    val isCurvy: Boolean
        get() = this == CURVY || this == TWISTY

    companion object {
        fun parseFromRoutePlanner(routePlannerKey: String): RoadType {
            for (roadType in RoadType.values()) {
                if (roadType.routePlannerKey == routePlannerKey) {
                    return roadType
                }
            }

            // Any key that matches no entry falls back to AVOID_HIGHWAY instead of returning null.
            return AVOID_HIGHWAY
        }
    }
}
