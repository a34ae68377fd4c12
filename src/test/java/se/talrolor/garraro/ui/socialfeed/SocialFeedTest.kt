package se.talrolor.garraro.ui.socialfeed

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.shownText

/** Job 22: the feed tab lists a global post, and a post written in the create screen is published under the rider. */
@RunWith(RobolectricTestRunner::class)
class SocialFeedTest {

    @Test
    fun feedShowsPostAndCreatedPostIsPublished() {
        val uid = MainScreen.signUp()
        val text = "Gravel loop ${UUID.randomUUID()}"
        val feed = FirebaseFirestore.getInstance().collection("v3_socialFeed")
        feed.document().set(mapOf("type" to "user", "userId" to "other-$uid", "userName" to "Anna", "created" to Timestamp.now(),
            "isHidden" to false, "numberOfLikes" to 0L, "content" to mapOf("description" to text)))

        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.dealTab).performClick()
        val root = activity.window.decorView
        // The list is short on this screen: the rider scrolls past the header to the post.
        val global = MainScreen.run { activity.supportFragmentManager.all() }.filterIsInstance<SocialFeedListFragment>()
            .single { it.arguments?.getParcelable<SocialFeedListType>("listType") == SocialFeedListType.GLOBAL }.requireView().findViewById<RecyclerView>(R.id.socialFeedList)
        MainScreen.waitFor { (global.adapter?.itemCount ?: 0) > 1 }
        global.scrollToPosition(1)
        MainScreen.waitFor { root.shownText(text) != null }
        root.shownText(text)!!

        val mine = "Coffee stop ${UUID.randomUUID()}"
        activity.findViewById<View>(R.id.toolbarCreatePostBtnContainer).performClick()
        MainScreen.waitFor { activity.findViewById<EditText>(R.id.post_desc_input)?.isShown == true }
        activity.findViewById<EditText>(R.id.post_desc_input).setText(mine)
        activity.findViewById<View>(R.id.post_btn_container).performClick()
        fun published() = feed.whereEqualTo("userId", uid).get().result.documents
        MainScreen.waitFor { published().isNotEmpty() }
        assertEquals(mine, (published().single().get("content") as Map<*, *>)["description"])
        assertEquals("Rider One", published().single().getString("userName"))
    }
}
