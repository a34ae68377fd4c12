/*
 * Robolectric tests open the profile tab of the launched main activity and check what it shows and
 * what it stores. Data is written to Firestore under v3_users/uid before MainScreen.launch, so the
 * profile finds it on first load. Views are found by their visible text with shownText, through
 * data binding, or by searching the fragment tree with all(). Each effect is awaited with waitFor
 * and then asserted on screen, in Firestore, in a toast or in SharedPrefManager.
 */
package se.talrolor.garraro.ui.profile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.databinding.GarageGalleryFragmentBinding
import se.talrolor.garraro.databinding.ProfileFragmentBinding
import se.talrolor.garraro.databinding.ProfileFriendListBinding
import se.talrolor.garraro.databinding.StatisticsListFragmentBinding
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.shownText

/** The profile tab shows the rider's name and ride totals, and its bio card edits the profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Test
    fun profileShowsTotalsAndSavesAnEditedBio() {
        val uid = MainScreen.signUp()
        val user = FirebaseFirestore.getInstance().collection("v3_users").document(uid)
        // The total statistics document has 12 sessions and zero distance and duration. The "12"
        // waited for below comes from this document.
        user.collection("statistics").document("total").set(mapOf("type" to "total", "sessions" to 12L, "distance" to 0.0, "duration" to 0.0))

        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.profileTab).performClick()
        val root = activity.window.decorView
        // The wait covers both texts because the name and the totals may arrive at different
        // times. The asserts then report which one is missing.
        MainScreen.waitFor { root.shownText("Rider One") != null && root.shownText("12") != null }
        assertNotNull(root.shownText("Rider One"))
        assertNotNull(root.shownText("12"))

        // The profile-completion cards: the rider swipes to the bio card and taps it.
        val profile = DataBindingUtil.getBinding<ProfileFragmentBinding>(activity.supportFragmentManager.all().first { it is ProfileFragment && it.isVisible }.requireView())!!
        // The pager jumps to the index of the bio card without animation, so the card is current
        // at once. If no card has the bio id, indexOfFirst gives -1.
        profile.viewpagerCollapsed.setCurrentItem((profile.viewpagerCollapsed.adapter as ProfileProgressCardsAdapter).infoList.indexOfFirst { it["id"] == SwipeCardType.BIO }, false)
        MainScreen.waitFor { root.shownText(activity.getString(R.string.add_bio)) != null }
        root.shownText(activity.getString(R.string.add_bio))!!.performClick()
        MainScreen.waitFor { activity.findViewById<EditText>(R.id.edit_bio)?.isShown == true }
        activity.findViewById<EditText>(R.id.edit_bio).setText("Gravel only")
        // The Save button is found by its text among the shown views, not by id.
        root.shownText(activity.getString(R.string.Save))!!.performClick()
        // The bio counts as saved only when the user document in Firestore holds the typed text.
        MainScreen.waitFor { user.get().result.getString("bio") == "Gravel only" }
        assertEquals("Gravel only", user.get().result.getString("bio"))
    }

    @Test
    fun statisticsShowWhenOnlyTheOldestWeekHasNoRides() {
        val uid = MainScreen.signUp()
        val statistics = FirebaseFirestore.getInstance().collection("v3_users").document(uid).collection("statistics")
        // week-2 is the newer week (created at 2000 s) and has 3 sessions.
        statistics.document("week-2").set(mapOf("type" to "week", "created" to Timestamp(2_000, 0), "sessions" to 3L, "year" to 2024L, "week" to 2L))
        // week-1 is older (created at 1000 s) and has 0 sessions, so only the oldest week has no
        // rides.
        statistics.document("week-1").set(mapOf("type" to "week", "created" to Timestamp(1_000, 0), "sessions" to 0L, "year" to 2024L, "week" to 1L))

        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.profileTab).performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is StatisticsListFragment && it.view != null } }
        val list = DataBindingUtil.getBinding<StatisticsListFragmentBinding>(activity.supportFragmentManager.all().first { it is StatisticsListFragment }.requireView())!!
        // The statistics view must become visible, and the empty view for the current period must
        // stay gone.
        MainScreen.waitFor { list.statisticView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, list.statisticView.visibility)
        assertEquals(View.GONE, list.emptyViewCurrent.visibility)
    }

    /** Anna's profile still counts a friend, but her friends list loads empty: the list stops loading. */
    @Test
    fun friendsListThatLoadsEmptyStopsLoading() {
        MainScreen.signUp()
        // A random id keeps Anna's document apart from other tests' data.
        val anna = "anna-${UUID.randomUUID()}"
        FirebaseFirestore.getInstance().collection("v3_users").document(anna)
            .set(mapOf("firstName" to "Anna", "lastName" to "Berg", "isPrivate" to false, "nrOfFriends" to 1L))
        val activity = MainScreen.launch()
        activity.navigateToProfile(anna)
        val profile = MainScreen.binding<ProfileFragmentBinding, ProfileFragment>(activity)
        // The count is awaited before it is tapped, so the tap reaches a loaded profile.
        MainScreen.waitFor { profile.friendsNumber.text.toString() == "1" }
        profile.friendsNumber.performClick()
        val friends = MainScreen.binding<ProfileFriendListBinding, ProfileFriendList>(activity)
        MainScreen.waitFor { friends.loadingSpinner.visibility == View.GONE }
        assertEquals(View.GONE, friends.loadingSpinner.visibility)
    }

    /** A picture picked from the phone's gallery with the gallery button shows in the profile's gallery. */
    @Test
    fun pictureAddedToTheGalleryIsShown() {
        MainScreen.signUp()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // A real 4×3 PNG is written to the cache so the picked URI points to readable image bytes.
        val photo = File(app.cacheDir, "photo.png").apply { writeBytes(png()) }
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.profileTab).performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is GarageAndGalleryFragment && it.view != null } }
        val list = DataBindingUtil.getBinding<GarageGalleryFragmentBinding>(activity.supportFragmentManager.all().first { it is GarageAndGalleryFragment }.requireView())!!.garageList
        // This returns the first adapter position with the given view type, or null if there is
        // none. It reads the adapter each time it is called, so polling sees new rows.
        fun position(type: GarageAdapter.ViewType) = (0 until list.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == type.type }
        MainScreen.waitFor { position(GarageAdapter.ViewType.GALLERY_HEADER) != null }
        // The gallery header row holds the button that opens the picture-source choice.
        MainScreen.row(list, position(GarageAdapter.ViewType.GALLERY_HEADER)!!).findViewById<View>(R.id.galleryButton).performClick()
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 1, 1L) // Gallery
        val started = shadowOf(activity)
        // The intent the activity started for a result is answered with RESULT_OK and the PNG's
        // file URI, the way a gallery app would answer.
        started.receiveResult(started.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // A GALLERY row appears once the picked picture is shown.
        MainScreen.waitFor { position(GarageAdapter.ViewType.GALLERY) != null }
        assertNotNull(position(GarageAdapter.ViewType.GALLERY))
    }

    /** The new avatar the rider picked (its cropped file gone before it uploads) fails to upload: the profile is not marked as having an image. */
    @Test
    fun avatarWhoseUploadFailsLeavesNoImageFlag() {
        MainScreen.signUp()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.profileTab).performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is ProfileFragment && it.isResumed } }
        val profile = activity.supportFragmentManager.all().first { it is ProfileFragment && it.isVisible } as ProfileFragment
        // What the app's media picker hands over once the picture is picked and cropped.
        profile.onSuccess(arrayListOf(Uri.fromFile(File(app.cacheDir, "cropped.jpg"))))
        val error = activity.getString(R.string.something_went_wrong)
        // The generic error toast is how the failure is seen on screen.
        MainScreen.waitFor { ShadowToast.getTextOfLatestToast() == error }
        assertEquals(error, ShadowToast.getTextOfLatestToast())
        // After the failed upload the stored preference must still say the profile has no image.
        assertFalse(SharedPrefManager(app).getHasProfileImage())
    }

    /**
     * A 4×3 ARGB bitmap is compressed to PNG bytes. PNG is lossless, so the quality value has no
     * effect.
     */
    private fun png() = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}
