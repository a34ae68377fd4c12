package se.talrolor.garraro.data.managers

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.TrackingSample

/**
 * Manager for handling logging and file writing.
 *
 */
@Singleton
class FileLoggingManager @Inject constructor(@ApplicationContext context: Context) {

    private val filesDirectory: File = context.filesDir

    /**
     * Creates a new CSV file with the provided name, and adds the creation date
     * as the first row.
     *
     * @param fileName The name of the file.
     * @param onCreateCallback Returns a [Boolean] depending on if the file was created successfully.
     */
    fun createNewTrackingFile(fileName: String, onCreateCallback: (Boolean) -> Unit) {
        val file = File(filesDirectory, fileName + CSV_SUFFIX)
        try {
            // createNewFile leaves an existing file as is, so calling this twice appends a second
            // date row to the same file.
            file.createNewFile()
            // Add creation date.
            val dateTime = Date().time / 1000 // Remove ms.
            file.appendText("$dateTime" + "\n") // Line shift.
            onCreateCallback.invoke(true)
        } catch (e: Exception) {
            onCreateCallback.invoke(false)
        }
    }

    /**
     * Add [TrackingSample]s to the .CSV file with the provided [fileName].
     *
     * @param fileName The name of the file.
     * @param samples The tracking samples.
     */
    fun logTrackingSamplesToFile(fileName: String, samples: List<TrackingSample>) {
        // If creation fails the samples are still appended, which can leave a file without its
        // date row.
        val file = File(filesDirectory, fileName + CSV_SUFFIX)

        // Create the file if it doesn't exist.
        if (!file.exists()) {
            try {
                file.createNewFile()
                // Add creation date.
                val dateTime = Date().time / 1000 // Remove ms.
                file.appendText(dateTime.toString() + "\n") // Line shift.
            } catch (e: Exception) {
            }
        }

        if (samples.isNotEmpty()) {
            // Each sample's printable form supplies its own line ending, since they are joined
            // with no separator.
            val text = samples.joinToString("") { it.toPrintableFormat() }
            try {
                file.appendText(text)
            } catch (e: Exception) {
                // Write failures are swallowed, so a caller cannot tell that samples were lost.
                return
            }
        }
    }

    /**
     * Add info to the .CSV file with the provided [fileName].
     * Will exit early if file does not exist.
     *
     * @param fileName The name of the file.
     * @param route Meta data regarding the tracking.
     * @param trimStart The index where to cut off samples at start of tracking.
     * @param trimEnd The index where to cut off samples at end of tracking.
     */
    fun writeRouteInfoToFile(
        fileName: String,
        route: Route,
        trimStart: Int,
        trimEnd: Int,
        callback: (Boolean, Long?) -> Unit
    ) {
        val file = File(filesDirectory, fileName + CSV_SUFFIX)
        if (!file.exists()) {
            callback.invoke(false, null)
            return
        }
        try {
            // Append meta data.
            file.appendText(route.toPrintableFormat(trimStart, trimEnd))
        } catch (e: Exception) {
            // The length still goes back on failure, since part of the metadata may already have
            // been written.
            callback.invoke(false, file.length())
            return
        }
        callback.invoke(true, file.length())
    }

    /**
     * Reads the contents of the CSV file and returns the samples, skipping the first row.
     *
     * @param fileName The name of the file.
     * @return The tracking samples from the file, or null if there is no such file.
     */
    fun readTrackingSamplesFromFile(fileName: String): ArrayList<TrackingSample>? {
        val file = File(filesDirectory, fileName + CSV_SUFFIX)
        if (!file.exists() || !file.isFile) return null
        val trackingSamples = ArrayList<TrackingSample>()
        val lines = file.readLines()
        // Starts at 1 to skip the creation date row; unparsable lines are dropped, and a file
        // holding only the date gives an empty list.
        for (line in 1..lines.lastIndex) {
            val trackingSample = TrackingSample.createFromPrintableFormat(lines[line])
            if (trackingSample != null) trackingSamples.add(trackingSample)
        }
        return trackingSamples
    }

    fun deleteTrackingFile(fileName: String) {
        val file = File(filesDirectory, fileName + CSV_SUFFIX)
        if (file.exists()) {
            try {
                file.delete()
            } catch (e: Exception) {
                return
            }
        }
    }

    companion object {
        private const val CSV_SUFFIX = ".csv"
    }
}
