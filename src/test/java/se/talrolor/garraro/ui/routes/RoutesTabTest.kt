/*
 * Covers the Routes tab's Discover list, with routes seeded straight into v3_routes under random
 * names. In each test, clearing UserCameraManager.latestLocation before launch makes Discover list
 * by rank, and rankV1 of 1e9 puts the seeded routes in reach. Rows are read through rows(), which
 * has the list's adapter build and bind a view for every item, each row's tag holding its Route.
 * discover() finds the Discover fragment by its list's tag. The tests cover the list's contents,
 * opening a route's detail, undoing a like, place and name searches, and the rounding of
 * durations.
 */
package se.talrolor.garraro.ui.routes

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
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
import se.talrolor.garraro.data.utils.toGeohash
import se.talrolor.garraro.databinding.FragmentRouteBinding
import se.talrolor.garraro.databinding.FragmentRouteListBinding
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.main.MainScreen.find
import se.talrolor.garraro.ui.main.MainScreen.shownText

/** The Routes tab's Discover list shows another rider's public route, leaves out a private one, and a tap opens its detail; a place search lists the routes near the place; a name search lists the routes of that name. */
@RunWith(RobolectricTestRunner::class)
class RoutesTabTest {

    @Test
    fun discoverListsPublicRoutesAndOpensOne() {
        MainScreen.signUp()
        val name = "Coast ${UUID.randomUUID()}"
        // Local helper: a route owned by a random other rider, ranked 1e9, and public or private
        // as asked.
        fun route(name: String, private: Boolean) = FirebaseFirestore.getInstance().collection("v3_routes").document().set(mapOf(
            "name" to name, "userId" to "other-${UUID.randomUUID()}", "privateRoute" to private, "version" to 1L, "rankV1" to 1e9,
            "distance" to 42_000.0, "duration" to 3600.0, "startTimestamp" to Timestamp.now(), "scenery" to arrayListOf<String>()))
        route(name, false)
        // The private twin shares the name's suffix, so only the privateRoute flag can keep it out
        // of the list.
        route("Hidden $name", true)

        UserCameraManager.latestLocation = null // a new process has no location fix yet: Discover lists routes by rank
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.routeTab).performClick()
        // rows() rebuilds the rows from the adapter on every call, so each wait sees the current
        // data.
        fun rows() = rows(activity)
        MainScreen.waitFor { rows().any { (it.tag as? Route)?.name == name } }
        val names = rows().mapNotNull { (it.tag as? Route)?.name }
        // The list of names is the assertion's message, so a failure shows what Discover did list.
        assertTrue(names.toString(), name in names && "Hidden $name" !in names)

