/*
 * Drives route sharing end to end under Robolectric. The openShareSheet helper signs a rider up,
 * writes another rider's public route to Firestore, opens that route's detail screen and taps
 * Share until the share sheet fragment exists. Each test then acts on the sheet and checks the
 * result in one of two places: Robolectric's record of started activities, or the lifecycle
 * registry after a recreate. The sheet's rows are Compose nodes, so they are found through the
 * compose rule, while the detail and image screens are reached through data binding.
 */
package se.talrolor.garraro.ui.shareroute

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.databinding.DataBindingUtil
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.databinding.RouteDetailFragmentBinding
import se.talrolor.garraro.databinding.ShareRouteFragmentBinding
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.routes.RouteDetailFragment

/** Share on a route's detail opens the share sheet; "More" hands the route's public link to Android's share chooser, "Share image" its map image. */
@RunWith(RobolectricTestRunner::class)
class ShareRouteTest {
    /**
     * The rule launches no activity of its own: MainScreen.launch starts MainActivity, and the
     * rule queries the Compose content that activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun moreSharesTheRouteLink() {
        val (activity, ref) = openShareSheet()
        // "More" is the last item of the row: swipe to it, as on a narrow screen.
        val more = activity.getString(R.string.more)
        // The scrollable node is picked as the one holding the copy-link text, so the scroll acts
        // on the share row and not on another scrollable node.
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText(activity.getString(R.string.copy_link)))).performScrollToNode(hasText(more))
        compose.onNodeWithText(more).performClick()
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity read below
        // still returns it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent as its EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://www.rideshare.example/routes/${ref.id}", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, so the shared image can be decoded
     * and inspected.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shareImageHandsTheMapImageToTheChooser() {
        // Two points make openShareSheet write the coordinates document. The default empty list
        // skips that write.
        val (activity, _) = openShareSheet(listOf(GeoPoint(59.33, 18.06), GeoPoint(59.36, 18.12)))
        compose.onNodeWithText(activity.getString(R.string.Share_image)).performClick()
        val share = MainScreen.binding<ShareRouteFragmentBinding, ShareRouteFragment>(activity)
        // Share is pressed only once the map image has a drawable.
        waitFor { share.mapImage.drawable != null }
        share.shareButton.button.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The image travels as a content Uri in EXTRA_STREAM and is read back through the content
        // resolver.
        val image = activity.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!).use { BitmapFactory.decodeStream(it) }
        // The stride equals the width, so rows are packed end to end. For example, a 100 by 50
        // image fills 5000 ints.
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        // The route's line on the map is drawn in colorPrimary (#1E6FD9).
        assertTrue(pixels.any { Color.red(it) < 90 && Color.blue(it) > 170 })
    }

    /** The screen rebuilt while the share sheet shows (its settings changed, or the process restored): the sheet, whose listener is gone, closes instead of the app crashing. */
    @Test
    fun shareSheetClosesWhenTheScreenIsRebuilt() {
        val (activity, _) = openShareSheet()
        activity.recreate()
        // recreate builds a new MainActivity instance, so the wait lasts until some resumed
        // activity differs from the old one.
        waitFor { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).any { it !== activity } }
        // single() also asserts that exactly one activity is resumed after the rebuild.
        val rebuilt = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
        assertTrue(rebuilt.supportFragmentManager.fragments.none { it is ShareBottomSheetDialogFragment })
    }

    /** Another rider's public route (with its line's coordinates), opened in route detail, and its Share tapped. */
    private fun openShareSheet(coordinates: List<GeoPoint> = emptyList()): Pair<MainActivity, DocumentReference> {
        MainScreen.signUp()
        val data = hashMapOf<String, Any>("name" to "Valley", "userId" to "other-${UUID.randomUUID()}", "privateRoute" to false, "version" to 1L)
        // document() with no argument gives a fresh auto id. The set is not awaited here; the
        // helper's later waits cover it.
        val ref = FirebaseFirestore.getInstance().collection("v3_routes").document().apply { set(data) }
        if (coordinates.isNotEmpty()) ref.collection("details").document("coordinates").set(mapOf("coordinates" to coordinates))
        val activity = MainScreen.launch()
        // The Route is built from the same map and given the stored document's id, so the detail
        // screen shows that document.
        activity.openRouteDetails(Route(data).apply { id = ref.id })
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is RouteDetailFragment && it.view != null } }
        val detail = activity.supportFragmentManager.all().filterIsInstance<RouteDetailFragment>().single()
        // getBinding on the fragment's root view returns its data binding, which exposes the Share
        // button's container.
        DataBindingUtil.getBinding<RouteDetailFragmentBinding>(detail.requireView())!!.bottomView.share.container.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ShareBottomSheetDialogFragment } }
        return activity to ref
    }

    /**
     * Routes the wait through MainScreen.waitFor with the compose rule. The detail-fragment wait
     * in openShareSheet uses the overload without it.
     */
    private fun waitFor(condition: () -> Boolean) = MainScreen.waitFor(compose, condition)
}
