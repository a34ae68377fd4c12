/*
 * These JSON keys are shared by RecentSearchResult's writer and parser, so renaming one makes
 * already stored entries unreadable.
 */
package se.talrolor.garraro.data.model

internal enum class RecentSearchSharedPref(val key: String) {
    NAME("name"),
    LATITUDE("latitude"),
    LONGITUDE("longitude"),
    BBOX_SOUTH("bboxSouth"),
    BBOX_WEST("bboxWest"),
    BBOX_NORTH("bboxNorth"),
    BBOX_EAST("bboxEast")
}
