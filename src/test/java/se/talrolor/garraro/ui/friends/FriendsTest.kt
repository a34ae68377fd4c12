package se.talrolor.garraro.ui.friends

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.ChatFragmentBinding
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.shownText

/** Job 25: a friend request that arrives while the friends tab is open shows up; accepting it makes a friend to chat with. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    private fun View.row(): View = if (parent is RecyclerView) this else (parent as View).row()

    @Test
    fun requestArrivingLaterIsAcceptedAndChattedIn() {
        val uid = MainScreen.signUp()
        val other = "anna-${UUID.randomUUID()}"
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.friendsTab).performClick()
        val root = activity.window.decorView
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is FriendsListFragment && it.isResumed } }

        // Anna's request is written after the screen is up: the app's friends query listener brings it in.
        val friendship = FirebaseFirestore.getInstance().collection("v3_friends").document()
        friendship.set(mapOf("users" to listOf(other, uid), "names" to mapOf(other to "Anna Berg", uid to "Rider One"), "isFriends" to false))
        MainScreen.waitFor { root.shownText("Anna Berg") != null }
        root.shownText("Anna Berg")!!.row().findViewById<View>(R.id.accept).performClick()
        MainScreen.waitFor { friendship.get().result.get("lastMessage") != null }
        assertEquals(true, friendship.get().result.getBoolean("isFriends"))

        // The friendship's first chat line replaces the request in the list; the row opens the chat.
        val start = activity.getString(R.string.Start_chatting)
        MainScreen.waitFor { root.shownText(start) != null }
        root.shownText(start)!!.row().performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is ChatFragment && it.isResumed } }
        val chat = DataBindingUtil.getBinding<ChatFragmentBinding>(activity.supportFragmentManager.all().first { it is ChatFragment }.requireView())!!
        chat.textInput.editText!!.setText("Ride on Sunday?")
        chat.sendButton.performClick()

        val messages = friendship.collection("messages")
        MainScreen.waitFor { chat.root.shownText("Ride on Sunday?") != null }
        assertEquals(listOf("Ride on Sunday?"), messages.get().result.documents.map { it.getString("text") })
        assertNotNull(chat.root.shownText("Ride on Sunday?"))
    }
}
