/*
 * Lists the analytics events the app can report, each constant holding in key the human-readable
 * event name. trackEvent in MixpanelServiceTrackEvent.kt takes a constant as its receiver. It
 * refreshes super properties, sends key as the Mixpanel event name with the optional properties,
 * and builds an Adjust event from the same key. The section comments group constants by feature
 * only for reading and have no effect on behaviour.
 */
package se.talrolor.garraro.data.Analytics

/**
 * key is the only value that leaves the app. Renaming a constant changes only the code, but
 * changing its key string changes the event name recorded by both analytics services. Nothing
 * enforces unique keys, so a duplicated key would make two constants indistinguishable in reports.
 */
enum class MixpanelEvent(val key: String) {
    // Everywhere in app
    SCREEN_VIEW("Screen View"),
    APP_OPEN("App Open"),
    APP_CLOSED("App Closed"),
    SUPPORT_TICKET_SUBMITTED("Support Ticket Submitted"),
    TERMS_OF_SERVICE("Terms of Service"),
    PRIVACY_POLICY("Privacy Policy"),
    SEND_FEEDBACK_CLICKED("Send Feedback Clicked"),

    // App rating
    APP_RATING_DISPLAYED("App Rating Displayed"),
    APP_RATED("App Rated"),
    APP_REMOVE("App Remove"),


    // Auth screens
    LOGIN("Login"),
    LOGOUT("Logout"),
    SIGN_UP("Sign Up"),

    JOIN_GARRARO("Join Garraro"),

    ONBOARDING_BEGIN("Onboarding Begin"),
    ONBOARDING_COMPLETE("Onboarding Complete"),

    // Premium banner / premium plans
    PREMIUM_SKIP_ONBOARDING("Premium Skip Onboarding"),
    BUY_PREMIUM_BUTTON("Buy Premium Button"),
    MEMBERSHIP_PLAN_BUTTON("Membership Plan Button"),
    /**
     * The onboarding variants of SOS alarm save and skip have their own keys, distinct from
     * SOS_ALARM_SAVE and SOS_ALARM_SKIP further down. Onboarding choices and later choices are
     * therefore counted apart, so use the variant that matches the screen.
     */
    SOS_ALARM_SAVE_ONBOARDING("SOS Alarm Save Onboarding"),
    SOS_ALARM_SKIP_ONBOARDING("SOS Alarm Skip Onboarding"),
    CANCEL_PREMIUM_FEEDBACK("Cancel Premium Feedback"),
    PURCHASE_PREMIUM("Purchase Premium"),
    UNSUBSCRIBE_PREMIUM("Unsubscribe Premium"),
    CANCEL_PLAN("Cancel Plan"),
    CHANGE_PLAN("Change Plan"),
    FREE_TRIAL("Free Trial"),
    SOS_ALARM_SAVE("SOS Alarm Save"),
    SOS_ALARM_SKIP("SOS Alarm Skip"),
    PREMIUM_INFO_OPENED("Premium Info Opened"),

    // Trip planner
    SKIP_WAYPOINT("Skip Waypoint"),
    /**
     * ADD_WAYPOINT here and WAYPOINT_ADDED further down have different keys and are reported as
     * two separate events.
     */
    ADD_WAYPOINT("Add Waypoint"),
    PREVIEW_ON_MAP("Preview On Map"),
    START_TRIP_PLANNER("Start Trip Planner"),
    DESTINATION_MARKER_CLICK("Destination Marker Click"),
    DIRECTION_SEARCH_BAR_CLICK("Direction Search Bar Click"),
    START_RIDE("Start Ride"),
    START_NAVIGATION("Start Navigation"),
    PAUSE_RIDE("Pause Ride"),
    END_RIDE("End Ride"),
    RESUME_RIDE("Resume Ride"),
    TOO_SHORT_RIDE("Too Short Ride"),

    // Safety settings
    ENABLE_SAFETY_TRACKING("Enable Safety Tracking"),
    DISABLE_SAFETY_TRACKING("Disable Safety Tracking"),
    SAFETY_TRACKING_ICON_CLICKED("Safety Tracking Icon Clicked"),

    // Garage
    VEHICLE_ADDED("Vehicle Added"),
    VEHICLE_DELETED("Vehicle Deleted"),
    PART_ADDED("Part Added"),
    PART_DELETED("Part Deleted"),

