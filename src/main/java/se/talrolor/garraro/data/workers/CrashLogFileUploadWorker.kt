/*
 * Background WorkManager job that uploads a crash log file from the app's files directory through
 * StorageManager. Its input carries a required file name, an optional user id and a delete flag.
 * The callback-based upload is bridged into the coroutine, and a failed upload asks WorkManager to
 * retry later.
 */
package se.talrolor.garraro.data.workers

import android.content.Context
import android.net.Uri

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.StorageManager

@HiltWorker
class CrashLogFileUploadWorker @AssistedInject constructor(@Assisted val context: Context, @Assisted workerParams: WorkerParameters, private val sharedPrefManager: SharedPrefManager) : CoroutineWorker(context, workerParams) {

    companion object {
        const val CRASH_LOG_FILE_NAME_DATA_KEY = "CRASH_LOG_FILE_NAME"
        const val USER_ID_DATA_KEY = "USER_ID"
        const val DELETE_AFTER_UPLOAD_DATA_KEY = "DELETE_AFTER_UPLOAD"
    }

    override suspend fun doWork(): Result {
        // Without a file name there is nothing to upload, so the work fails for good instead of
        // retrying.
        val logFileName = inputData.getString(CRASH_LOG_FILE_NAME_DATA_KEY) ?: return Result.failure()
        val userId = inputData.getString(USER_ID_DATA_KEY)
        // When the flag is absent, the file is deleted after upload by default.
        val deleteAfterUpload = inputData.getBoolean(DELETE_AFTER_UPLOAD_DATA_KEY, true)

        val file = File(context.filesDir, logFileName)
        val fileUri = Uri.fromFile(file)

        // The coroutine resumes only from the upload callback, and each branch below resumes it
        // exactly once.
        return suspendCoroutine {
            StorageManager.uploadLogFile(logFileName, userId, fileUri) { success ->
                if (success) {
                    // With the flag set, the file is removed from the shared-preference list of
                    // uploading logs and then deleted on disk. With the flag off, both are kept.
                    if (deleteAfterUpload) {
                        sharedPrefManager.removeUploadingLogFileInList(logFileName)
                        if (file.exists() && file.isFile) {
                            file.delete()
                        }
                    }

                    val output = Data.Builder().put(CRASH_LOG_FILE_NAME_DATA_KEY, logFileName).build()

                    it.resume(Result.success(output))
                } else {
                    it.resume(Result.retry())
                }
            }
        }
    }
}
