package se.talrolor.garraro.ui.shareroute

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.databinding.DataBindingUtil
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.databinding.RouteDetailFragmentBinding
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.routes.RouteDetailFragment

/** Job 21: Share on a route's detail opens the share sheet; "More" hands the route's public link to Android's share chooser. */
@RunWith(RobolectricTestRunner::class)
class ShareRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun moreSharesTheRouteLink() {
        MainScreen.signUp()
        val data = hashMapOf<String, Any>("name" to "Valley", "userId" to "other-${UUID.randomUUID()}", "privateRoute" to false, "version" to 1L)
        val ref = FirebaseFirestore.getInstance().collection("v3_routes").document().apply { set(data) }
        val activity = MainScreen.launch()
        activity.openRouteDetails(Route(data).apply { id = ref.id })
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is RouteDetailFragment && it.view != null } }
        val detail = activity.supportFragmentManager.all().filterIsInstance<RouteDetailFragment>().single()

        DataBindingUtil.getBinding<RouteDetailFragmentBinding>(detail.requireView())!!.bottomView.share.container.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ShareBottomSheetDialogFragment } }
        // "More" is the last item of the row: swipe to it, as on a narrow screen.
        val more = activity.getString(R.string.more)
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText(activity.getString(R.string.copy_link)))).performScrollToNode(hasText(more))
        compose.onNodeWithText(more).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://www.rideshare.example/routes/${ref.id}", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