    // SOS settings
    ADD_EMERGENCY_CONTACT("Add Emergency Contact"),

    // Friends Screen
    SEARCH_FOR_FRIENDS("Search For Friends"),
    FRIEND_REQUEST_SENT("Friend Request Sent"),
    INVITE_FRIENDS("Invite Friends"),

    // Chat
    CHAT_MESSAGE_SENT("Chat Message Sent"),

    // Social Feed
    CLEAR_SEARCH("Clear Search"),
    SAVE_ROUTE("Save Route"),
    DELETE_ROUTE("Delete Route"),
    SAVE_PLANNED_ROUTE("Save Planned Route"),
    FILTER_ROUTES("Filter Routes"),
    LIKE_ROUTE("Like Route"),
    UNLIKE_ROUTE("Unlike Route"),
    ROUTE_DETAIL_OPENED("Route Detail Opened"),
    MARK_ROUTE_AS_FAVORITE("Mark Route As Favorite"),
    UNMARK_ROUTE_AS_FAVORITE("Unmark Route As Favorite"),
    SHARE_ROUTE_BUTTON("Share Route Button"),
    ROUTE_SHARED("Route Shared"),
    GPX_EXPORT("GPX Export"),
    GPX_IMPORT("GPX Import"),
    DEAL_OPENED("Deal Opened"),

    // Crash detection
    CRASH_DETECTION_PHASE_ONE("Crash Detection Phase 1"),
    CRASH_DETECTED("Crash Detected"),
    CRASH_FEEDBACK("Crash Feedback"),

    /**
     * The post, upload and settings constants from here on have no section heading of their own.
     * Headings are plain comments and do not group anything in the enum.
     */
    PUBLISH_POST("Publish Post"),
    DELETE_POST("Delete Post"),
    EDIT_POST("Edit Post"),
    LIKE_POST("Like Post"),
    UNLIKE_POST("Unlike Post"),
    COMMENT_POST("Comment Post"),
    DELETE_COMMENT_POST("Delete Comment Post"),
    POST_YOUTUBE_CLICKED("Post Youtube Clicked"),
    POST_LINK_CLICKED("Post Link Clicked"),
    POST_MEDIA_CLICKED("Post Media Clicked"),
    POST_READ_MORE_CLICKED("Post Read More Clicked"),
    POST_READ_LESS_CLICKED("Post Read Less Clicked"),
    POST_LIKES_OPENED("Post Likes Opened"),
    POST_COMMENTS_OPENED("Post Comments Opened"),
    POST_REPORTED("Post Reported"),

    USER_DATA_DELETED("User Data Deleted"),
    ROUTE_UPLOAD_DELETED("Route Upload Deleted"),
    ROUTE_UPLOAD_RETRY("Route Upload Retry"),

    ROUTE_FILE_SAVED("Route File Saved"),
    ROUTE_FILE_UPLOADED("Route File Uploaded"),
    ROUTE_FILE_DECODED("Route File Decoded"),

    /**
     * Error outcomes such as this one are reported as ordinary events under their own key. Any
     * detail about the failure travels only in the props map passed to trackEvent.
     */
    ERROR_SAVING_ROUTE_INFO_TO_FILE("Error Saving Route Info To File"),

    RIDE_RESTORED_FROM_FILE("Ride Restored From File"),
    UNSAVED_RIDE_ALERT_ANSWERED("Unsaved Ride Alert Answered"),
    ERROR_READING_ROUTE_FILE_FOR_SAVING("Error Reading Route File For Saving"),
    ERROR_CREATING_ROUTE_FILE("Error Creating Route File"),
    MAP_STYLE_CHANGED("Map Style Changed"),
    AVOID_FERRIES_TOGGLED("Avoid Ferries Toggled"),
    AVOID_TOLLS_TOGGLED("Avoid Tolls Toggled"),
    AVOID_UNPAVED_ROADS_TOGGLED("Avoid Unpaved Roads Toggled"),
    SHOW_SPEED_LIMIT_TOGGLED("Show Speed Limit Toggled"),
    SHOW_SPEEDOMETER_TOGGLED("Show Speedometer Toggled"),
    CAMERA_MODE_CHANGED("Camera Mode Changed"),

