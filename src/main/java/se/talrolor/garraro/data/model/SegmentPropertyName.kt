/*
 * Provides the property keys that Segment.toFeature writes into feature properties.
 */
package se.talrolor.garraro.data.model

enum class SegmentPropertyName(val property: String) {
    NAME("name"),
    ROAD_SURFACE("roadSurface"),
    RATING("rating")
}
