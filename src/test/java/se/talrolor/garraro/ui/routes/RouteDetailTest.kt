/*
 * Each test writes a route to v3_routes with a random userId of another rider, launches the main
 * activity and opens the route with openRouteDetails. The Route is built from the same map plus
 * the new document's id, so the screen and Firestore describe the same route. Each test then waits
 * for the RouteDetailFragment's view, takes its binding and clicks controls. Effects are checked
 * in Firestore (likes, comments), in the fragment tree (paywall, ride-mode picker) or on the
 * clipboard.
 */
package se.talrolor.garraro.ui.routes

import android.content.ClipboardManager
import android.net.Uri
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.databinding.RouteDetailFragmentBinding
import se.talrolor.garraro.ui.common.DriveRouteModePickerBottomSheetDialogFragment
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.premium.PremiumInfoFragment

/** On another rider's route a free rider's like and comment reach Firestore, and Export GPX opens the paywall; a premium rider's Copy link copies a link to the route's GPX. */
@RunWith(RobolectricTestRunner::class)
class RouteDetailTest {

    @Test
    fun likeAndCommentAreStoredAndGpxExportIsPremium() {
        val uid = MainScreen.signUp()
        // document() with no argument gives a new id generated by Firestore.
        val ref = FirebaseFirestore.getInstance().collection("v3_routes").document()
        // The userId belongs to another rider, so the signed-in rider is viewing someone else's
        // route.
        val data = hashMapOf<String, Any>("name" to "Ridge", "userId" to "other-${UUID.randomUUID()}", "privateRoute" to false,
            "version" to 1L, "distance" to 42_000.0, "duration" to 3600.0, "startTimestamp" to Timestamp.now())
        ref.set(data)

        val activity = MainScreen.launch()
        activity.openRouteDetails(Route(data).apply { id = ref.id })
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is RouteDetailFragment && it.view != null } }
        // single() fails if more than one detail fragment is in the tree.
        val detail = activity.supportFragmentManager.all().filterIsInstance<RouteDetailFragment>().single()
        val binding = DataBindingUtil.getBinding<RouteDetailFragmentBinding>(detail.requireView())!!

        binding.like.performClick()
        MainScreen.waitFor { (ref.get().result.get("likedBy") as? List<*>)?.contains(uid) == true }
        // The like must add only this rider, so likedBy is exactly a one-element list.
        assertEquals(listOf(uid), ref.get().result.get("likedBy"))

        binding.commentInput.setText("Great bends")
        // The comment is sent through the keyboard's send action instead of a button.
        binding.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val comments = ref.collection("comments")
        MainScreen.waitFor { !comments.get().result.isEmpty }
        // Exactly one comment is expected, stored with its text and the commenting rider's uid.
        assertEquals(listOf("Great bends" to uid), comments.get().result.documents.map { it.getString("comment") to it.getString("userId") })

        // The rider here is not premium, so Export opens PremiumInfoFragment instead of the export
        // choices.
        binding.bottomView.export.container.performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is PremiumInfoFragment } }
        assertTrue(activity.supportFragmentManager.all().any { it is PremiumInfoFragment })
    }

    @Test
    fun premiumCopyLinkCopiesALinkToTheRoutesGpx() {
        MainScreen.premium(MainScreen.signUp())
        val ref = FirebaseFirestore.getInstance().collection("v3_routes").document()
        val data = hashMapOf<String, Any>("name" to "Ridge", "userId" to "other-${UUID.randomUUID()}", "privateRoute" to false, "version" to 1L)
        ref.set(data)
        // Three points are stored under details/coordinates. The GPX must contain them in this
        // order.
        val points = listOf(GeoPoint(59.33, 18.06), GeoPoint(59.34, 18.07), GeoPoint(59.35, 18.09))
        ref.collection("details").document("coordinates").set(mapOf("coordinates" to points))

        val activity = MainScreen.launch()
        activity.openRouteDetails(Route(data).apply { id = ref.id })
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is RouteDetailFragment && it.view != null } }
        val detail = activity.supportFragmentManager.all().filterIsInstance<RouteDetailFragment>().single()
        DataBindingUtil.getBinding<RouteDetailFragmentBinding>(detail.requireView())!!.bottomView.export.container.performClick()
        val copy = activity.getString(R.string.copy_link)
        // The export choices dialog shows only after the click is handled, so the test waits for
        // it first.
        MainScreen.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The choices are list rows (the dialog's list is not laid out in the test window): the Copy link row is clicked.
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The Copy link row's position is found by its label. first throws if no row has that
        // label.
        choices.performItemClick(null, (0 until choices.count).first { choices.adapter.getItem(it).toString() == copy }, 0)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        MainScreen.waitFor { clipboard.primaryClip != null }

        // The copied text is parsed as a URI, and its path is read as a local file holding the
        // GPX.
        val gpx = File(Uri.parse(clipboard.primaryClip!!.getItemAt(0).text.toString()).path!!).readText()
        assertTrue(gpx, gpx.contains("<gpx version=\"1.1\"") && gpx.contains("<trk><name>Ridge</name>"))
        // Each trkpt's lat and lon are read in document order and compared as text with the stored
        // points, for example "59.33,18.06" for the first point.
        assertEquals(points.map { "${it.latitude},${it.longitude}" },
            Regex("<trkpt lat=\"([^\"]+)\" lon=\"([^\"]+)\"").findAll(gpx).map { "${it.groupValues[1]},${it.groupValues[2]}" }.toList())
    }

    /** The screen rebuilt while a route's ride-mode picker shows (its settings changed, or the process restored): the picker, whose listener is gone, closes instead of the app crashing. */
    @Test
    fun rideModePickerClosesWhenTheScreenIsRebuilt() {
        MainScreen.signUp()
        val ref = FirebaseFirestore.getInstance().collection("v3_routes").document()
        // The route has two points, and the test waits for both to load before tapping ride.
        val data = hashMapOf<String, Any>("name" to "Ridge", "userId" to "other-${UUID.randomUUID()}", "privateRoute" to false, "version" to 1L)
        ref.set(data)
        ref.collection("details").document("coordinates").set(mapOf("coordinates" to listOf(GeoPoint(59.33, 18.06), GeoPoint(59.34, 18.07))))

        val activity = MainScreen.launch()
        activity.openRouteDetails(Route(data).apply { id = ref.id })
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is RouteDetailFragment && it.view != null } }
        val detail = activity.supportFragmentManager.all().filterIsInstance<RouteDetailFragment>().single()
        // The ride button is tapped only after the route's two coordinates have loaded into the
        // fragment.
        MainScreen.waitFor { detail.route?.run { routeDetails.coordinates.size } == 2 }
        DataBindingUtil.getBinding<RouteDetailFragmentBinding>(detail.requireView())!!.bottomView.rideButton.button.performClick()
        assertTrue(MainScreen.waitFor { activity.supportFragmentManager.all().any { it is DriveRouteModePickerBottomSheetDialogFragment } })

        activity.recreate()
        val resumed = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED) }
        // The old activity is told apart from the new one by identity.
        MainScreen.waitFor { resumed().any { it !== activity } }
        // After recreation the picker must be absent from the one resumed activity.
        assertTrue((resumed().single() as MainActivity).supportFragmentManager.all().none { it is DriveRouteModePickerBottomSheetDialogFragment })
    }
}