    CURVY_POPUP_CANCEL_BUTTON("Curvy Popup Cancel Button"),
    CURVY_POPUP_BUY_PREMIUM_BUTTON("Curvy Popup Buy Premium Button"),
    CURVY_POPUP_TRY_IT_OUT_BUTTON("Curvy Popup Try It Out Button"),
    ROUTE_REQUESTED("Route Requested"),
    ROUTE_REQUEST_ERROR("Route Request Error"),
    ROAD_TYPE_SELECTED("Road Type Selected"),
    AUTO_PAUSED("Auto Paused"),
    AUTO_RESUMED("Auto Resumed"),
    SHARED_PLANNED_ROUTE_SAVED("Shared Planned Route Saved"),
    SHARED_PLANNED_ROUTE_OPENED("Shared Planned Route Opened"),
    /**
     * SHARE_PLANNED_ROUTE and PLANNED_ROUTE_SHARED below carry different keys, so they count as
     * separate events.
     */
    SHARE_PLANNED_ROUTE("Share Planned Route"),
    PLAN_ROUTE_BUTTON_CLICKED("Plan Route Button Clicked"),

    ROUND_TRIP_BUTTON_CLICKED("Round Trip Button Clicked"),
    ROUND_TRIP_EDITED("Round Trip Edited"),
    ROUND_TRIP_REQUEST_ERROR("Round Trip Request Error"),
    ROUND_TRIP_REQUESTED("Round Trip Requested"),

    HAZARD_WARNINGS_TOGGLED("Hazard Warnings Toggled"),
    REPORT_HAZARD("Report Hazard"),
    DEFINE_HAZARD("Define Hazard"),
    HAZARD_STILL_THERE("Hazard Still There"),
    HAZARD_NOT_THERE("Hazard Not There"),
    PASSED_HAZARD_WARNING("Passed Hazard Warning"),

    NEW_SUBSCRIPTION_PURCHASED("New Subscription Purchased"),
    NEW_SUBSCRIPTION_PURCHASED_ERROR("New Subscription Purchased Error"),
    SUBSCRIPTION_CANCELLED_FEEDBACK("Subscription Cancelled Feedback"),
    SALE_POPUP_DISPLAYED("Sale Popup Displayed"),
    /**
     * The not-displayed outcome is tracked under its own key rather than as a property on
     * SALE_POPUP_DISPLAYED.
     */
    SALE_POPUP_NOT_DISPLAYED("Sale Popup Not Displayed"),

    FRIEND_REQUEST_BLOCKED("Friend Request Blocked"),

    EXPERIMENT_STARTED("Experiment Started"),
    SEGMENT_SELECTED("Segment Selected"),
    PLANNED_ROUTE_SHARED("Planned Route Shared"),
    TRACKED_ROUTE_SHARED("Tracked Route Shared"),
    TRACKED_ROUTE_IMAGE_SHARED("Tracked Route Image Shared"),
    PLACE_SELECTED("Place Selected"),
    PLACE_ADD_SUGGESTED("Place Add Suggested"),
    PLACE_EDIT_SUGGESTED("Place Edit Suggested"),
    PLACE_ADD_CANCELLED("Place Add Cancelled"),
    PLACE_EDIT_CANCELLED("Place Edit Cancelled"),
    PLACE_REMOVAL_SUGGESTED("Place Removal Suggested"),
    WAYPOINT_ADDED("Waypoint Added"),
    START_LOCATION_EDIT_TAPPED("Start Location Edit Tapped"),
    STOP_EDIT_TAPPED("Stop Edit Tapped"),
    DESTINATION_EDIT_TAPPED("Destination Edit Tapped"),
    INFO_POPUP_DISPLAYED("Info Popup Displayed"),
    INFO_POPUP_DISMISSED("Info Popup Dismissed"),
    ONBOARDING_QUESTIONNAIRE("Onboarding Questionnaire"),
    NOTIFICATION_CHOICE_ONBOARDING("Notification Choice Onboarding"),

    EXPLORER_MODE_TOGGLED("Explorer Mode Toggled"),
    /**
     * This is the last constant and has no trailing comma, so appending a constant needs a comma
     * here. Adding members to the enum body would also need a semicolon after the final constant.
     */
    CRASH_DETECTION_TOGGLED("Crash Detection Toggled")
}
