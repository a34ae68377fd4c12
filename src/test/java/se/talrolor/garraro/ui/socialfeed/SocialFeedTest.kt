package se.talrolor.garraro.ui.socialfeed

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.yalantis.ucrop.UCropActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.LikeModel
import se.talrolor.garraro.databinding.SocialFeedCreatePostFragmentBinding
import se.talrolor.garraro.databinding.SocialFeedLikesFragmentBinding
import se.talrolor.garraro.databinding.SocialFeedPostDetailFragmentBinding
import se.talrolor.garraro.ui.common.ImagePickerBottomSheetDialogFragment
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.shownText

/** The feed tab lists a global post, and a post written in the create screen is published under the rider;
 *  comments are typed on a post and counted on its card, photo posts survive a refresh and friends can be mentioned;
 *  a post's likes list turns its skeleton rows into likers and offers friend requests on others' likes only. */
@RunWith(RobolectricTestRunner::class)
class SocialFeedTest {

    @Test
    fun feedShowsPostAndCreatedPostIsPublished() {
        val uid = MainScreen.signUp()
        val text = "Gravel loop ${UUID.randomUUID()}"
        val feed = FirebaseFirestore.getInstance().collection("v3_socialFeed")
        feed.document().set(mapOf("type" to "user", "userId" to "other-$uid", "userName" to "Anna", "created" to Timestamp.now(),
            "isHidden" to false, "numberOfLikes" to 0L, "content" to mapOf("description" to text)))

        val activity = openFeed()
        val root = activity.window.decorView
        // The list is short on this screen: the rider scrolls past the header to the post.
        val global = global(activity)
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

    @Test
    fun commentsTypedOnPostAreStoredListedAndCountedOnFeedCard() {
        MainScreen.signUp()
        val post = FirebaseFirestore.getInstance().collection("v3_socialFeed").document()
        val text = "Gravel loop ${UUID.randomUUID()}"
        post.set(mapOf("type" to "user", "userId" to "anna-${UUID.randomUUID()}", "userName" to "Anna", "created" to Timestamp.now(),
            "isHidden" to false, "numberOfLikes" to 0L, "content" to mapOf("description" to text)))
        val activity = openFeed()
        val global = global(activity)
        MainScreen.waitFor { rowWith(global, text) != null }
        rowWith(global, text)!!.findViewById<View>(R.id.comments_icon_container).performClick()
        val detail = MainScreen.binding<SocialFeedPostDetailFragmentBinding, SocialFeedPostDetailFragment>(activity)
        MainScreen.waitFor { detail.commentsList.adapter != null }

        // Send with nothing typed stores nothing: only the typed comment is stored.
        detail.inputContainer.sendButton.performClick()
        detail.inputContainer.input.editText!!.setText("Nice loop!")
        detail.inputContainer.sendButton.performClick()
        fun listed() = (0 until detail.commentsList.adapter!!.itemCount).map { MainScreen.row(detail.commentsList, it).findViewById<TextView?>(R.id.comment)?.text.toString() }
        MainScreen.waitFor { post.collection("comments").get().result.documents.isNotEmpty() && listed() == listOf("Rider One Nice loop!") }
        assertEquals(listOf("Nice loop!"), post.collection("comments").get().result.documents.map { it.getString("comment") })
        assertEquals(listOf("Rider One Nice loop!"), listed())

        // Two more comments; back on the feed, a refresh reads the post back: its card counts three and shows the two newest.
        for (more in listOf("Steep climb", "Great views")) {
            detail.inputContainer.input.editText!!.setText(more)
            detail.inputContainer.sendButton.performClick()
            MainScreen.waitFor { "Rider One $more" in listed() }
        }
        MainScreen.waitFor { post.get().result.get("numberOfComments") == 3L } // the server has counted them
        activity.onBackPressedDispatcher.onBackPressed()
        val refresh = refresh(activity)
        MainScreen.waitFor { !refresh.isRefreshing && rowWith(global(activity), text) != null }
        val card = rowWith(global(activity), text)!!
        assertEquals("Show all 3 comments", card.findViewById<TextView>(R.id.number_of_comments).text.toString())
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.number_of_comments).visibility)
        val latest = card.findViewById<RecyclerView>(R.id.latest_comments)
        assertEquals(listOf("Rider One Great views", "Rider One Steep climb"), (0 until latest.adapter!!.itemCount).map { MainScreen.row(latest, it).findViewById<TextView>(R.id.text).text.toString() })
    }

    @Test
    fun photoPostIsPublishedAndListedAfterRefresh() {
        val uid = MainScreen.signUp()
        val activity = openFeed()
        val create = openCreate(activity)
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.READ_MEDIA_IMAGES)
        val photo = File(app.cacheDir, "photo.png").apply { writeBytes(ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()) }
        create.addImage.performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is ImagePickerBottomSheetDialogFragment && it.isResumed } }
        val sheet = activity.supportFragmentManager.all().first { it is ImagePickerBottomSheetDialogFragment }.requireView()
        MainScreen.waitFor { sheet.shownText(activity.getString(R.string.gallery)) != null }
        sheet.shownText(activity.getString(R.string.gallery))!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }.performClick()
        val started = shadowOf(activity)
        started.receiveResult(started.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = started.nextStartedActivityForResult.intent
        val cropped = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop).create().get())
        started.receiveResult(crop, cropped.resultCode, cropped.resultIntent)
        MainScreen.waitFor { create.mediaList.adapter?.itemCount == 1 }
        val text = "Summit ${UUID.randomUUID()}"
        create.postDescInput.setText(text)
        create.postBtnContainer.performClick()

        // The photo is stored under the post with the id its media entry names.
        val feed = FirebaseFirestore.getInstance().collection("v3_socialFeed")
        fun published() = feed.whereEqualTo("userId", uid).get().result.documents
        MainScreen.waitFor { published().isNotEmpty() }
        val mediaId = ((published().single().get("content.media") as List<*>).single() as Map<*, *>)["id"] as String
        assertTrue(FirebaseStorage.getInstance().reference.child("v3_social_feed/$uid/${published().single().id}/$mediaId.jpg").metadata.isSuccessful)

        // Pull to refresh reads the feed back from the server and still lists the post.
        val global = global(activity)
        val refresh = refresh(activity)
        MainScreen.waitFor { !refresh.isRefreshing && rowWith(global, text) != null }
        assertEquals(false, refresh.isRefreshing)
        assertNotNull(rowWith(global, text))
    }

    /** The screen rebuilt while the photo picker shows over a new post (its settings changed, or the process restored): the picker, whose listener is gone, closes instead of the app crashing. */
    @Test
    fun photoPickerClosesWhenTheScreenIsRebuilt() {
        MainScreen.signUp()
        val activity = openFeed()
        openCreate(activity).addImage.performClick()
        assertTrue(MainScreen.waitFor { activity.supportFragmentManager.all().any { it is ImagePickerBottomSheetDialogFragment && it.isResumed } })

        activity.recreate()
        val resumed = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED) }
        MainScreen.waitFor { resumed().any { it !== activity } }
        val rebuilt = (resumed().single() as MainActivity).also { launched -= activity; launched += it }
        assertTrue(rebuilt.supportFragmentManager.all().none { it is ImagePickerBottomSheetDialogFragment })
    }

    @Test
    fun friendMentionedInPostIsStoredAndFreshPostIsOwn() {
        val uid = MainScreen.signUp()
        val anna = "anna-${UUID.randomUUID()}"
        FirebaseFirestore.getInstance().collection("v3_friends").document()
            .set(mapOf("users" to listOf(anna, uid), "names" to mapOf(anna to "Anna Berg", uid to "Rider One"), "isFriends" to true))
        val activity = openFeed()
        val create = openCreate(activity)
        create.postDescInput.setText("Ride with ")
        create.postDescInput.setSelection(create.postDescInput.length())
        create.postDescInput.text.append("@An")
        // The suggestion row as drawn (its data binding sets the name and click listener once on screen).
        MainScreen.waitFor { create.userList.findViewHolderForAdapterPosition(0)?.itemView?.hasOnClickListeners() == true }
        val suggestion = create.userList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Anna Berg", suggestion.findViewById<TextView>(R.id.userName).text.toString())
        suggestion.performClick()
        assertEquals("Ride with @Anna Berg ", create.postDescInput.text.toString())
        create.postBtnContainer.performClick()

        val feed = FirebaseFirestore.getInstance().collection("v3_socialFeed")
        fun published() = feed.whereEqualTo("userId", uid).get().result.documents
        MainScreen.waitFor { published().isNotEmpty() }
        val mention = (published().single().get("content.mentions") as List<*>).single() as Map<*, *>
        assertEquals(anna, mention["userId"])

        // The new post at the top of the feed offers its author Edit and Delete.
        val global = global(activity)
        MainScreen.waitFor { rowWith(global, "Ride with @Anna Berg ") != null }
        rowWith(global, "Ride with @Anna Berg ")!!.findViewById<View>(R.id.falafel_container).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(listOf(R.string.Edit, R.string.Delete).map { activity.getString(it) }, (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }

    @Test
    fun likesListFillsItsSkeletonRowsAndOffersFriendRequestsOnlyOnOthersLikes() {
        val uid = MainScreen.signUp()
        val post = FirebaseFirestore.getInstance().collection("v3_socialFeed").document()
        val text = "Gravel loop ${UUID.randomUUID()}"
        // The post counts twelve likes whose like records have not arrived yet.
        post.set(mapOf("type" to "user", "userId" to "anna-${UUID.randomUUID()}", "userName" to "Anna", "created" to Timestamp.now(),
            "isHidden" to false, "numberOfLikes" to 12L, "content" to mapOf("description" to text)))
        val activity = openFeed()
        val global = global(activity)
        MainScreen.waitFor { rowWith(global, text) != null }
        rowWith(global, text)!!.findViewById<View>(R.id.likes).performClick()
        val list = MainScreen.binding<SocialFeedLikesFragmentBinding, SocialFeedLikesFragment>(activity).likesList
        MainScreen.waitFor { list.adapter?.itemCount == 12 }
        // The list is laid out (the test window does not lay lists out), later one row high so scrolling recycles its rows.
        var height = 60
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, height)
        }
        layOut()

        // updateData (no screen calls it yet) fills the list: the skeleton rows give way to the likers, the rider's own like first.
        val likers = listOf("Rider One") + (1..11).map { "Liker $it" }
        val adapter = list.adapter as SocialFeedLikesAdapter
        adapter.updateData(ArrayList(likers.mapIndexed { i, name -> LikeModel(if (i == 0) uid else "friend-$i-$uid", name) }))
        layOut()
        height = list.getChildAt(0).height
        layOut()
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.userName).text.toString() to it.findViewById<View>(R.id.friendRequestButton).visibility }
        assertEquals(listOf("Rider One" to View.GONE), shown())

        // Scrolling down the list, every other rider's row offers a friend request.
        val seen = mutableListOf<Pair<String, Int>>()
        for (position in 1..11) { list.scrollToPosition(position); layOut(); seen += shown() }
        assertEquals(likers.drop(1).map { it to View.VISIBLE }, seen.distinct())
    }

    private val launched = mutableListOf<MainActivity>()

    private fun openFeed(): MainActivity = MainScreen.launch().also { launched += it; it.findViewById<View>(R.id.dealTab).performClick() }

    /** Each test's window is taken down after it: left up, its Compose recomposer stays busy and later Compose tests never see the app idle. */
    @After
    fun close() {
        launched.forEach { it.windowManager.removeViewImmediate(it.window.decorView) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openCreate(activity: MainActivity): SocialFeedCreatePostFragmentBinding {
        activity.findViewById<View>(R.id.toolbarCreatePostBtnContainer).performClick()
        return MainScreen.binding<SocialFeedCreatePostFragmentBinding, SocialFeedCreatePostFragment>(activity)
    }

    /** Pulls the global feed to refresh, as the rider's swipe does. */
    private fun refresh(activity: MainActivity): SwipeRefreshLayout = (global(activity).parent as SwipeRefreshLayout).also {
        it.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(it) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The feed row (built by the list's adapter) whose description is text. */
    private fun rowWith(list: RecyclerView, text: String): View? = (0 until (list.adapter?.itemCount ?: 0)).map { MainScreen.row(list, it) }
        .firstOrNull { it.findViewById<TextView>(R.id.content_description)?.text?.toString()?.trim() == text.trim() }

    private fun global(activity: MainActivity): RecyclerView = MainScreen.run { activity.supportFragmentManager.all() }.filterIsInstance<SocialFeedListFragment>()
        .single { it.arguments?.getParcelable<SocialFeedListType>("listType") == SocialFeedListType.GLOBAL }.requireView().findViewById(R.id.socialFeedList)
}
