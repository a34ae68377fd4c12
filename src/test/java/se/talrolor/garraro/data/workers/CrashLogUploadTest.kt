package se.talrolor.garraro.data.workers

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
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
import org.robolectric.shadows.ShadowNetworkInfo
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.ui.main.MainScreen

/** Job 32: start-up clean-up spares the log files in use. */
@RunWith(RobolectricTestRunner::class)
class CrashLogUploadTest {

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
