/*
 * Posts a free-trial reminder notification in the background, but only while the stored free-trial
 * flag is set. WorkManager builds the worker through Hilt assisted injection: it supplies the
 * context and parameters, and SharedPrefManager comes from the graph. Each run reads the flag,
 * builds a high-importance notification with the default sound, makes sure its channel exists, and
 * posts it only if notification permission is granted. Every path returns success, so WorkManager
 * never retries it.
 */
package se.talrolor.garraro.data.workers

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Date
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.ui.main.MainActivity

@HiltWorker
class ScheduledFreeTrialNotificationWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val sharedPrefManager: SharedPrefManager
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * The builder and the channel both use this id, so on Android 8 and later the notification
         * lands in the channel created below.
         */
        private const val CHANNEL_ID = "se.garraro.android_v3.default_channel_id"
        private const val CHANNEL_NAME = "General"
    }

    override suspend fun doWork(): Result {

        // A finished trial ends in success rather than failure, so the work is not rescheduled.
        if (!sharedPrefManager.getIsCurrentlyFreeTrial()) {
            return Result.success()
        }

        val notificationManager = NotificationManagerCompat.from(context)
        val defaultSoundUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The id is whole seconds since the epoch, folded into Int range, so 5,000,000 ms gives id
        // 5000. It is also the PendingIntent request code. Runs in different seconds keep separate
        // intents, but two runs in the same second share an id, and the second replaces the first.
        val notificationId = (Date().time / 1000L % Int.MAX_VALUE).toInt()
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, notificationId, Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .setSound(defaultSoundUrl)
            .setContentTitle(context.getString(R.string.free_trial_push_notification_title))
            .setContentText(context.getString(R.string.free_trial_push_notification_subtitle))

        // Channels exist only from API 26. The channel is created before notify on every run, and
        // re-creating an existing id keeps the channel as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationManager.createNotificationChannel(channel)
        }

        // If permission is not granted, nothing is posted and the run still reports success.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(notificationId, notificationBuilder.build())
        }

        return Result.success()
    }


}
