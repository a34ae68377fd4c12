package se.talrolor.garraro.ui.routes

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.databinding.FragmentRouteBinding
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.find

/** Job 18: the Routes tab's Discover list shows another rider's public route, leaves out a private one, and a tap opens its detail. */
@RunWith(RobolectricTestRunner::class)
class RoutesTabTest {

    @Test
    fun discoverListsPublicRoutesAndOpensOne() {
        MainScreen.signUp()
        val name = "Coast ${UUID.randomUUID()}"
        fun route(name: String, private: Boolean) = FirebaseFirestore.getInstance().collection("v3_routes").document().set(mapOf(
            "name" to name, "userId" to "other-${UUID.randomUUID()}", "privateRoute" to private, "version" to 1L, "rankV1" to 1e9,
            "distance" to 42_000.0, "duration" to 3600.0, "startTimestamp" to Timestamp.now(), "scenery" to arrayListOf<String>()))
        route(name, false)
        route("Hidden $name", true)

        UserCameraManager.latestLocation = null // a new process has no location fix yet: Discover lists routes by rank
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.routeTab).performClick()
        // The rows as the Discover list's own adapter builds them (the rebuilt layout leaves the list no height on a phone screen).
        fun rows(): List<View> = (activity.window.decorView.find { it.tag == "routeListDISCOVER" } as RecyclerView?)?.adapter?.let { a ->
            (0 until a.itemCount).map { i -> a.createViewHolder(FrameLayout(activity), a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView }
        } ?: listOf()
        MainScreen.waitFor { rows().any { (it.tag as? Route)?.name == name } }
        val names = rows().mapNotNull { (it.tag as? Route)?.name }
        assertTrue(names.toString(), name in names && "Hidden $name" !in names)

        DataBindingUtil.getBinding<FragmentRouteBinding>(rows().first { (it.tag as? Route)?.name == name })!!.routeCard.performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is RouteDetailFragment } }
        assertEquals(name, activity.supportFragmentManager.all().filterIsInstance<RouteDetailFragment>().single().route?.name)
    }
}
