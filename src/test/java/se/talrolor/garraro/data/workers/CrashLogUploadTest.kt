package se.talrolor.garraro.data.workers

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.ui.main.MainScreen

/** Job 32: the tracking service's UPLOAD_LOG_FILE writes the crash-detection log and the upload worker moves it to Storage; start-up clean-up spares files in use. */
@RunWith(RobolectricTestRunner::class)
class CrashLogUploadTest {

    @Test
    fun uploadLogFileActionStoresTheLogUnderTheUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("log-${UUID.randomUUID()}@example.com", "secret12")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        Robolectric.buildService(TrackingService::class.java, Intent(app, TrackingService::class.java).setAction(TrackingService.UPLOAD_LOG_FILE))
            .create().startCommand(0, 1)

        val workManager = WorkManager.getInstance(app)
        fun work() = workManager.getWorkInfosByTag(CrashLogFileUploadWorker::class.java.name).get().firstOrNull()
        val deadline = System.currentTimeMillis() + 10_000
        while (work()?.state?.isFinished != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(WorkInfo.State.SUCCEEDED, work()!!.state)
        val name = work()!!.outputData.getString(CrashLogFileUploadWorker.CRASH_LOG_FILE_NAME_DATA_KEY)!!
        val stored = FirebaseStorage.getInstance().reference.child("v3_datalogs/$uid/$name").stream.result
        assertTrue(stored.stream.readBytes().decodeToString().startsWith("User ID: $uid;"))
        assertFalse(File(app.filesDir, name).exists())
    }

    @Test
    fun startupCleanupDeletesOnlyCsvFilesNoLongerInUse() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MainScreen.signUp()
        val prefs = SharedPrefManager(app)
        val (old, logging, uploading) = listOf("old-ride.csv", "current-log.csv", "uploading-log.csv").map { File(app.filesDir, it).apply { writeText("x") } }
        prefs.setCurrentLogFileName(logging.name)
        prefs.addUploadingLogFileToList(uploading.name)

        MainScreen.launch()
        MainScreen.waitFor { !old.exists() }
        assertFalse(old.exists())
        assertTrue(logging.exists() && uploading.exists())
    }
}
