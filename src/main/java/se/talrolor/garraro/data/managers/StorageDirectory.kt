/*
 * Maps each media or data category to a fixed folder name in dirName. Changing a name changes
 * which folder that category uses.
 */
package se.talrolor.garraro.data.managers

enum class StorageDirectory(val dirName: String) {
    PROFILE("v3_profile_images"),
    VEHICLE("v3_vehicle_images"),
    PART("v3_part_images"),
    MAP_IMAGES("v3_map_images"),
    ROUTE_IMAGES("v3_route_images"),
    DATALOGS("v3_datalogs"),
    SOCIAL_FEED("v3_social_feed"),
    SOCIAL_FEED_COMMENT("v3_social_feed_comment_media"),
    ROUTE_TRACKING("v3_route_tracking_3"),
    CHAT_MEDIA("v3_chat_media"),
    SUBSCRIPTION_SALES("v4_subscription_sales")
}
