/*
 * Lists fixed parameter values to pair with EventParameterKey entries, each bound to its string
 * form in valueName.
 */
package se.talrolor.garraro.data.model

enum class EventParameterValue(val valueName: String) {
    ride_started("ride_started"),
    ride_started_with_safety_tracking("ride_started_with_safety_tracking"),
    route_saved("route_saved"),
    route_commented("route_commented"),
    route_liked("route_liked"),
    friend_request_answered("friend_request_answered"),
    friend_request_received("friend_request_received"),
    added_as_safety_tracking_viewer("added_as_safety_tracking_viewer"),
    added_route_to_fav_on_web("added_route_to_fav_on_web"),
    social_post_uploaded("social_post_uploaded"),
    social_post_comment("social_post_comment"),
    social_post_liked("social_post_liked"),
    like("like"),
    unlike("unlike"),
    link("link"),
    youtube("youtube"),
    image("image"),
    text("text"),
    unknown("unknown"),
    commentIcon("comment_icon"),
    commentText("comment_text"),
    facebook("facebook"),
    google("google"),
    email("email"),
    textField("text_field"),
    /**
     * textField and phoneBook match the literal strings that getEmergencyAddMethod returns. That
     * function writes them directly rather than through this enum, so changing one side alone
     * makes them differ.
     */
    phoneBook("phone_book"),
    mail("mail"),
    sms("sms"),
    facebookMessenger("facebook_messenger"),
    whatsApp("whats_app"),
    twitter("twitter"),
    firstHour("first_hour"),
    firstDay("first_day"),
    firstWeek("first_week"),
    firstTwoWeeks("first_two_weeks"),
    firstMonth("first_month"),
    /**
     * firstSixMonths is recorded in the singular, as first_six_month.
     */
    firstSixMonths("first_six_month"),
    firstYear("first_year"),
    afterOneYear("after_one_year"),
    pressedFiveTimes("pressed_5_times"),
    timeRunningOut("time_running_out"),
    abort("abort"),
    settings("settings"),
    /**
     * routeList, copyURL and sentToMail keep camel case in their strings, unlike the snake_case
     * used by most entries here.
     */
    routeList("routeList"),
    copyURL("copyURL"),
    sentToMail("sentToMail"),
    /**
     * The three sensor values separate a missing gyroscope, a missing accelerometer and both
     * missing.
     */
    noGyroscope("no_gyroscope"),
    noAccelerometer("no_accelerometer"),
    noGyroscopeAndAccelerometer("no_gyroscope_and_accelerometer")
}
