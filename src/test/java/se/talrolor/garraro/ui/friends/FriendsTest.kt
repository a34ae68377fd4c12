/*
 * Runs the friends tab end to end against Firestore and Firebase Storage. Tests write friendship
 * documents under v3_friends and profiles under v3_users, then check what the list rows, badge and
 * chat show and what the app writes back. List rows are reached through row(), which climbs to the
 * RecyclerView's item view. Search results are read from AllUsersFragment's usersList. Two tests
 * bind one ViewHolder twice to check that binding it for one rider resets what an earlier binding
 * left on the row.
 */
package se.talrolor.garraro.ui.friends

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.storage.FirebaseStorage
import com.yalantis.ucrop.UCropActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.ChatFragmentBinding
import se.talrolor.garraro.databinding.FriendsFragmentBinding
import se.talrolor.garraro.ui.common.ImagePickerBottomSheetDialogFragment
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.shownText

/** A friend request that arrives while the friends tab is open shows up (with the tab's badge); accepting it makes a friend to chat with, in text and photos. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    /**
     * Climbs parents until it reaches the view held directly by a RecyclerView, which is the row's
     * item view. Callers pass a view inside a list row.
     */
    private fun View.row(): View = if (parent is RecyclerView) this else (parent as View).row()

    /**
     * The other rider's request is written after the friends list is resumed, then accepted from
     * its row. The chat it opens then carries a text message, a photo from this side and a photo
     * from the other side.
     */
    @Test
    fun requestArrivingLaterIsAcceptedAndChattedIn() {
        val uid = MainScreen.signUp()
        // A random suffix gives the other rider a new id on each run.
        val other = "anna-${UUID.randomUUID()}"
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.friendsTab).performClick()
        val root = activity.window.decorView
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is FriendsListFragment && it.isResumed } }

        // Anna's request is written after the screen is up: the app's friends query listener brings it in.
        val friendship = FirebaseFirestore.getInstance().collection("v3_friends").document()
        // users lists the sender first, as the row states in the search tests show. names maps
        // each id to its shown name, and isFriends false marks a request.
        friendship.set(mapOf("users" to listOf(other, uid), "names" to mapOf(other to "Anna Berg", uid to "Rider One"), "isFriends" to false))
        MainScreen.waitFor { root.shownText("Anna Berg") != null }
        val badge = activity.findViewById<BottomNavigationView>(R.id.bottomBar).getBadge(R.id.friendsTab)!!
        // One pending request gives the tab a visible badge with number 1.
        assertEquals(true to 1, badge.isVisible to badge.number)
        // Accept is pressed in the request's own row, found by climbing up from the shown name.
        root.shownText("Anna Berg")!!.row().findViewById<View>(R.id.accept).performClick()
        // The test waits for lastMessage to appear on the friendship after the accept, then reads
        // isFriends from that same document.
        MainScreen.waitFor { friendship.get().result.get("lastMessage") != null }
        assertEquals(true, friendship.get().result.getBoolean("isFriends"))

        // The friendship's first chat line replaces the request in the list; the row opens the chat.
        val start = activity.getString(R.string.Start_chatting)
        // The chat row shows Start_chatting as the friendship's first line.
        MainScreen.waitFor { root.shownText(start) != null }
        root.shownText(start)!!.row().performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is ChatFragment && it.isResumed } }
        // The chat fragment's views are reached through its data binding.
        val chat = DataBindingUtil.getBinding<ChatFragmentBinding>(activity.supportFragmentManager.all().first { it is ChatFragment }.requireView())!!
        chat.textInput.editText!!.setText("Ride on Sunday?")
        chat.sendButton.performClick()

        val messages = friendship.collection("messages")
        MainScreen.waitFor { chat.root.shownText("Ride on Sunday?") != null }
        // Exactly one message document exists, and it holds the sent text.
        assertEquals(listOf("Ride on Sunday?"), messages.get().result.documents.map { it.getString("text") })
        assertNotNull(chat.root.shownText("Ride on Sunday?"))

        // A photo from the gallery goes through the app's picker and crop, is stored under v3_chat_media and shown.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Media permissions are granted before the picker runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.READ_MEDIA_IMAGES)
        // A 4 by 3 pixel PNG in the cache is the photo that the gallery returns.
        val photo = File(app.cacheDir, "photo.png").apply { writeBytes(png()) }
        chat.root.findViewById<View>(R.id.attach_button).performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is ImagePickerBottomSheetDialogFragment && it.isResumed } }
        val sheet = activity.supportFragmentManager.all().first { it is ImagePickerBottomSheetDialogFragment }.requireView()
        MainScreen.waitFor { sheet.shownText(activity.getString(R.string.gallery)) != null }
        // Choosing gallery in the sheet starts an activity for result.
        sheet.shownText(activity.getString(R.string.gallery))!!.row().performClick()
        val started = shadowOf(activity)
        // That first started activity is answered with RESULT_OK and the photo's file Uri.
        started.receiveResult(started.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The app then starts the crop activity for result.
        val crop = started.nextStartedActivityForResult.intent
        // Robolectric does not run started activities, so the crop activity is built from that
        // intent and its result code and intent are fed back.
        val cropped = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).create().get())
        started.receiveResult(crop, cropped.resultCode, cropped.resultIntent)

        // The newest message's photo, at the bottom of the chat, loaded.
        fun newestImage() = (chat.messageList.findViewHolderForAdapterPosition(0) as? ChatViewHolder)?.imageView?.takeIf { it.isShown && it.drawable != null }
        // Two message documents are expected: the text and the photo.
        MainScreen.waitFor { messages.get().result.documents.size == 2 && newestImage() != null }
        val sent = messages.get().result.documents.single { it.get("media") != null }
        // media.images holds one entry, and its id names the stored file.
        val imageId = (sent.get("media.images") as List<*>).map { (it as Map<*, *>)["id"] }.single()
        // The photo is stored at v3_chat_media/<friendship id>/<message id>/<image id>.jpg. A
        // successful metadata lookup shows the file exists.
        assertTrue(FirebaseStorage.getInstance().reference.child("v3_chat_media/${friendship.id}/${sent.id}/$imageId.jpg").metadata.isSuccessful)
        assertNotNull(newestImage())

        // Anna's photo, stored and sent the same way from her phone, shows on this side too.
        val fromAnna = messages.document()
        // The other side's photo is uploaded first, under its message's id and image id p2. Its
        // message document is written after that, with width 4 and height 3 matching the PNG.
        FirebaseStorage.getInstance().reference.child("v3_chat_media/${friendship.id}/${fromAnna.id}/p2.jpg").putBytes(png())
        fromAnna.set(mapOf("userId" to other, "created" to Timestamp.now(), "read" to false,
            "media" to mapOf("type" to "image", "images" to listOf(mapOf("id" to "p2", "width" to 4.0, "height" to 3.0)))))
        // Three items are expected: the text and the two photos.
        MainScreen.waitFor { chat.messageList.adapter!!.itemCount == 3 && newestImage() != null }
        assertEquals(3, chat.messageList.adapter!!.itemCount)
        assertNotNull(newestImage())
    }

    /**
     * A profile written before sign-up is found by full name in search, and its add button stores
     * a request naming both users.
     */
    @Test
    fun riderWhoJustSignedUpIsFoundByNameAndSentARequest() {
        // The profile a new rider's sign-up writes (CurrentUserRepository.createCurrentUser); the server adds what search needs.
        val newRider = "britta-${UUID.randomUUID()}"
        FirebaseFirestore.getInstance().collection("v3_users").document(newRider).set(mapOf("firstName" to "Britta", "lastName" to "Lund", "isPrivate" to false))
        val uid = MainScreen.signUp()
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.friendsTab).performClick()
        val friends = MainScreen.binding<FriendsFragmentBinding, FriendsFragment>(activity)
        friends.searchView.requestFocus()
        friends.searchView.setQuery("Britta Lund", false)
        // One second of main-looper time passes after the query is set, before results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun list() = activity.supportFragmentManager.all().first { it is AllUsersFragment }.requireView().findViewById<RecyclerView>(R.id.usersList)
        MainScreen.waitFor { list().adapter!!.itemCount == 1 }
        val row = MainScreen.row(list(), 0)
        assertEquals("Britta Lund", row.findViewById<TextView>(R.id.userName).text.toString())
        row.findViewById<View>(R.id.add).performClick()

        // The request is stored for both, and the row shows it as sent, with nothing to accept.
        val requests = FirebaseFirestore.getInstance().collection("v3_friends").whereArrayContains("users", newRider)
        MainScreen.waitFor { requests.get().result.documents.isNotEmpty() && MainScreen.row(list(), 0).findViewById<View>(R.id.sent).visibility == View.VISIBLE }
        // The stored request lists this rider first and the searched rider second.
        assertEquals(listOf(listOf(uid, newRider)), requests.get().result.documents.map { it.get("users") })
        val sent = MainScreen.row(list(), 0)
        // In the order sent, add, accept, only sent is visible.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.sent, R.id.add, R.id.accept).map { sent.findViewById<View>(it).visibility })
    }

    /** A search row the list reuses for another rider shows that rider's state only: after Carl's request (Accept), Dora's sent request shows no Accept. */
    @Test
    fun reusedSearchRowShowsOnlyTheNextRidersRequestState() {
        // An 8-character tag makes the names unique to this run, so each search matches only its
        // own rider.
        val tag = UUID.randomUUID().toString().take(8)
        val carl = "carl-$tag"
        val dora = "dora-$tag"
        val users = FirebaseFirestore.getInstance().collection("v3_users")
        users.document(carl).set(mapOf("firstName" to "Carl", "lastName" to "Berg$tag", "isPrivate" to false))
        users.document(dora).set(mapOf("firstName" to "Dora", "lastName" to "Holm$tag", "isPrivate" to false))
        val uid = MainScreen.signUp()
        val requests = FirebaseFirestore.getInstance().collection("v3_friends")
        // This request lists the other rider first, so this user has one to accept.
        requests.document().set(mapOf("users" to listOf(carl, uid), "names" to mapOf(carl to "Carl Berg$tag", uid to "Rider One"), "isFriends" to false))
        // This request lists this user first, so it is one already sent.
        requests.document().set(mapOf("users" to listOf(uid, dora), "names" to mapOf(uid to "Rider One", dora to "Dora Holm$tag"), "isFriends" to false))
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.friendsTab).performClick()
        val friends = MainScreen.binding<FriendsFragmentBinding, FriendsFragment>(activity)
        fun list() = activity.supportFragmentManager.all().first { it is AllUsersFragment }.requireView().findViewById<RecyclerView>(R.id.usersList)
        fun search(text: String) {
            friends.searchView.requestFocus()
            friends.searchView.setQuery(text, false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // True when the row shows the given name and the given button is visible.
        fun View.shows(name: String, button: Int) = findViewById<TextView>(R.id.userName).text.toString() == name && findViewById<View>(button).visibility == View.VISIBLE

        search("Carl Berg$tag")
        MainScreen.waitFor { list().adapter!!.itemCount == 1 && MainScreen.row(list(), 0).shows("Carl Berg$tag", R.id.accept) }
        val adapter = list().adapter!!
        // A separate holder is created and bound to the first result while Accept shows. It stays
        // outside the list for reuse below.
        val holder = adapter.createViewHolder(list(), adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }

        search("Dora Holm$tag")
        MainScreen.waitFor { list().adapter!!.itemCount == 1 && MainScreen.row(list(), 0).shows("Dora Holm$tag", R.id.sent) }
        adapter.bindViewHolder(holder, 0) // the row on screen, rebound for Dora
        // After rebinding, only sent is visible, and the Accept left by the earlier binding is
        // gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.sent, R.id.add, R.id.accept).map { holder.itemView.findViewById<View>(it).visibility })
    }

    /** A row once hidden as a blocked rider's, reused for another rider, shows again at its own height. */
    @Test
    fun rowOnceBoundAsBlockedShowsWhenReusedForARider() {
        val erik = "erik-${UUID.randomUUID()}"
        FirebaseFirestore.getInstance().collection("v3_users").document(erik).set(mapOf("firstName" to "Erik", "lastName" to "Sund", "isPrivate" to false))
        MainScreen.signUp()
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.friendsTab).performClick()
        val friends = MainScreen.binding<FriendsFragmentBinding, FriendsFragment>(activity)
        friends.searchView.requestFocus()
        friends.searchView.setQuery("Erik Sund", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = activity.supportFragmentManager.all().first { it is AllUsersFragment }.requireView().findViewById<RecyclerView>(R.id.usersList)
        MainScreen.waitFor { list.adapter!!.itemCount == 1 }
        val adapter = list.adapter!!
        // The holder is cast to UserRowViewHolder so that it can first be bound as blocked.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0)) as UserRowViewHolder
        holder.bindToBlocked()
        adapter.bindViewHolder(holder, 0) // the same row, rebound for Erik
        // Rebinding for the found rider makes the row visible again at WRAP_CONTENT height.
        assertEquals(View.VISIBLE to ViewGroup.LayoutParams.WRAP_CONTENT, holder.itemView.visibility to holder.itemView.layoutParams.height)
    }

    /**
     * Draws a 4 by 3 ARGB bitmap and returns its PNG bytes. The quality argument of 100 has no
     * effect on lossless PNG.
     */
    private fun png() = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}
