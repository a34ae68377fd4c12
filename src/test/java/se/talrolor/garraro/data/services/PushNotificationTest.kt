/*
 * Simulates push delivery by building GarraroFirebaseMessagingService under Robolectric, handing
 * it a messaging-event intent, and inspecting the shadowed NotificationManager. A post document is
 * written first so the notification's tap has a post to open. The push to another topic is
 * delivered first, and the check that nothing was posted also keeps the later single() down to the
 * one own-topic notification. The content intent taken from that notification is then launched
 * into MainActivity, and the post detail's text confirms that the intent leads to the post.
 */
package se.talrolor.garraro.data.services

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.shownText
import se.talrolor.garraro.ui.socialfeed.SocialFeedPostDetailFragment

/** A push to the rider's own topic (and only that) becomes a "General" notification whose tap opens the liked post in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun pushToOwnTopicShowsNotificationThatOpensThePost() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val uid = MainScreen.signUp()
        // The document id post-$uid is the one the push names in notificationId, and the uid in
        // the description keeps the later text match from finding another test's post.
        FirebaseFirestore.getInstance().collection("v3_socialFeed").document("post-$uid").set(mapOf("type" to "user", "userId" to "other-$uid",
            "userName" to "Anna", "created" to Timestamp.now(), "isHidden" to false, "content" to mapOf("description" to "Gravel loop $uid")))
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each call builds a new service and runs create() then startCommand(); the extras carry
        // the sender topic, the notification body and the data keys notificationType and
        // notificationId.
        fun deliver(topic: String) = Robolectric.buildService(GarraroFirebaseMessagingService::class.java,
            Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, GarraroFirebaseMessagingService::class.java)
                .putExtra("from", "/topics/$topic").putExtra("gcm.notification.body", "Anna liked your post")
                .putExtra("notificationType", "socialPostLiked").putExtra("notificationId", "post-$uid")).create().startCommand(0, 1)

        deliver("someone-else")
        // Counting here shows the topic filter.
        assertEquals(0, shadowOf(notifications).allNotifications.size)

        deliver(uid)
        // single() fails on zero notifications or on more than one.
        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("General", notifications.getNotificationChannel(notification.channelId).name)
        assertEquals("Anna liked your post", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // savedIntent is the intent inside the PendingIntent; its target class and extra are read
        // without sending it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("socialPostLiked", tap.getStringExtra("notificationType"))

        // Launching MainActivity with that intent is the path a tap takes; the wait polls until
        // the detail fragment shows the description.
        val main = MainScreen.launch(tap)
        fun detail() = main.supportFragmentManager.all().filterIsInstance<SocialFeedPostDetailFragment>().singleOrNull()?.view
        MainScreen.waitFor { detail()?.shownText("Gravel loop $uid") != null }
        assertTrue(detail()?.shownText("Gravel loop $uid") != null)
    }
}
