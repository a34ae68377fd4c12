/*
 * Walks every bottom-bar tab of the launched app by real touch events and collects layout faults
 * instead of stopping at the first one. The launcher activity runs first, and the MainActivity it
 * asks for is then launched from Robolectric's record of started activities. For each tab, check
 * walks the shown page's view tree against a screen rectangle that ends where the bar begins. For
 * each clickable control, reaches and topmostClickable repeat the window's own hit test. tap sends
 * a down and an up at a view's centre and then drains the main looper, so every step sees the
 * settled result.
 */
package se.talrolor.garraro

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all
import se.talrolor.garraro.ui.planroute.PlanRouteFragment

/**
 * The walk from the start on a 360 x 740 dp phone: a signed-in rider starts the app from its launcher activity,
 * reaches the map tab and goes to each tab by touching the bottom bar. On each tab page every shown control and text
 * must have a size, lie on the screen above the bar, and a touch at a control's centre must reach it; so must the
 * route planner that the map's Plan route opens. A touch on the feed's and the routes' pills switches their lists.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun everyTabIsUsableByTouch() {
        MainScreen.signUp()
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // peekNextStartedActivity leaves the intent queued, so the launch below can still take it
        // with nextStartedActivity once the launcher has asked for MainActivity.
        MainScreen.waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }

        ActivityScenario.launch<MainActivity>(shadowOf(app).nextStartedActivity).onActivity { main ->
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            val bar = main.findViewById<BottomNavigationView>(R.id.bottomBar)
            val pager = main.findViewById<ViewPager2>(R.id.viewPager)
            val faults = mutableListOf<String>()
            // The map tab is not last, so the later tap back to it is a real switch of page.
            for (tab in listOf(R.id.dealTab, R.id.routeTab, R.id.mapTab, R.id.friendsTab, R.id.profileTab)) {
                tap(main, bar.findViewById(tab))
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
                // Resource names are compared instead of ids so a failure reads as tab names.
                assertEquals(name(tab), name(bar.selectedItemId))
                // ViewPager2 may keep neighbouring pages laid out beside the current one; only the
                // current page has its left edge at x = 0.
                val page = (pager.getChildAt(0) as RecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first(::onScreen) }
                // The bottom is the bar's top on screen, so a control hidden under the bar counts
                // as off the screen.
                val screen = Rect(0, 0, page.rootView.width, bar.let { IntArray(2).also(it::getLocationOnScreen)[1] })
                check(main.window.decorView, page, screen, name(tab), faults)
                // The feed's and the routes' pill menus switch their lists' pages.
                val pill = mapOf(R.id.dealTab to R.id.localButton, R.id.routeTab to R.id.friendsButton)[tab] ?: continue
                tap(main, page.findViewById(pill))
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
                // After touching the second pill, the page's inner pager must show item 1, the
                // second page.
                assertEquals(name(pill), 1, page.findViewById<ViewPager2>(R.id.pager).currentItem)
            }
            // Back on the map, Plan route opens the planner over the whole window.
            tap(main, bar.findViewById(R.id.mapTab))
            tap(main, main.findViewById(R.id.planRouteButton))
            MainScreen.waitFor { main.supportFragmentManager.all().any { it is PlanRouteFragment && it.isResumed } }
            // The planner is checked against the whole window because it covers the bar as well.
            val planner = main.supportFragmentManager.all().last { it is PlanRouteFragment }.requireView()
            check(main.window.decorView, planner, Rect(0, 0, planner.rootView.width, planner.rootView.height), "planRoute", faults)
            // Every fault from all tabs and the planner is reported in one failure message.
            assertTrue(faults.joinToString("\n"), faults.isEmpty())
        }
    }

    private fun onScreen(v: View) = IntArray(2).also(v::getLocationOnScreen)[0] == 0

    /**
     * Views with generated ids have no resource entry, so they are labelled as "#" followed by the
     * number.
     */
    private fun name(id: Int) = runCatching { app.resources.getResourceEntryName(id) }.getOrDefault("#$id")

    /**
     * Each shown control and text under view: a size, on the screen, and (controls) reached by a touch at its centre. What
     * lies in a scrolling view or a bottom sheet may be scrolled or dragged into sight, so there only its size counts.
     */
    private fun check(decor: View, view: View, screen: Rect, where: String, faults: MutableList<String>, scrolled: Boolean = false) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown) return
        // Only clickable, enabled views count as controls; a text counts only if it has non-blank
        // content.
        val control = view.isClickable && view.isEnabled
        val text = view is TextView && view.text.isNotBlank()
        val rect = IntArray(2).also(view::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        val label = "$where: ${view.javaClass.simpleName} ${if (view.id > 0) name(view.id) else ""} ${(view as? TextView)?.text ?: ""} $rect"
        if (control || text) {
            // Only the first failing rule is recorded, so one view adds at most one fault.
            // Example: a control at (300, 700)–(380, 750) with a screen bottom of 680 is reported
            // as off the screen and is not hit-tested.
            when {
                view.width == 0 || view.height == 0 -> faults += "0 px: $label"
                !scrolled && !screen.contains(rect) -> faults += "off the screen: $label"
                control && !scrolled && !reaches(decor, view, rect.centerX(), rect.centerY()) -> faults += "not reached by a touch: $label"
            }
        }
        if (view is ViewGroup) {
            // The group itself was checked with its parent's flag; only its children inherit the
            // scroll or sheet flag, and it stays set for everything below.
            val inScroll = scrolled || view is ScrollView || view is HorizontalScrollView || view is NestedScrollView || view is RecyclerView || view is ViewPager2 ||
                ((view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*>)
            for (i in 0 until view.childCount) check(decor, view.getChildAt(i), screen, where, faults, inScroll)
        }
    }

    /** Whether a touch at (x, y) reaches view: the topmost clickable view there, as the window dispatches it, is view or inside it. */
    private fun reaches(decor: View, view: View, x: Int, y: Int): Boolean {
        // If a clickable child of view lies under the point, it is the handler, and the walk up
        // its parents still meets view. If a clickable overlay from another branch lies there, the
        // walk reaches the root and fails.
        var handler = topmostClickable(decor, x, y) ?: return false
        while (handler !== view) handler = handler.parent as? View ?: return false
        return true
    }

    private fun topmostClickable(view: View, x: Int, y: Int): View? {
        // INVISIBLE and GONE views and their children take no touch here.
        if (view.visibility != View.VISIBLE) return null
        val at = IntArray(2).also(view::getLocationOnScreen)
        // Right and bottom edges are exclusive, as in Rect.contains for a point.
        if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) {
            // Children with higher z are tried first, and at equal z the later child, the one
            // drawn on top, goes first.
            val children = (0 until view.childCount).map { view.getChildAt(it) }.withIndex().sortedWith(compareBy({ -it.value.z }, { -it.index }))
            for (child in children) topmostClickable(child.value, x, y)?.let { return it }
        }
        // Only when no child claims the point does this view take it, and only if it is clickable
        // or long-clickable.
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun tap(activity: Activity, view: View) {
        val at = IntArray(2).also(view::getLocationOnScreen)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // Both events share a down time, with the up 50 ms later, so the pair reads as a short tap
        // rather than a long press.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
