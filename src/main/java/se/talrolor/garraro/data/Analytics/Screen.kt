/*
 * Names each app screen as an enum constant paired with a fixed readable label in value. Each
 * label is written out by hand rather than derived from the constant name, so names and labels
 * follow no single rule. For example, NEW_FEATURE_SCREEN carries "New Feature Pop Up Screen" and
 * PREMIUM_CANCEL_SCREEN carries "Premium Cancel Screen". Code that needs the label must read
 * value. To get a constant back from a label, code must search the entries, because valueOf
 * matches only constant names.
 */
package se.talrolor.garraro.data.Analytics

/**
 * Declaration order sets each constant's ordinal and the order of entries, so inserting a constant
 * mid-list shifts the ordinal of every later one, and anything keyed by ordinal would then point
 * at a different screen.
 */
enum class Screen (val value: String) {
    /**
     * Editing a label changes the string exposed for that screen, while the constant and every
     * reference to it stay the same.
     */
    DEALS("Deals Screen"),
    SOCIAL_FEED("Social Feed Screen"),
    REPORT_POST("Report Post Screen"),
    POST_LIKES("Post Likes Screen"),
    POST_COMMENTS("Post Comments Screen"),
    ACTIVITY_FEED("Activity Feed Screen"),
    CREATE_POST("Create Post Screen"),
    EDIT_POST("Edit Post Screen"),
    POST_DETAILS("PostDetailsScreen"),
    POST_DETAILS_MEDIA_GALLERY("Post Details Media Gallery Screen"),
    ROUTES("Routes Screen"),
    FILTER_ROUTES("Filter Routes Screen"),
    MAIN_MAP("Main Map Screen"),
    TRIP_PLANNER_WAYPOINTS("Trip Planner Waypoints Screen"),
    TRIP_PLANNER_SEARCH_WAYPOINT("Trip Planner Search Waypoint Screen"),
    ADD_FAVORITE_DESTINATION("Add Favorite Destination Screen"),
    EDIT_FAVORITE_DESTINATION("Edit Favorite Destination Screen"),
    MAP_PERMISSIONS("Map Permissions Screen"),
    MAP_SETTINGS("Map Settings Screen"),
    FRIENDS("Friends Screen"),
    SEARCH_FRIENDS("Search Friends Screen"),
    CURRENT_USER_PROFILE("Current User Profile Screen"),
    ADD_VEHICLE("Add Vehicle Screen"),
    EDIT_VEHICLE("Edit Vehicle Screen"),
    ADD_PART("Add Part Screen"),
    EDIT_PART("Edit Part Screen"),
    ROUTE_DETAILS("Route Details Screen"),
    ROUTE_DETAILS_MAP("Route Details Map Screen"),
    ROUTE_DETAILS_COMMENTS("Route Details Comments Screen"),
    ROUTE_DETAILS_LIKES("Route Details Likes Screen"),
    ROUTE_DETAILS_PHOTOS_GALLERY("Route Details Photos Gallery Screen"),
    SHARE_ROUTE("Share Route Screen"),
    EDIT_ROUTE("Edit Route Screen"),
    SAVE_ROUTE("Save Route Screen"),
    PLANNED_ROUTE_DETAILS("Planned Route Details Screen"),
    PLANNED_ROUTE_DETAILS_MAP("Planned Route Details Map Screen"),
    EDIT_PLANNED_ROUTE("Edit Planned Route Screen"),
    EDIT_PLANNED_ROUTE_WAYPOINT_LIST("Edit Planned Route Waypoint List Screen"),
    EDIT_PLANNED_ROUTE_WAYPOINT_MAP("Edit Planned Route Waypoint Map Screen"),
    SAVE_PLANNED_ROUTE("Save Planned Route Screen"),
    TOGGLE_SAFETY_TRACKING("Toggle Safety Tracking Screen"),
    FOLLOW_SAFETY_TRACKING("Follow Safety Tracking Screen"),
    PROFILE("Profile Screen"),
    CHAT("Chat Screen"),
    SETTINGS("Settings Screen"),
    EDIT_PROFILE("Edit Profile Screen"),
    VEHICLES("Vehicles Screen"),
    PARTS("Parts Screen"),
    SIMULATE_CRASH("Simulate Crash Screen"),
    EMERGENCY_CONTACTS("Emergency Contacts Screen"),
    ADD_EMERGENCY_CONTACT("Add Emergency Contact Screen"),
    EDIT_EMERGENCY_CONTACT("Edit Emergency Contact Screen"),
    PREMIUM_INFO("Premium Info Screen"),
    PREMIUM_POPUP("Premium Popup Screen"),
    PREMIUM_LIMITED_OFFER_SCREEN("Premium Limited Offer Screen"),
    /**
     * SOS_ALARM and ONBOARDING_SOS_ALARM are separate constants with separate labels, so the two
     * can be told apart by value alone.
     */
    SOS_ALARM("Sos Alarm Screen"),
    PREMIUM_CANCEL_SCREEN("Premium Cancel Screen"),
    SUBSCRIPTION_SALE_SCREEN("Subscription Sale Screen"),
    LOGIN("Login Screen"),
    ONBOARDING_PREMIUM_INFO("Onboarding Premium Info Screen"),
    ONBOARDING_SOS_ALARM("Onboarding SOS Alarm Screen"),
    /**
     * The crash alarm and its cancel, SOS-sent, abort and contact steps are five distinct
     * constants, each with its own label.
     */
    CRASH_ALARM("Crash Alarm Screen"),
    CRASH_ALARM_CANCEL("Crash Alarm Cancel Screen"),
    CRASH_ALARM_SOS_SENT("Crash Alarm SOS Sent Screen"),
    CRASH_ALARM_ABORT("Crash Alarm Abort Screen"),
    CRASH_ALARM_CONTACT("Crash Alarm Contact Screen"),
    NEW_FEATURE_SCREEN("New Feature Pop Up Screen"),
    CURVY_NEW_FEATURE_SCREEN("Curvy New Feature Pop Up Screen"),
    ROUND_TRIP_GENERATOR("Round Trip Generator Screen"),
    DEFINE_HAZARD_TYPE_SCREEN("Define Hazard Type Screen"),
    SET_HAZARD_LOCATION_SCREEN("Set Hazard Location Screen"),
    TOGGLE_HAZARD_TYPES("Toggle Hazard Types Screen"),
    REPORT("Report Screen"),
    SUGGEST_EDIT_PLACE("Suggest Edit Place Screen"),
    SUGGEST_ADD_PLACE("Suggest Add Place Screen"),
    SUGGEST_DELETE_PLACE("Suggest Delete Place Screen"),
    PLACE_EDIT_LOCATION("Place Edit Location Screen"),
    PLACE_EDIT_CATEGORY("Place Edit Category Screen"),
    PLACE_EDIT_CUSTOM_CATEGORY("Place Edit Custom Category Screen"),

