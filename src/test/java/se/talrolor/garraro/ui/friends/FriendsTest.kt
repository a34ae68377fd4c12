package se.talrolor.garraro.ui.friends

import android.view.View
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.shownText

/** Job 25: the friends tab shows an incoming request; accepting it makes a friendship with a first chat line, and the friend's row opens the chat. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    @Test
    fun acceptingARequestMakesAFriendToChatWith() {
        val uid = MainScreen.signUp()
        val other = "anna-${UUID.randomUUID()}"
        val friendship = FirebaseFirestore.getInstance().collection("v3_friends").document()
        friendship.set(mapOf("users" to listOf(other, uid), "names" to mapOf(other to "Anna Berg", uid to "Rider One"), "isFriends" to false))

        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.friendsTab).performClick()
        val root = activity.window.decorView
        MainScreen.waitFor { root.shownText("Anna Berg") != null }
        var row = root.shownText("Anna Berg")!!
        while (row.findViewById<View>(R.id.accept) == null) row = row.parent as View
        row.findViewById<View>(R.id.accept).performClick()

        MainScreen.waitFor { friendship.get().result.get("lastMessage") != null }
        assertEquals(true, friendship.get().result.getBoolean("isFriends"))
        assertEquals(activity.getString(R.string.Start_chatting), friendship.get().result.get("lastMessage.text"))

        MainScreen.waitFor { root.shownText(activity.getString(R.string.Start_chatting)) != null }
        (root.shownText(activity.getString(R.string.Start_chatting))!!.parent as View).performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is ChatFragment } }
        assertTrue(activity.supportFragmentManager.all().any { it is ChatFragment })
    }
}
