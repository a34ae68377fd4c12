/*
 * Names the parameter keys that can go with an event, each bound to the string that
 * EventParameters.getBundle uses as the Bundle key.
 */
package se.talrolor.garraro.data.model

enum class EventParameterKey(val keyName: String) {
    id("id"),
    screen("screen"),
    type("type"),
    trigger("trigger"),
    userId("user_id"),
    postId("post_id"),
    likeType("like_type"),
    postContentType("post_content_type"),
    commentText("comment_text"),
    commentUserId("comment_user_id"),
    text("text"),
    numberOfComments("number_of_comments"),
    reportedPostId("reported_post_id"),
    reporterUserId("reporter_user_id"),
    reportType("report_type"),
    vehicleBrandName("vehicle_brand_name"),
    vehicleModelName("vehicle_model_name"),
    vehicleModelYear("vehicle_model_year"),
    vehicleCC("vehicle_cc"),
    vehicleMileageNumber("vehicle_mileage"),
    partBrandName("part_brand"),
    partModelName("part_model_name"),
    partModelYear("part_model_year"),
    partConnectedToVehicle("part_connected_to_vehicle"),
    partNotes("part_notes"),
    loginMethod("login_method"),
    emergencyContactAddMethod("emergency_contact_add_method"),
    routeScenery("route_scenery"),
    funnyRating("route_funny_rating"),
    sceneryRating("route_scenery_rating"),
    conditionyRating("route_road_condition_rating"),
    /**
     * forest through fields are scenery keys. getSceneryValues reaches keys through
     * toEventParameterKey and stores the scenery name as the value.
     */
    forest("forest"),
    city("city"),
    coast("coast"),
    mountain("mountain"),
    /**
     * The strings are not always the constant names: off_road is recorded as offroad, and fields
     * as field.
     */
    off_road("offroad"),
    curvy("curvy"),
    fast("fast"),
    fields("field"),
    totalDistance("route_total_distance"),
    totalDistanceNumber("route_total_distance_number"),
    totalTime("route_total_time"),
    totalTimeNumber("route_total_time_number"),
    averageSpeed("route_average_speed"),
    elevation("route_elevation"),
    picuresAdded("route_pictures_added"),
    isPublic("route_is_public"),
    showStatistics("route_show_statistics"),
    routeUserId("route_user_id"),
    routeId("route_id"),
    routeListType("route_list_type"),
    beenMemberFor("been_member_for"),
    sentWith("sent_with"),
    /**
     * beenPremiumFor has the same keyName as beenMemberFor. If both are in one EventParameters
     * map, getBundle writes both under one key, and only the value written last in HashMap
     * iteration order remains.
     */
    beenPremiumFor("been_member_for"),
    productId("product_id"),
    userEngagement("user_engagement")
}
