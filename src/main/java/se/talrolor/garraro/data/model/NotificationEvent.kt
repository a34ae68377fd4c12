/*
 * Carries a notification's title, body, NotificationType and related ids, each nullable and null
 * by default.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.managers.NotificationType

data class NotificationEvent(
    var title: String? = null,
    var body: String? = null,
    var userId: String? = null,
    var notificationType: NotificationType? = null,
    var notificationId: String? = null,
    var activityId: String? = null,
    var extraId: String? = null
)
