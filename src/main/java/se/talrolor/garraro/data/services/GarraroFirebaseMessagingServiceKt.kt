/*
 * Notification channel identity and the FCM topic prefix used by the messaging service.
 */
package se.talrolor.garraro.data.services

internal const val CHANNEL_ID = "se.garraro.android_v3.default_channel_id"
internal const val CHANNEL_NAME = "General"
const val TOPICS = "/topics/"
