/*
 * Names the user-profile properties the app can set for analytics, each constant holding in key
 * the exact property name string. The three keys starting with a dollar sign use Mixpanel's
 * reserved profile property names for first name, last name and email; the rest are custom names.
 * The backslash only stops Kotlin from reading the dollar sign as a string template.
 */
package se.talrolor.garraro.data.Analytics

enum class MixpanelProfileProperty(val key: String) {
    FIRST_NAME("\$first_name"),
    LAST_NAME("\$last_name"),
    EMAIL("\$email"),
    CREATED("Created"),

    // Location
    COUNTRY("Garraro Country"),
    REGION("Garraro Region"),
    CITY("Garraro City"),
    DEVICE("Garraro Device"),

    LAST_OPEN("Last Open"),

    // App Open count
    NR_OF_APP_OPEN("# of App Open"),

    REGISTRATION_METHOD("Registration Method"),

    // User Plan tracking
    PLAN("Plan"),
    PREMIUM_DISCOUNT("Premium Discount"),
    PLAN_TYPE("Plan Type"),

    // Profile update
    COMPLETE_PROFILE("Complete Profile"),
    FIRST_SAVED_ROUTE("First Saved Route"),
    NR_OF_SAVED_ROUTES("# of Saved Routes"),
    NR_OF_SAVED_PLANNED_ROUTES("# of Saved Planned Routes"),
    TOTAL_DISTANCE("Total Distance"),
    NR_OF_UPLOADED_ROUTE_PICTURES("# of Uploaded Route Pictures"),
    NR_OF_RIDES_ENDED("# of Rides Ended"),
    NR_OF_EMERGENCY_CONTACTS("# of Emergency Contacts"),
    NR_OF_SAFETY_FRIENDS("# of Safety Friends"),
    NR_OF_FRIENDS("# of Friends"),
    NR_OF_FRIEND_REQUESTS_SENT("# of Friend Requests sent"),
    PRIVATE_PROFILE("Private Profile"),
    NR_OF_VEHICLES("# of Vehicles"),
    NR_OF_VEHICLES_WITH_PICTURES("# of Vehicles With Pictures"),
    VEHICLE_BRANDS("Vehicle Brands"),
    VEHICLE_MODELS("Vehicle Models"),
    VEHICLE_CATEGORIES("Vehicle Categories"),
    NR_OF_PARTS("# of Parts"),
    NR_OF_ROUTE_LIKES_GIVEN("# of Route Likes Given"),
    /**
     * The constant name says commented routes while its key says route comments given. The key is
     * what gets recorded, so match it when reading reports.
     */
    NR_OF_COMMENTED_ROUTES_GIVEN("# of Route Comments Given"),
    NR_OF_ROUTE_LIKES_RECEIVED("# of Route Likes Received"),
    NR_OF_ROUTE_COMMENTS_RECEIVED("# of Route Comments Received"),

    PROFILE_PICTURE("Profile Picture"),

    // GPX
    NR_OF_GPX_IMPORTS("# of GPX Imports"),
    NR_OF_GPX_EXPORTS("# of GPX Exports"),
    NR_OF_ROUTES_SHARED("# of Routes Shared"),
    PHONE_NUMBER("Phone Number"),
    SOS_ALARM_ACTIVE("SOS Alarm Active"),
    NR_OF_SOCIAL_POSTS("# of Social Posts"),
    NR_OF_SOCIAL_POST_LIKES_GIVEN("# of Social Post Likes Given"),
    NR_OF_SOCIAL_POST_COMMENTS_GIVEN("# of Social Post Comments Given"),
    TOTAL_SOCIAL_POST_LIKES_RECEIVED("Total Social Post Likes Received"),
    TOTAL_SOCIAL_POST_COMMENTS_RECEIVED("Total Social Post Comments Received"),
    AUTO_PAUSED_ENABLED("Auto Paused Enabled"),
    NR_OF_PLANNED_ROUTES_SHARED("# of Planned Routes Shared"),
    USER_ID("Garraro User ID"),
    COUNTRY_DEVICE_ID("Country Device ID"),
    LANGUAGE_DEVICE_ID("Language Device ID"),

    SUBSCRIPTION_ENTRY_POINT("Subscription Entry Point"),
    SUBSCRIPTION_CANCEL_FEEDBACK("Subscription Cancel Feedback"),

    /**
     * HOME_COUNTRY, HOME_REGION and HOME_CITY use keys distinct from the prefixed COUNTRY, REGION
     * and CITY keys above, so the two location sets are stored as separate profile properties.
     */
    HOME_COUNTRY("Home Country"),
    HOME_REGION("Home Region"),
    HOME_CITY("Home City"),

    /**
     * This constant has no trailing comma, so appending a constant needs one added here.
     */
    EXPLORER_MODE_ENABLED("Explorer Mode Enabled")

}
