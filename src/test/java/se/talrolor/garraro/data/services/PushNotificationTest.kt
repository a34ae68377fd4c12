package se.talrolor.garraro.data.services

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.socialfeed.SocialFeedPostDetailFragment

/** Job 30: a push to the user's own topic (and only that) becomes a "General" notification whose tap opens the post in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private fun deliver(app: Application, from: String) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, GarraroFirebaseMessagingService::class.java)
            .putExtra("from", from).putExtra("gcm.notification.body", "Anna liked your post")
            .putExtra("notificationType", "socialPostLiked").putExtra("notificationId", "post-7")
        Robolectric.buildService(GarraroFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun pushToOwnTopicShowsNotificationThatOpensThePost() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("push-${UUID.randomUUID()}@example.com", "secret12")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val manager = shadowOf(notifications)

        deliver(app, "/topics/someone-else")
        assertEquals(0, manager.allNotifications.size)

        deliver(app, "/topics/$uid")
        val notification = manager.allNotifications.single()
        assertEquals("se.garraro.android_v3.default_channel_id", notification.channelId)
        assertEquals("General", notifications.getNotificationChannel(notification.channelId).name)
        assertEquals("Anna liked your post", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("socialPostLiked", tap.getStringExtra("notificationType"))
        assertEquals("post-7", tap.getStringExtra("notificationId"))

        // The tap opens the liked post.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is SocialFeedPostDetailFragment })
    }
}
