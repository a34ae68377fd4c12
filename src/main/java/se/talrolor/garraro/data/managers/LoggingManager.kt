/*
 * Appends crash-detection sensor samples to a semicolon-separated CSV in the app's files directory
 * and queues finished files for upload through WorkManager. The file name lives both in memory and
 * in SharedPrefManager, so writes keep going to one file until uploadLogfile with removeAfter true
 * clears the in-memory name and the last sample.
 */
package se.talrolor.garraro.data.managers

import android.content.Context
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.garraro.data.model.CrashDetectionSample
import se.talrolor.garraro.data.utils.dateToFormat
import se.talrolor.garraro.data.workers.CrashLogFileUploadWorker
import timber.log.Timber

@Singleton
class LoggingManager @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val sharedPrefManager: SharedPrefManager
) {
    /**
     * First header row with the user id (empty when nobody is signed in) and build and device
     * details; evaluated once when the singleton is built.
     */
    private val firstHeader = "User ID: ${AuthManager.currentUser?.uid ?: ""};App version: 3.16.4;Build number: 31604395;Device Brand: ${Build.BRAND};Device Manufacturer: ${Build.DEVICE};Device Model: ${Build.MODEL};Device ID: ${Build.ID};System: ${System.getProperty("os.name")};SDK Version: ${Build.VERSION.SDK_INT}\n"

    private val directoryPath = context.filesDir
    private var fileName = sharedPrefManager.getCurrentLogFileName()

    /**
     * Previous sample written, passed to each formatting call and reset after an upload so the
     * next file starts without a predecessor.
     */
    private var lastSample: CrashDetectionSample? = null

    private val workManager = WorkManager.getInstance(context)

    // Creates and stores a new date-based filename if none is stored yet.
    // If one is stored the function won't make any updates
    // and just return false
    private fun updateFilename(): Boolean {
        // Re-reading preferences means a name already stored there is reused; then this returns
        // false and write appends to that file without headers.
        fileName = sharedPrefManager.getCurrentLogFileName()
        if (fileName.isNullOrEmpty()) {
            fileName = "${dateToFormat(FILENAME_FORMAT, Date())}.csv"
            sharedPrefManager.setCurrentLogFileName(fileName!!)
            return true
        }
        // Returns false if filename exists
        return false
    }

    fun write(samples: ArrayList<CrashDetectionSample>, callback: (() -> Unit)? = null) {
        try {
            var isNewFile = fileName.isNullOrEmpty()
            // Only update filename if it doesn't have a filename
            if (isNewFile) {
                isNewFile = updateFilename()
            }
            val file = File(directoryPath, fileName!!)

            // Headers go in only when a name was just created and nothing has been written yet.
            if (lastSample == null && isNewFile) {
                file.appendText(firstHeader)
                file.appendText(SECOND_HEADER)
            }

            for (sample in samples) {
                try {
                    // If formatting or appending fails, the error is logged and lastSample stays
                    // on the last sample that succeeded, so the loop carries on with the rest.
                    file.appendText(sample.toPrintableFormat(lastSample, isNewFile))
                    lastSample = sample
                } catch (e: Exception) {
                    Timber.tag(TAG).d("Error while looping through samples. Error: $e")
                }
            }
            callback?.invoke()
        } catch (e: Exception) {
            Timber.tag(TAG).d("Error while writing to file. Error: $e")
            // The callback runs on both paths, so callers hear back even when the file could not
            // be written.
            callback?.invoke()
        }
    }

    fun uploadLogfile(removeAfter: Boolean = true) {
        // Upload logfile if available
        if (!fileName.isNullOrEmpty()) {
            // The worker runs only with a network connection and backs off linearly from 10,000 ms
            // between retries.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val data = workDataOf(
                Pair("CRASH_LOG_FILE_NAME", fileName),
                Pair("USER_ID", AuthManager.currentUser?.uid),
                Pair("DELETE_AFTER_UPLOAD", removeAfter)
            )
            OneTimeWorkRequestBuilder<CrashLogFileUploadWorker>()
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .build().let { workManager.enqueue(it) }
        }
        // Return if not removingAfterwards
        if (!removeAfter) return
        // Remember newest uploading filename
        if (!fileName.isNullOrBlank()) sharedPrefManager.addUploadingLogFileToList(fileName!!)
        // Reset values
        lastSample = null
        // Only in-memory state is reset; the next write goes through updateFilename, which
        // consults the persisted name.
        fileName = null
    }

    companion object {
        /**
         * New names follow year-month-day, underscore, hours minutes seconds, dash, milliseconds;
         * write adds .csv.
         */
        private const val FILENAME_FORMAT = "yyyy-MM-dd_HHmmss-SSS"
        /**
         * Second header row naming the eleven sample columns in order.
         */
        private const val SECOND_HEADER = "Timestamp (ms);Accelerometer X (m/s^2);Accelerometer Y (m/s^2);Accelerometer Z (m/s^2);Gyro X (rad/s);Gyro Y (rad/s);Gyro Z (rad/s);Latitude (degrees);Longitude (degrees);Elevation (m);Speed (m/s)\n"
        private const val TAG = "LoggingManager"
    }
}
