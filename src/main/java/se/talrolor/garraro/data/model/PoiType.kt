/*
 * Maps each POI kind to the name it is saved under.
 */
package se.talrolor.garraro.data.model

enum class PoiType(val typeName: String) {
    PLACE("Place"),
    HAZARD("Hazard"),
    ROUTING_POINT("RoutingPoint"),
    SEGMENT("Segment");

    companion object {
        /**
         * Case-sensitive lookup by typeName; a null or unmatched name gives null.
         */
        fun getPoiTypeFromName(poiTypeName: String?): PoiType? {
            return PoiType.values().firstOrNull { it.typeName == poiTypeName }
        }
    }
}
