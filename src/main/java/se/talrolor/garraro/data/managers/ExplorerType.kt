/*
 * Ties each explorer marker kind to a place category or road surface, a string id prefix, a marker
 * image and a catch distance key. Place and Segment carry their enum value, and both derived
 * properties switch on the subtype and then on that value, so a new category or surface must be
 * added to each exhaustive when expression.
 */
package se.talrolor.garraro.data.managers

import se.talrolor.garraro.data.model.PlaceCategory
import se.talrolor.garraro.data.model.RoadSurface

/**
 * Used in navigation explorer to connect value and the picture to a geobject type
 *
 */
sealed class ExplorerType(val idPrefix: String) {
    data class Place(val category: PlaceCategory) : ExplorerType("place-")
    data class Segment(val roadSurface: RoadSurface) : ExplorerType("segment-")

    val markerImageId: Int
        get() = when (this) {
            is Place -> category.explorerPoiImageResource
            is Segment -> roadSurface.getExplorerPoiImageResource()
        }

    /** Maps subtype to its catch distance key (placeXxx / segmentXxx). */
    val catchDistanceKey: String
        get() = when (this) {
            is Place -> when (category) {
                PlaceCategory.CAFE -> "placeCafe"
                PlaceCategory.RESTAURANT -> "placeRestaurant"
                PlaceCategory.GAS_STATION -> "placeGasStation"
                PlaceCategory.ACCOMMODATION -> "placeAccommodation"
                PlaceCategory.CAMP_SPOT -> "placeCampSpot"
                PlaceCategory.MOTORCYCLE_SHOP -> "placeMotorcycleShop"
                PlaceCategory.TOURIST_ATTRACTION -> "placeTouristAttraction"
                PlaceCategory.SCENIC_SPOT -> "placeScenicSpot"
                PlaceCategory.PIT_STOP -> "placePitStop"
                // OTHER has no catch distance key and yields an empty string.
                PlaceCategory.OTHER -> ""
            }
            is Segment -> when (roadSurface) {
                RoadSurface.GRAVEL -> "segmentGravel"
                RoadSurface.PAVED -> "segmentPaved"
            }
        }
}
