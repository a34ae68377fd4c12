package se.talrolor.garraro.ui.socialfeed

import android.view.View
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

/** Job 22: the feed tab lists a global post and its thumb likes it through the like callable. */
@RunWith(RobolectricTestRunner::class)
class SocialFeedTest {

    @Test
    fun feedShowsPostAndLikingItStoresTheLike() {
        val uid = MainScreen.signUp()
        val text = "Gravel loop ${UUID.randomUUID()}"
        val post = FirebaseFirestore.getInstance().collection("v3_socialFeed").document()
        post.set(mapOf("type" to "user", "userId" to "other-$uid", "userName" to "Anna", "created" to Timestamp.now(),
            "isHidden" to false, "numberOfLikes" to 0L, "content" to mapOf("description" to text)))

        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.dealTab).performClick()
        val root = activity.window.decorView
        MainScreen.waitFor { root.shownText(text) != null }
        var row = root.shownText(text)!!
        while (row.findViewById<View>(R.id.thumb_icon_container) == null) row = row.parent as View
        row.findViewById<View>(R.id.thumb_icon_container).performClick()

        val like = post.collection("likes").document(uid)
        MainScreen.waitFor { like.get().result.exists() }
        assertEquals("Rider One", like.get().result.getString("userName"))
        assertEquals(1L, post.get().result.get("numberOfLikes"))
    }
}