        // The row's route card, not the row view itself, is what opens the detail.
        DataBindingUtil.getBinding<FragmentRouteBinding>(rows().first { (it.tag as? Route)?.name == name })!!.routeCard.performClick()
        MainScreen.waitFor { activity.supportFragmentManager.all().any { it is RouteDetailFragment } }
        // The detail must hold the route that was tapped, checked by name.
        assertEquals(name, activity.supportFragmentManager.all().filterIsInstance<RouteDetailFragment>().single().route?.name)
    }

    /** The heart on a listed route tapped twice: the like is taken back, in Firestore and in the count. */
    @Test
    fun secondHeartTapOnAListedRouteTakesTheLikeBack() {
        val uid = MainScreen.signUp()
        val name = "Pass ${UUID.randomUUID()}"
        val ref = FirebaseFirestore.getInstance().collection("v3_routes").document()
        ref.set(mapOf("name" to name, "userId" to "other-${UUID.randomUUID()}", "privateRoute" to false, "version" to 1L, "rankV1" to 1e9,
            "distance" to 42_000.0, "duration" to 3600.0, "startTimestamp" to Timestamp.now(), "scenery" to arrayListOf<String>()))

        UserCameraManager.latestLocation = null
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.routeTab).performClick()
        MainScreen.waitFor { rows(activity).any { (it.tag as? Route)?.name == name } }
        val row = DataBindingUtil.getBinding<FragmentRouteBinding>(rows(activity).first { (it.tag as? Route)?.name == name })!!
        // A missing likedBy field reads as an empty list, so the check after the second tap holds
        // whether the list is emptied or removed.
        fun likedBy() = ref.get().result.get("likedBy") as? List<*> ?: listOf<Any>()

        // The first tap adds the uid, and the wait makes sure it is stored before the second tap
        // removes it.
        row.heartIcon.icon.performClick()
        MainScreen.waitFor { uid in likedBy() }
        row.heartIcon.icon.performClick()
        MainScreen.waitFor { uid !in likedBy() }
        assertEquals(listOf<Any>(), likedBy())
        // The row's count is read on the same binding after both taps, so it must have dropped
        // back to 0.
        assertEquals("0", row.heartIcon.value.text.toString())
    }

    /** A place searched on the Discover list: its routes are those near the place found. */
    @Test
    fun placeSearchListsRoutesNearThePlace() {
        MainScreen.signUp()
        // One UUID tags both the names and the owner, linking this run's two routes.
        val tag = UUID.randomUUID()
        fun route(name: String, latitude: Double, longitude: Double) = FirebaseFirestore.getInstance().collection("v3_routes").document().set(mapOf(
            "name" to name, "userId" to "other-$tag", "privateRoute" to false, "version" to 1L, "rankV1" to 1e9, "distance" to 42_000.0,
            "duration" to 3600.0, "startTimestamp" to Timestamp.now(), "scenery" to arrayListOf<String>(),
            "geohashes" to (1..6).map { toGeohash(latitude, longitude, it) }))
        route("Fyris $tag", 59.86, 17.64)
        // The second route lies far from the first, so a search near one place cannot reach it.
        route("Öresund $tag", 55.61, 13.00)

        UserCameraManager.latestLocation = null
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.routeTab).performClick()
        val discover = discover(activity)
        val search = DataBindingUtil.getBinding<FragmentRouteListBinding>(discover.requireView())!!.searchBarText
        // Focus is given before the text is set, as typing would.
        search.requestFocus()
        search.setText("Uppsala")
        // The lambda looks the result fragment up on every call, since it appears only after the
        // search answers.
        val places = { discover.childFragmentManager.fragments.filterIsInstance<PlacesSearchResultFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list) }
        assertTrue("no place found", MainScreen.waitFor { (places()?.adapter?.itemCount ?: 0) > 0 })
        // Picking the first place found turns the search toward routes near it.
        MainScreen.row(places()!!, 0).performClick()

        // The list has changed to the place's routes once the far route has left it.
        MainScreen.waitFor { rows(activity).none { (it.tag as? Route)?.name == "Öresund $tag" } }
        val names = rows(activity).mapNotNull { (it.tag as? Route)?.name }
        assertTrue(names.toString(), "Fyris $tag" in names && "Öresund $tag" !in names)
    }

    /** A name typed in the Discover search and confirmed with Done: only the routes of that name, said in the count line; a name matching none shows the placeholder. */
    @Test
    fun nameSearchListsRoutesOfThatName() {
        MainScreen.signUp()
        val name = "Ridge ${UUID.randomUUID()}"
        // The second name contains the first in full, so a search matching by substring would list
        // both.
        for (n in listOf(name, "Valley $name")) FirebaseFirestore.getInstance().collection("v3_routes").document().set(mapOf(
            "name" to n, "userId" to "other-$name", "privateRoute" to false, "version" to 1L, "rankV1" to 1e9,
            "distance" to 42_000.0, "duration" to 3600.0, "startTimestamp" to Timestamp.now(), "scenery" to arrayListOf<String>()))

        UserCameraManager.latestLocation = null
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.routeTab).performClick()
        val binding = DataBindingUtil.getBinding<FragmentRouteListBinding>(discover(activity).requireView())!!
        MainScreen.waitFor { rows(activity).any { (it.tag as? Route)?.name == "Valley $name" } }
        // Focus, text, then the Done action: the sequence that runs a name search.
        fun search(text: String) = binding.searchBarText.run { requestFocus(); setText(text); onEditorAction(EditorInfo.IME_ACTION_DONE) }

        search(name)
        // The exact count line, "1 routes found", shows that the Valley route, whose name contains
        // the searched one, is left out.
        MainScreen.waitFor { binding.searchAmountText.text.toString() == "1 routes found Near you with the name $name" }
        assertEquals(binding.searchAmountText.text.toString(), listOf(name), rows(activity).mapNotNull { (it.tag as? Route)?.name })

        // A name no route carries must bring up the placeholder.
        search("Nowhere $name")
        assertTrue("no placeholder", MainScreen.waitFor { binding.root.shownText("Be the first in your area") != null })
    }

    /** A ride of 1 min 59.6 s reads 02:00 on its Discover row: the rounded second carries into the minute. */
    @Test
    fun durationRoundedUpCarriesIntoTheNextMinute() {
        MainScreen.signUp()
        val name = "Sprint ${UUID.randomUUID()}"
        FirebaseFirestore.getInstance().collection("v3_routes").document().set(mapOf(
            "name" to name, "userId" to "other-$name", "privateRoute" to false, "version" to 1L, "rankV1" to 1e9,
            "distance" to 2_000.0, "duration" to 119.6, "startTimestamp" to Timestamp.now(), "scenery" to arrayListOf<String>()))

        UserCameraManager.latestLocation = null
        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.routeTab).performClick()
        MainScreen.waitFor { rows(activity).any { (it.tag as? Route)?.name == name } }
        val row = rows(activity).first { (it.tag as? Route)?.name == name }
        // 119.6 s rounds to 120 s, which shows as 02:00 rather than 01:60.
        assertEquals("02:00", DataBindingUtil.getBinding<FragmentRouteBinding>(row)!!.duration.value.text.toString())
    }

    private fun discover(activity: MainActivity): RoutesListFragment {
        // The view tagged routeListDISCOVER exists only once the tab's lists are built, so it is
        // awaited first.
        MainScreen.waitFor { activity.window.decorView.find { it.tag == "routeListDISCOVER" } != null }
        // The Discover fragment is the RoutesListFragment whose view holds that tagged list;
        // first() fails if none does.
        return activity.supportFragmentManager.all().filterIsInstance<RoutesListFragment>().first { it.view?.findViewWithTag<View>("routeListDISCOVER") != null }
    }

    /** The Discover list's rows as its own adapter builds them (the rebuilt layout leaves the list no height on a phone screen). */
    private fun rows(activity: Activity): List<View> = (activity.window.decorView.find { it.tag == "routeListDISCOVER" } as RecyclerView?)?.adapter?.let { a ->
        (0 until a.itemCount).map { i -> a.createViewHolder(FrameLayout(activity), a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView }
    } ?: listOf()
}
