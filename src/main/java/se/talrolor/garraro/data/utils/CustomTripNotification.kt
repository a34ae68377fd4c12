/*
 * Gives the Mapbox trip session one prebuilt ongoing notification and records the next maneuver's
 * text in TrackingService.upcomingManeuver. setupNotification must run before the SDK calls
 * getNotification, because the lateinit notification is only assigned there and reading it earlier
 * throws. Starting or stopping a trip session clears the shared maneuver text. updateNotification
 * only copies banner text into that field and never rebuilds the notification.
 */
package se.talrolor.garraro.data.utils

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.mapbox.navigation.base.trip.model.TripNotificationState
import com.mapbox.navigation.base.trip.notification.TripNotification
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.ui.main.MainActivity

object CustomTripNotification : TripNotification {
  private lateinit var currentNotification: Notification

  fun setupNotification(activity: Activity) {
    if (SDK_INT
          >= Build.VERSION_CODES.O) {
      val notificationChannel =
        NotificationChannel(
          "Current Tracking", "Current Tracking",
          NotificationManager.IMPORTANCE_HIGH
        )
      // Clearing the sound keeps this high-importance channel silent, and setOnlyAlertOnce below
      // keeps reposts from alerting again.
      notificationChannel.setSound(null, null)
      val notificationManager = NotificationManagerCompat.from(activity)
      notificationManager.createNotificationChannel(notificationChannel)
    }
    val notificationBuilder = NotificationCompat.Builder(activity, "Current Tracking")
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setOnlyAlertOnce(true)
      .setAutoCancel(false)
      .setOngoing(true)
      .setCategory(Notification.CATEGORY_SERVICE)
      .setColor(activity.getColor(R.color.colorPrimary))
      .setSmallIcon(R.drawable.ic_notification)
      .setContentIntent(activity.getShowNavigationPendingIntent())
    if (SDK_INT >= Build.VERSION_CODES.O) {
      notificationBuilder.setChannelId("Current Tracking")
    }
    currentNotification = notificationBuilder.build()
  }

  override fun getNotification(): Notification {
    return currentNotification
  }

  override fun getNotificationId(): Int {
    // The same id is returned on every call, so the session's notification is always identified by
    // 999.
    return 999
  }

  override fun onTripSessionStarted() {
    TrackingService.upcomingManeuver = null
  }

  override fun onTripSessionStopped() {
    TrackingService.upcomingManeuver = null
  }

  override fun updateNotification(state: TripNotificationState) {
    when (state) {
      is TripNotificationState.TripNotificationData -> {
        // Only data states that carry banner instructions change the maneuver, so a null banner
        // keeps the previous text.
        state.bannerInstructions?.let {
          TrackingService.upcomingManeuver = it.primary().text()
        }
      }
      else -> return
    }
  }

  /**
   * Tapping the notification opens the main activity with the navigation UI shown.
   */
  private fun Activity.getShowNavigationPendingIntent(): PendingIntent {
    // FLAG_UPDATE_CURRENT refreshes a matching pending intent with request code 0, and
    // FLAG_IMMUTABLE stops receivers from altering it.
    return Intent(this, MainActivity::class.java).apply {
      action = "SHOW_NAVIGATION_UI"
    }.let { intent ->
      PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
  }
}
