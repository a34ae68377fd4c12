/*
 * Maps each place category to the string stored in data, a map image key, display string resources
 * and drawables, and turns stored strings or API categories back into a constant. Constructor
 * values give the stored form and the titles, while getters pick drawables and a spaced label
 * through exhaustive when expressions. Callers parse with the companion functions and then read
 * resources from the constant they get.
 */
package se.talrolor.garraro.data.model

import app.garraro.places.models.Category
import se.talrolor.garraro.R

/**
 * propertyValue is the CamelCase form that parseFromPropertyValue matches, while mapImageId is the
 * upper-case form. pickingTitleResourceId reuses titleResourceId for GAS_STATION, MOTORCYCLE_SHOP,
 * TOURIST_ATTRACTION, SCENIC_SPOT, PIT_STOP and OTHER.
 */
enum class PlaceCategory(
    val propertyValue: String,
    val mapImageId: String,
    val titleResourceId: Int,
    val pickingTitleResourceId: Int
) {

    CAFE(
        "Cafe",
        "CAFE",
        R.string.cafe_category,
        R.string.cafe_category_picking
    ),
    RESTAURANT(
        "Restaurant",
        "RESTAURANT",
        R.string.restaurant_category,
        R.string.restaurant_category_picking
    ),
    GAS_STATION(
        "GasStation",
        "GAS_STATION",
        R.string.gas_station_category,
        R.string.gas_station_category
    ),
    ACCOMMODATION(
        "Accommodation",
        "ACCOMMODATION",
        R.string.accommodation_category,
        R.string.accommodation_category_picking
    ),
    CAMP_SPOT(
        "CampSpot",
        "CAMP_SPOT",
        R.string.camp_spot_category,
        R.string.camp_spot_category_picking
    ),
    MOTORCYCLE_SHOP(
        "MotorcycleShop",
        "MOTORCYCLE_SHOP",
        R.string.motorcycle_shop_category,
        R.string.motorcycle_shop_category
    ),
    TOURIST_ATTRACTION(
        "TouristAttraction",
        "TOURIST_ATTRACTION",
        R.string.tourist_attraction_category,
        R.string.tourist_attraction_category
    ),
    SCENIC_SPOT(
        "ScenicSpot",
        "SCENIC_SPOT",
        R.string.scenic_spot_category,
        R.string.scenic_spot_category
    ),
    PIT_STOP(
        "PitStop",
        "PIT_STOP",
        R.string.pit_stop_category,
        R.string.pit_stop_category
    ),
    OTHER(
        "Other",
        "OTHER",
        R.string.other_category,
        R.string.other_category
    );

    /**
     * Each getter below is a when over this with no else branch, so adding a constant fails
     * compilation until every getter maps it.
     */
    val largeAnnotationImageResource: Int
        get() {
            return when (this) {
                CAFE -> R.drawable.place_cafe_large
                RESTAURANT -> R.drawable.place_restaurant_large
                GAS_STATION -> R.drawable.place_gas_station_large
                ACCOMMODATION -> R.drawable.place_accommodation_large
                CAMP_SPOT -> R.drawable.place_camp_spot_large
                MOTORCYCLE_SHOP -> R.drawable.place_motorcycle_shop_large
                TOURIST_ATTRACTION -> R.drawable.place_attraction_large
                SCENIC_SPOT -> R.drawable.place_scenic_spot_large
                PIT_STOP -> R.drawable.place_pit_stop_large
                OTHER -> R.drawable.place_other_large
            }
        }

    val settingsImageResource: Int
        get() {
            return when (this) {
                CAFE -> R.drawable.place_cafe_settings
                RESTAURANT -> R.drawable.place_restaurant_settings
                GAS_STATION -> R.drawable.place_gas_station_settings
                ACCOMMODATION -> R.drawable.place_accomodation_settings
                CAMP_SPOT -> R.drawable.place_camp_spot_settings
                MOTORCYCLE_SHOP -> R.drawable.place_motorcycle_shop_settings
                TOURIST_ATTRACTION -> R.drawable.place_tourist_attraction_settings
                SCENIC_SPOT -> R.drawable.place_scenic_spot_settings
                PIT_STOP -> R.drawable.place_pit_stop_settings
                OTHER -> R.drawable.place_other_settings
            }
        }

    val explorerPoiImageResource: Int
        get() {
            return when (this) {
                CAFE -> R.drawable.explorer_marker_place_cafe
                RESTAURANT -> R.drawable.explorer_marker_place_restaurant
                GAS_STATION -> R.drawable.explorer_marker_place_gas_station
                ACCOMMODATION -> R.drawable.explorer_marker_place_accommodation
                CAMP_SPOT -> R.drawable.explorer_marker_place_camp_spot
                MOTORCYCLE_SHOP -> R.drawable.explorer_marker_place_motorcycle_shop
                TOURIST_ATTRACTION -> R.drawable.explorer_marker_place_tourist_attraction
                SCENIC_SPOT -> R.drawable.explorer_marker_place_scenic_spot
                PIT_STOP -> R.drawable.explorer_marker_place_pit_stop
                OTHER -> R.drawable.place_other_settings
            }
        }

    /**
     * Label with spaces between the words, unlike propertyValue: GAS_STATION gives "Gas Station"
     * where its propertyValue is "GasStation".
     */
    val mixpanelName: String
        get() {
            return when (this) {
                CAFE -> "Cafe"
                RESTAURANT -> "Restaurant"
                GAS_STATION -> "Gas Station"
                ACCOMMODATION -> "Accommodation"
                CAMP_SPOT -> "Camp Spot"
                MOTORCYCLE_SHOP -> "Motorcycle Shop"
                TOURIST_ATTRACTION -> "Tourist Attraction"
                SCENIC_SPOT -> "Scenic Spot"
                PIT_STOP -> "Pit Stop"
                OTHER -> "Other"
            }
        }

    companion object {

        /**
         * Does a linear, case-sensitive search over all constants by propertyValue and returns
         * null when nothing matches. For example, "GasStation" gives GAS_STATION, but
         * "GAS_STATION" (the mapImageId form) gives null. values() builds a new array on each
         * call.
         */
        fun parseFromPropertyValue(propertyValue: String): PlaceCategory? {
            return values().find { it.propertyValue == propertyValue }
        }

        /**
         * Maps each of the nine listed API categories to the constant of the same meaning. No
         * branch yields OTHER, so this never returns it. The when has no else branch, so it
         * compiles only while these branches cover every Category value.
         */
        fun parseApiCategory(apiCategory: Category): PlaceCategory {
            return when (apiCategory) {
                Category.Cafe -> CAFE
                Category.Restaurant -> RESTAURANT
                Category.GasStation -> GAS_STATION
                Category.Accommodation -> ACCOMMODATION
                Category.CampSpot -> CAMP_SPOT
                Category.MotorcycleShop -> MOTORCYCLE_SHOP
                Category.TouristAttraction -> TOURIST_ATTRACTION
                Category.ScenicSpot -> SCENIC_SPOT
                Category.PitStop -> PIT_STOP
            }
        }
    }
}
