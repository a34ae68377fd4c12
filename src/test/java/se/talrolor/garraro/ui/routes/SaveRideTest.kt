package se.talrolor.garraro.ui.routes

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.CurrentRideTrackingModel
import se.talrolor.garraro.data.model.CurrentRideTrackingState
import se.talrolor.garraro.databinding.GarraroAlertBinding
import se.talrolor.garraro.databinding.RouteDetailFragmentBinding
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.all

/** Job 7: an ended ride is named and saved, and its track file uploads in the background under the user. */
@RunWith(RobolectricTestRunner::class)
class SaveRideTest {

    /** A new process starts WorkManager for its own application; the test JVM would keep the first test's instance. */
    private fun startWorkManagerAfresh() {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun endedRideIsSavedAndItsTrackUploadedForTheUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val uid = MainScreen.signUp()
        startWorkManagerAfresh()
        // A ride recorded and ended in an earlier run of the app but not yet saved: its tracking file and state.
        val routeId = "ride-${UUID.randomUUID()}"
        val track = "1765720000\n" + (0..11).joinToString("") { "$it;${59.0 + it * 0.001};18.0;20.0;5.0;0.0;${it * 111.2}\n" }
        val file = File(app.filesDir, "$routeId.csv").apply { writeText(track) }
        SharedPrefManager(app).setCurrentRide(CurrentRideTrackingModel(routeId, CurrentRideTrackingState.ENDED))

        // The phone is online: a validated internet connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })

        val activity = MainScreen.launch()
        // The app's "Unsaved route" alert (a start-up popup may show beside it).
        fun alert() = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<View>(R.id.title) }
            .firstOrNull { (it as? TextView)?.text == app.getString(R.string.unsaved_route) }?.let { DataBindingUtil.findBinding<GarraroAlertBinding>(it) }
        assertTrue(MainScreen.waitFor { alert() != null })
        alert()!!.primaryButton.performClick()
        fun screen() = activity.supportFragmentManager.all().filterIsInstance<SaveRouteFragment>().firstOrNull()
        assertTrue(MainScreen.waitFor { screen()?.route != null })
        val binding = DataBindingUtil.getBinding<RouteDetailFragmentBinding>(screen()!!.requireView())!!
        binding.nameInput.setText("Evening loop")
        binding.saveButton.performClick()

        assertTrue(MainScreen.waitFor { !file.exists() })
        val stored = FirebaseStorage.getInstance().reference.child("v3_route_tracking_3/$uid/$routeId.csv").stream.result.stream.readBytes().decodeToString()
        assertTrue(stored.startsWith(track))
        assertTrue(stored.contains("[$uid]Evening loop[$uid]"))
    }
}
