/*
 * Writes two deals into Firestore and opens the deals list from the toolbar. One deal runs from a
 * day ago to a day ahead, and the other starts tomorrow. The test checks that only the running
 * deal is listed, then taps its image and reads the link intent the activity started. A browser
 * activity is registered with the package manager first, so the https link resolves to an
 * activity. All offsets are multiples of 86_400_000 ms, one day.
 */
package se.talrolor.garraro.ui.deals

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainScreen

/** The deals button lists running partner offers, and tapping one opens its link in the browser. */
@RunWith(RobolectricTestRunner::class)
class DealsTest {

    @Test
    fun dealsListRunningOffersAndOpenTheirLink() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A browser to resolve the link, as on a device.
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        // The browser's filter for VIEW with the DEFAULT category and the https scheme is what an
        // implicit link intent needs in order to resolve.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        MainScreen.signUp()
        val now = System.currentTimeMillis()
        // A random path means the link checked can only come from this run's deal.
        val url = "https://shop.example/${UUID.randomUUID()}"
        val deals = FirebaseFirestore.getInstance().collection("v3_deals")
        // Each deal is visible, named Gloves, with start and end timestamps, an English url and an
        // empty image map.
        fun deal(start: Long, end: Long, link: String) = deals.document().set(mapOf("name" to "Gloves", "hidden" to false,
            "dateStart" to Timestamp(Date(start)), "dateEnd" to Timestamp(Date(end)), "url" to mapOf("en" to link), "imageUrl" to mapOf<String, String>()))
        // Started a day ago and ending a day ahead: running now.
        deal(now - 86_400_000, now + 86_400_000, url)
        // Starts a day ahead and ends two days ahead: not yet running.
        deal(now + 86_400_000, now + 2 * 86_400_000, "https://shop.example/not-yet")

        val activity = MainScreen.launch()
        activity.findViewById<View>(R.id.dealTab).performClick()
        // The toolbar's deals button is looked for only after the tab switch, and the test waits
        // until it is shown.
        MainScreen.waitFor { activity.findViewById<View>(R.id.toolbarDealBtnContainer)?.isShown == true }
        activity.findViewById<View>(R.id.toolbarDealBtnContainer).performClick()
        // Waiting for a non-zero count lets the list load before its size is checked.
        MainScreen.waitFor { (activity.findViewById<RecyclerView>(R.id.dealsList)?.adapter?.itemCount ?: 0) > 0 }

        // The offer that has not started yet is left out.
        val list = activity.findViewById<RecyclerView>(R.id.dealsList)
        assertEquals(1, list.adapter!!.itemCount)
        // The tap target is the row's image view, not the row itself.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image).performClick()
        // nextStartedActivity is the intent the tap launched, and its data string must be the
        // deal's English url.
        assertEquals(url, shadowOf(activity).nextStartedActivity.dataString)
    }
}
