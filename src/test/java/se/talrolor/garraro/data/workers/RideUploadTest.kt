package se.talrolor.garraro.data.workers

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 7: the background upload worker puts the ride's track file into Storage and removes the local copy. */
@RunWith(RobolectricTestRunner::class)
class RideUploadTest {

    @Test
    fun uploadWorkerStoresTrackFileUnderTheUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("upload-${UUID.randomUUID()}@example.com", "secret12").let { FirebaseAuth.getInstance().currentUser!!.uid }
        val routeId = "route-${UUID.randomUUID()}"
        val csv = "0;59.00000;18.00000;0.0;5.0;0.0;0.0\n1;59.00100;18.00000;0.0;5.0;0.0;111.2\n"
        val file = File(app.filesDir, "$routeId.csv").apply { writeText(csv) }

        val request = OneTimeWorkRequest.Builder(RideTrackingFileUploadWorker::class.java)
            .setInputData(workDataOf("ROUTE_ID" to routeId, "USER_ID" to uid)).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueueUniqueWork("TRACKING_UPLOAD-$routeId", ExistingWorkPolicy.KEEP, request)
        val deadline = System.currentTimeMillis() + 10_000
        while (workManager.getWorkInfoById(request.id).get()?.state?.isFinished != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
        val stored = FirebaseStorage.getInstance().reference.child("v3_route_tracking_3/$uid/$routeId.csv").stream.result
        assertEquals(csv, stored.stream.readBytes().decodeToString())
        assertFalse(file.exists())
    }
}
