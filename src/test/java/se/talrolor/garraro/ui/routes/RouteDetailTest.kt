package se.talrolor.garraro.ui.routes

import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.databinding.RouteDetailFragmentBinding
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.premium.PremiumInfoFragment

/** Job 19: on another rider's route a free rider's like and comment reach Firestore, and Export GPX opens the paywall. */
@RunWith(RobolectricTestRunner::class)
class RouteDetailTest {

    @Test
    fun likeAndCommentAreStoredAndGpxExportIsPremium() {
        val uid = MainScreen.signUp()
        val ref = FirebaseFirestore.getInstance().collection("v3_routes").document()
        val data = hashMapOf<String, Any>("name" to "Ridge", "userId" to "other-${UUID.randomUUID()}", "privateRoute" to false,
            "version" to 1L, "distance" to 42_000.0, "duration" to 3600.0, "startTimestamp" to Timestamp.now())
        ref.set(data)

        val activity = MainScreen.launch()
        activity.openRouteDetails(Route(data).apply { id = ref.id })
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is RouteDetailFragment && it.view != null } }
        val detail = activity.supportFragmentManager.all().filterIsInstance<RouteDetailFragment>().single()
        val binding = DataBindingUtil.getBinding<RouteDetailFragmentBinding>(detail.requireView())!!

        binding.like.performClick()
        MainScreen.waitFor { (ref.get().result.get("likedBy") as? List<*>)?.contains(uid) == true }
        assertEquals(listOf(uid), ref.get().result.get("likedBy"))

        binding.commentInput.setText("Great bends")
        binding.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val comments = ref.collection("comments")
        MainScreen.waitFor { !comments.get().result.isEmpty }
        assertEquals(listOf("Great bends" to uid), comments.get().result.documents.map { it.getString("comment") to it.getString("userId") })

        binding.bottomView.export.container.performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is PremiumInfoFragment } }
        assertTrue(activity.supportFragmentManager.all().any { it is PremiumInfoFragment })
    }
}
