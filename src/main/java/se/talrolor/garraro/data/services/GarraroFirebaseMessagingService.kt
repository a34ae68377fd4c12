/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications that open MainActivity.
 * onMessageReceived keeps only messages whose sender topic, with the TOPICS prefix removed, equals
 * the signed-in user's uid. It copies the notification title and body plus the data payload fields
 * into a NotificationEvent and builds a PendingIntent carrying those fields as extras. It passes
 * both to makeNotification, which picks the text layout by notification type, makes sure the
 * channel exists and posts the notification. New tokens are only logged.
 */
package se.talrolor.garraro.data.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import java.util.Random
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.NotificationType
import se.talrolor.garraro.data.model.NotificationEvent
import se.talrolor.garraro.data.model.NotificationField.ACTIVITY_ID
import se.talrolor.garraro.data.model.NotificationField.EXTRA_ID
import se.talrolor.garraro.data.model.NotificationField.NOTIFICATION_ID
import se.talrolor.garraro.data.model.NotificationField.NOTIFICATION_TYPE
import se.talrolor.garraro.data.model.NotificationField.USER_ID
import se.talrolor.garraro.ui.main.MainActivity

class GarraroFirebaseMessagingService : FirebaseMessagingService() {

    companion object {

        private const val TAG = "GarraroMessagingService"

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Whole seconds since the epoch, reduced modulo Int.MAX_VALUE so the value fits an Int;
        // for example 5,432 ms gives 5. Two messages arriving within the same second get the same
        // ID, so the later notification replaces the earlier one.
        val notificationID = (Date().time / 1000L % Int.MAX_VALUE).toInt()

        // For a topic message the sender reads "/topics/" followed by the topic, so removing the
        // prefix leaves the topic name; a sender without that prefix is left as is.
        val topic = remoteMessage.from?.removePrefix(TOPICS)

        // Only show messages sent to the signed-in user's own topic
        AuthManager.currentUser?.run {
            if (topic == uid) {
                val notificationEvent = NotificationEvent().apply {
                    remoteMessage.notification?.let {
                        title = it.title
                        body = it.body
                    }
                    remoteMessage.data.run {
                        notificationId = this[NOTIFICATION_ID.rawValue]
                        // A missing type is passed on as an empty string; what enumFrom returns
                        // for it is decided there.
                        notificationType = NotificationType.enumFrom(this[NOTIFICATION_TYPE.rawValue] ?: "")
                        userId = this[USER_ID.rawValue]
                        activityId = this[ACTIVITY_ID.rawValue]
                        extraId = this[EXTRA_ID.rawValue]
                    }
                }

                makeNotification(
                        notificationEvent = notificationEvent,
                        pendingIntent = getPendingIntent(notificationEvent),
                        notificationID = notificationID,
                        notificationManager = notificationManager
                )
            }
        }
    }

    /**
     * A random request code on each call keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
     * does not overwrite the extras held by an earlier notification's intent. FLAG_IMMUTABLE keeps
     * those extras fixed once created.
     */
    private fun getPendingIntent(notificationEvent: NotificationEvent): PendingIntent {
        val generator = Random()
        val requestID: Int = generator.nextInt()
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra(NOTIFICATION_ID.rawValue, notificationEvent.notificationId)
            putExtra(EXTRA_ID.rawValue, notificationEvent.extraId)
            putExtra(NOTIFICATION_TYPE.rawValue, notificationEvent.notificationType?.type)
            putExtra(ACTIVITY_ID.rawValue, notificationEvent.activityId)
            putExtra(USER_ID.rawValue, notificationEvent.userId)
        }
        return PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
    }

    private fun makeNotification(notificationEvent: NotificationEvent, pendingIntent: PendingIntent, notificationID: Int, notificationManager: NotificationManager) {
        val defaultSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setContentIntent(pendingIntent)

        // Chat messages show both title and body. Every other type, including a null type, shows
        // only the body, expanded with BigTextStyle so that long text is not cut off.
        if (notificationEvent.notificationType == NotificationType.CHAT_MESSAGE) {
            notificationBuilder.setContentTitle(notificationEvent.title)
                .setContentText(notificationEvent.body)
        } else {
            notificationBuilder.setContentText(notificationEvent.body)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(notificationEvent.body)
                )
        }

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every message. Creating a channel whose ID already exists does not
            // reset its importance, so repeated calls keep the channel's existing behaviour.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(notificationID, notificationBuilder.build())
    }
}
