/*
 * Two tests of crash-log files. The first resets WorkManager's singleton and signs up. It marks
 * the network as validated so the CONNECTED constraint passes, and sends the UPLOAD_LOG_FILE
 * action to TrackingService. It then follows the work by the worker's class-name tag, reads the
 * stored object from Storage under the user's folder, and checks that the local file is gone. The
 * second writes three csv files and records two in SharedPrefManager, one as the current log and
 * one as uploading. It then launches the main screen and waits for start-up clean-up to remove
 * only the file recorded nowhere.
 */
package se.talrolor.garraro.data.workers

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.ui.main.MainScreen

/** The crash log uploads in the background under the user; start-up clean-up spares the log files in use. */
@RunWith(RobolectricTestRunner::class)
class CrashLogUploadTest {

    @Test
    fun uploadLogFileActionStoresTheLogUnderTheUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A new process starts WorkManager for its own application; the test JVM would keep an earlier test's instance.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        val uid = MainScreen.signUp()
        // The device is online: the active network has validated internet (WorkManager's CONNECTED constraint).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Both INTERNET and VALIDATED are added, since connectivity with internet alone is not
        // reported as validated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        // The service is built and started with the action intent as the system would deliver it;
        // the upload itself shows up as WorkManager work, which the test then polls.
        Robolectric.buildService(TrackingService::class.java, Intent(app, TrackingService::class.java).setAction(TrackingService.UPLOAD_LOG_FILE)).create().startCommand(0, 1)

        // firstOrNull is null until the work is enqueued, so the wait below treats a missing entry
        // as unfinished.
        fun work() = WorkManager.getInstance(app).getWorkInfosByTag(CrashLogFileUploadWorker::class.java.name).get().firstOrNull()
        // isFinished is true for SUCCEEDED, FAILED and CANCELLED alike, so the next assertion
        // tells success apart.
        MainScreen.waitFor { work()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work()!!.state)
        // The worker's output data names the uploaded file, and that name keys both the Storage
        // path and the local file.
        val name = work()!!.outputData.getString(CrashLogFileUploadWorker.CRASH_LOG_FILE_NAME_DATA_KEY)!!
        val stored = FirebaseStorage.getInstance().reference.child("v3_datalogs/$uid/$name").stream.result.stream.readBytes().decodeToString()
        // The stored text must begin with a header naming the signed-in user.
        assertTrue(stored.startsWith("User ID: $uid;"))
        // After a successful upload the local copy no longer exists.
        assertFalse(File(app.filesDir, name).exists())
    }

    @Test
    fun startupCleanupDeletesOnlyCsvFilesNoLongerInUse() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MainScreen.signUp()
        val prefs = SharedPrefManager(app)
        // Each file gets content so that it exists on disk, and the three File handles are kept
        // for the checks.
        val (old, logging, uploading) = listOf("old-ride.csv", "current-log.csv", "uploading-log.csv").map { File(app.filesDir, it).apply { writeText("x") } }
        // The second file is recorded as the current log and the third as uploading; the first is
        // recorded nowhere.
        prefs.setCurrentLogFileName(logging.name)
        prefs.addUploadingLogFileToList(uploading.name)

        MainScreen.launch()
        // Clean-up runs after launch without blocking it, so the test polls until the unrecorded
        // file is gone.
        MainScreen.waitFor { !old.exists() }
        assertFalse(old.exists())
        // Both recorded files must still be present.
        assertTrue(logging.exists() && uploading.exists())
    }
}
