package se.talrolor.garraro.ui.hazards

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.garraro.hazards.models.HazardType as ApiHazardType
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import localbackends.LocalBackends
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen

/** Job 15: a standing rider reports a hazard: add button, type, place it; the hazards API stores it. */
@RunWith(RobolectricTestRunner::class)
class HazardReportingTest {

    @Test
    fun reportedHazardReachesTheHazardsApi() {
        val uid = MainScreen.signUp()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = MainScreen.launch()
        runBlocking { activity.firebaseRemoteConfigManager.fetchAndActivate() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 62.0; longitude = 15.0; time = System.currentTimeMillis() })

        assertTrue("no add-hazard button", waitFor { define(activity) != null || tap(activity.findViewById(R.id.add_hazard_container)) })
        assertTrue("no hazard type to pick", waitFor {
            val list = define(activity)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            list?.measure(0, 0); list?.layout(0, 0, 1080, 1920)
            place(activity) != null || tap(list?.getChildAt(0)?.let(::firstImage))
        })
        assertTrue("no define button", waitFor { place(activity)?.view?.findViewById<View>(R.id.define_button) != null })
        place(activity)!!.requireView().findViewById<View>(R.id.define_button).performClick()
        assertTrue("the hazards API got no hazard from the rider", waitFor {
            LocalBackends.hazards.hazards.values.any { it.userId == uid && it.type == ApiHazardType.Gravel } // the first type shown
        })
    }

    /** Clicks the view if there is one; answers false so a wait goes on to check the result. */
    private fun tap(view: View?): Boolean {
        view?.performClick()
        return false
    }

    private fun define(activity: MainActivity) = activity.supportFragmentManager.fragments.firstOrNull { it is DefineHazardFragment }

    private fun place(activity: MainActivity) = activity.supportFragmentManager.fragments.firstOrNull { it is PlaceHazardFragment }

    private fun firstImage(view: View): View? = when (view) {
        is ImageView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstImage(view.getChildAt(it)) }
        else -> null
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
