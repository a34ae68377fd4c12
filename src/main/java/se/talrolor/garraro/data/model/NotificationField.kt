/*
 * Pairs each notification property with the string key exposed as rawValue.
 */
package se.talrolor.garraro.data.model

enum class NotificationField(val rawValue: String) {
    USER_ID("userId"),
    NOTIFICATION_TYPE("notificationType"),
    NOTIFICATION_ID("notificationId"),
    ACTIVITY_ID("activityId"),
    EXTRA_ID("extraId")
}
