/*
 * Seeds a post and an activity document. The activity names this rider as receiver, with its seen
 * and acknowledged entries both false. The test then drives MainActivity through three steps.
 * First, the toolbar bell badge and the bottom bar's badge each count the one unseen activity.
 * Opening the bell then shows the feed, and showing it writes seen for this rider to Firestore.
 * Clicking the item writes acknowledged and opens the post detail. Each step waits on state that
 * the step before produced, so the order cannot change.
 */
package se.talrolor.garraro.ui.activityfeed

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.find
import se.talrolor.garraro.ui.main.MainScreen.shownText
import se.talrolor.garraro.ui.socialfeed.SocialFeedPostDetailFragment

/** The bell and the feed tab's badge show an unseen like, the activity feed marks it seen, and tapping it opens the liked post. */
@RunWith(RobolectricTestRunner::class)
class ActivityFeedTest {

    @Test
    fun bellOpensFeedAndTappingALikeOpensThePost() {
        val uid = MainScreen.signUp()
        FirebaseFirestore.getInstance().collection("v3_socialFeed").document("post-$uid").set(mapOf("type" to "user", "userId" to "other-$uid",
            "userName" to "Anna", "created" to Timestamp.now(), "isHidden" to false, "content" to mapOf("description" to "Gravel loop $uid")))
        val activityDoc = FirebaseFirestore.getInstance().collection("v3_activities").document()
        // seen and acknowledged are maps keyed by uid, and both start false so each flip can be
        // observed; details.postId points the activity at the seeded post.
        activityDoc.set(mapOf("type" to "socialPostLiked", "userId" to "other-$uid", "userName" to "Anna", "created" to Timestamp.now(),
            "receivers" to listOf(uid), "seen" to mapOf(uid to false), "acknowledged" to mapOf(uid to false),
            "details" to mapOf("postId" to "post-$uid"), "version" to 2L))

        val activity = MainScreen.launch()
        // The bell's badge is looked for only after switching to this tab.
        activity.findViewById<View>(R.id.dealTab).performClick()
        MainScreen.waitFor { activity.findViewById<TextView>(R.id.toolbarNotiBadgeText)?.isShown == true }
        assertEquals("1", activity.findViewById<TextView>(R.id.toolbarNotiBadgeText).text.toString())
        val tabBadge = activity.findViewById<BottomNavigationView>(R.id.bottomBar).getBadge(R.id.dealTab)!!
        // Comparing pairs checks visibility and count together: one unseen activity gives a
        // visible badge numbered 1.
        assertEquals(true to 1, tabBadge.isVisible to tabBadge.number)

        activity.findViewById<View>(R.id.toolbarNotiBtnContainer).performClick()
        val root = activity.window.decorView
        MainScreen.waitFor { root.find { it.id == R.id.activity_item_container_1 && it.isShown } != null }
        // Only opening the feed has happened by now, so this waits on showing alone setting the
        // uid's entry; the dotted path reads the nested map value.
        MainScreen.waitFor { activityDoc.get().result.get("seen.$uid") == true }
        assertEquals(true, activityDoc.get().result.get("seen.$uid"))

        // Clicking the first visible item writes acknowledged and navigates to the liked post.
        root.find { it.id == R.id.activity_item_container_1 && it.isShown }!!.performClick()
        MainScreen.waitFor { activityDoc.get().result.get("acknowledged.$uid") == true }
        assertEquals(true, activityDoc.get().result.get("acknowledged.$uid"))
        // all() reaches nested fragments; singleOrNull gives null while there is no detail
        // fragment or more than one.
        fun detail() = activity.supportFragmentManager.all().filterIsInstance<SocialFeedPostDetailFragment>().singleOrNull()?.view
        MainScreen.waitFor { detail()?.shownText("Gravel loop $uid") != null }
        assertTrue(detail()?.shownText("Gravel loop $uid") != null)
    }
}