    DYNAMIC_INFORMATION_POP_UP_SCREEN("Dynamic Information Pop Up Screen"),

    /**
     * These onboarding constants sit together, but their order here only fixes ordinals and entry
     * order and does not by itself define any flow.
     */
    ONBOARDING_VALUE_PROPOSITION_SEQUENCE("Onboarding Value Proposition Sequence Screen"),
    ONBOARDING_OVERVIEW_OUTCOMES("Onboarding Overview Outcomes Screen"),
    ONBOARDING_RIDER_PROFILE("Onboarding Rider Profile Screen"),
    ONBOARDING_QUESTIONNAIRE("Onboarding Questionnaire Screen"),
    ONBOARDING_USER_NAME("Onboarding User Name Screen"),
    ONBOARDING_USER_LOCATION("Onboarding User Location Screen"),
    ONBOARDING_NOTIFICATION("Onboarding Notification Screen"),
    ONBOARDING_INVITE_FRIENDS("Onboarding Invite Friends Screen"),
    ONBOARDING_ROUTE_DISCOVERY("Onboarding Route Discovery Screen"),
    ONBOARDING_CRASH_DETECTION("Onboarding Crash Detection Screen"),
    ONBOARDING_COMMUNITY("Onboarding Community Screen"),
    ONBOARDING_SEGMENT_PLACES("Onboarding Segment Places Screen"),
    ONBOARDING_TRACKING_STATS("Onboarding Tracking Stats Screen"),
    /**
     * The trailing comma after the last entry is allowed because the enum body declares nothing
     * after its entries.
     */
    ONBOARDING_HAZARDS("Onboarding Hazards Screen"),
}
