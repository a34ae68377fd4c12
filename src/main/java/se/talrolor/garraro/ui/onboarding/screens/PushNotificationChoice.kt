/*
 * Lists push-notification choice outcomes, each with a fixed mixpanelValue text label.
 */
package se.talrolor.garraro.ui.onboarding.screens

enum class PushNotificationChoice(val mixpanelValue: String) {
    ACCEPTED("Accepted"),
    DECLINED("Declined"),
    UNKNOWN("Unknown")
}
