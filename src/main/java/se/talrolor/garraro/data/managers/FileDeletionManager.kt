/*
 * Removes stale CSV files from the app's private files directory while keeping those still
 * referenced in shared preferences. deleteAllOldFiles builds a keep-list from saved rides,
 * uploading log names, the current ride id and the current log name, then deletes every other
 * stored name containing ".csv".
 */
package se.talrolor.garraro.data.managers

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class FileDeletionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPrefManager: SharedPrefManager
) {

    /**
     * Will iterate through current saved files and delete all old CSV files.
     */
    fun deleteAllOldFiles() {
        val currentTrackingFileNames = getCurrentTrackingFileNames()
        val allCSVFileNames = getAllCSVFileNames()
        // Matching is by exact name, so kept names need the ".csv" suffix; ride ids get it
        // appended, while log names are used as stored.
        val oldFileNames = allCSVFileNames.filter { !currentTrackingFileNames.contains(it) }

        for (name in oldFileNames) {
            // Each deletion runs in its own IO coroutine, so the method returns before files are
            // gone and failures only reach the log.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val file = File(context.filesDir, name)
                    if (file.exists() && file.isFile) {
                        file.delete()
                    }
                } catch (e: Exception) {
                    Timber.tag("FileManager").d("FileManager - Delete file with name: $name")
                    Timber.tag("FileManager").d("FileManager - Delete error: ${e.localizedMessage}")
                }
            }
        }
    }

    private fun getCurrentTrackingFileNames(): List<String> {
        val currentRidesFileNames = sharedPrefManager.getRides().map { it.routeId + CSV_SUFFIX }
            .toMutableList()
        val uploadingLogFileNames = sharedPrefManager.getUploadingLogFileNames()
        currentRidesFileNames.addAll(uploadingLogFileNames)

        sharedPrefManager.getCurrentRideId()?.let { currentRideId ->
            if (!currentRideId.isNullOrBlank()) {
                currentRidesFileNames.add(currentRideId + CSV_SUFFIX)
            }
        }
        sharedPrefManager.getCurrentLogFileName()?.let { logFileName ->
            if (!logFileName.isNullOrBlank()) {
                currentRidesFileNames.add(logFileName)
            }
        }
        return currentRidesFileNames
    }

    private fun getAllCSVFileNames(): List<String> {
        // Uses contains rather than endsWith, so a name like "a.csv.bak" also counts.
        return context.fileList().filter { it.contains(CSV_SUFFIX) }
    }

    companion object {
        private const val CSV_SUFFIX = ".csv"
    }
}
