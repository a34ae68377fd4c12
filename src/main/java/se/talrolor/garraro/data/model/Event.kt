/*
 * Lists the user actions the app can record, each as a constant bound to the string it is recorded
 * under in eventName. Code refers to the constants, while the string is the only text the enum
 * carries, so the two names can differ.
 */
package se.talrolor.garraro.data.model

/**
 * Only eventName holds the string form. The constant's own name is not part of it, so renaming a
 * constant keeps the string, while editing a string changes what is recorded.
 */
enum class Event(val eventName: String) {
    appOpen("app_open"),
    share("share"),
    login("login"),
    signUp("sign_up"),
    /**
     * The string does not follow the constant name here: onboardingBegin maps to tutorial_begin,
     * just as onboardingComplete further down maps to tutorial_complete.
     */
    onboardingBegin("tutorial_begin"),
    onboardingUserSettingsNext("onboarding_user_settings_next"),
    onboardingVehicleSettingsNext("onboarding_vehicle_settings_next"),
    onboardingVehicleSettingsSkip("onboarding_vehicle_settings_skip"),
    onboardingCraschDetectionNext("onboarding_crasch_detection_next"),
    onboardingPhonePlacementNext("onboarding_phone_placement_next"),
    onboardingSafetyContactsAddClicked("onboarding_safety_contacts_add_clicked"),
    onboardingSafetyContactsSkip("onboarding_safety_contacts_skip"),
    onboardingSafetyContactsNext("onboarding_safety_contacts_next"),
    onboardingPremiumSkip("onboarding_premium_skip"),
    /**
     * Has its own string apart from onboardingPremiumSkip, so the two premium skip entries stay
     * separate values.
     */
    onboardingPremiumSkipButton("onboarding_premium_skip_button"),
    onboardingPremiumBuyButtonClicked("onboarding_premium_buy_button_clicked"),
    onboardingAndroidNext("onboarding_android_next"),
    onboardingAndroidReadMore("onboarding_android_read_more"),
    onboardingComplete("tutorial_complete"),
    deals("deals"),
    vehicleAdded("vehicle_added"),
    vehicleEdited("vehicle_edited"),
    vehicleRemoved("vehicle_removed"),
    vehicleImageAdded("vehicle_image_added"),
    partAdded("part_added"),
    partEdited("part_edited"),
    partRemoved("part_removed"),
    partImageAdded("part_image_added"),
    emergencyContactAdded("emergency_contact_added"),
    emergencyContactEdited("emergency_contact_edited"),
    emergencyContactRemoved("emergency_contact_removed"),
    emergencyContactEditClicked("emergency_contact_edit_btn_clicked"),
    emergencyContactAddClicked("emergency_contact_add_button_clicked"),
    emergencyNumberNotValid("emergency_contact_save_number_not_valid"),
    emergencyContactFindFriendsBtn("emergency_contact_find_friends_btn"),
    /**
     * editCompletedRoute is recorded as route_edited, not under a name built from the constant.
     */
    editCompletedRoute("route_edited"),
    commentAdded("route_comment_added"),
    commentRemoved("route_comment_removed"),
    routeLikeAdded("route_like_added"),
    routeLikedRemoved("route_liked_removed"),
    routeCardOpen("route_card_open"),
    routeMarkedAsFavorite("route_marked_as_favorite"),
    routeUnMarkedAsFavorite("route_unmarked_as_favorite"),
    routeShareBtnClicked("route_share_btn_clicked"),
    shareRouteSent("share_route_sent"),
    /**
     * The GPX entries keep upper-case GPX inside their strings, unlike the lower-case snake_case
     * used by most entries.
     */
    routeGPXexportClicked("route_GPX_export_clicked"),
    routeGPXSent("route_GPX_sent"),
    savePlannedRoute("save_planned_route"),
    driveThisPlannedRouteClicked("drive_this_planned_route_clicked"),
    startRouteClicked("start_route_clicked"),
    pauseRouteClicked("pause_route_clicked"),
    resumeAfterPausedRouteClicked("resume_after_paused_route_clicked"),
    endRouteClicked("end_route_clicked"),
    /**
     * firstRouteSaved is recorded as first_ride_saved, a string separate from the route_saved used
     * by saveCompletedRoute.
     */
    firstRouteSaved("first_ride_saved"),
    saveCompletedRoute("route_saved"),
    deleteRoute("route_deleted"),
    routeDeletedDirectlyAfterCompleted("route_deleted_directly_after_completed"),
    turnByTurnStarted("turn_by_turn_started"),
    startRideWithSafetyTracking("start_ride_with_safety_tracking"),
    pauseRideWithSafetyTracking("pause_ride_with_safety_tracking"),
    endRideWithSafetyTracking("end_ride_with_safety_tracking"),
    enableSafetyTrackingWhileRiding("enable_safety_tracking_while_riding"),
    disableSafetyTrackingWhileRiding("disable_safety_tracking_while_riding"),
    safetyTrackingIconClicked("safety_tracking_icon_clicked"),
    safetyTrackingEnabledClicked("safety_tracking_enabled_clicked"),
    safetyTrackingDisabledClicked("safety_tracking_disabled_clicked"),
    safetyTrackingUserSwitchToggleOn("safety_tracking_user_switch_toggle_on"),
    safetyTrackingUserSwitchToggleOff("safety_tracking_user_switch_toggle_off"),
    viewSafetyTrackingClicked("view_safety_tracking_clicked"),
    safetyTrackingToggleButtonClicked("safety_tracking_toggle_button_clicked"),
    premiumViewOpened("premium_view_opened"),
    purchaseRestored("purchase_restored"),
    premiumPurchased("premium_purchased"),
    premiumCanceled("premium_canceled"),
    premiumTransactionFailed("premium_transaction_failed"),
    /**
     * premiumChoose and premiumLaunch carry strings unrelated to their names:
     * choose_membership_button_clicked and premium_news_alert_displayed.
     */
    premiumChoose("choose_membership_button_clicked"),
    premiumOneMonth("one_month_membership_clicked"),
    premiumSixMonths("six_months_membership_clicked"),
    premiumTwelveMonths("twelve_months_membership_clicked"),
    /**
     * Uses the same string, product_id, as EventParameterKey.productId, but the two are separate
     * enum types, so the shared string does not link them in code.
     */
    productId("product_id"),
    premiumLaunch("premium_news_alert_displayed"),
    friendInviteSent("friend_invite_sent"),
    rateAppInAppOpened("rate_app_in_app_opened"),
    rateAppThroughAppStoreOpened("rate_app_through_app_store_opened"),
    feedbackOpenedButNotSent("feedback_opened_but_not_sent"),
    feedbackSent("feedback_sent"),
    helpAndFAQOpened("help_and_FAQ_opened"),
    conditionsForTheServiceOpened("conditions_for_the_service_opened"),
    driverStatisticsReseted("driver_statistics_reseted"),
    userDataDeleted("user_data_deleted"),
    getGPXUrlButtonClicked("get_GPX_url_button_clicked"),
    getGPXUrlRecieved("get_GPX_url_recieved"),
    messageSent("message_sent"),
    friendRequestSent("friend_request_sent"),
    friendRequestDecline("friend_request_declined"),
    friendRequestAccepted("friend_request_accepted"),
    friendRequestCanceled("friend_request_canceled"),
    friendRemoved("friend_removed"),
    simulateCrashBtnClicked("simulate_crash_btn_clicked"),
    /**
     * The three crash entries each have their own string, so each stage is a separate value.
     */
    crashDetectedPhaseOne("crash_detected_phase_one"),
    crashDetected("crash_detected"),
    crashDetectedUserEngagement("crash_detected_user_engagement"),
    noSensorsAlertDisplayed("no_sensors_alert_displayed"),
    socialFeedRefreshed("social_feed_refreshed"),
    postCommentsClicked("post_comments_clicked"),
    postCommentSent("post_comment_sent"),
    /**
     * postCommentDeleted is recorded with the plural post_comments_deleted, and postLikedClicked
     * as post_like_clicked, so a search by string must use these forms.
     */
    postCommentDeleted("post_comments_deleted"),
    postLikedClicked("post_like_clicked"),
    postContentClicked("post_content_clicked"),
    postReportSent("post_report_sent"),
    postDeleted("post_deleted"),
    postEdited("post_edited"),
    postCreated("post_created"),
    activityClicked("activity_clicked"),
    /**
     * The three road-type icon entries differ only in the prefix of their string.
     */
    fastRoadTypeIconClicked("fast_road_type_icon_clicked"),
    avoidHighwayRoadTypeIconClicked("avoid_highway_road_type_icon_clicked"),
    twistyRoadTypeIconClicked("twisty_road_type_icon_clicked")
}
