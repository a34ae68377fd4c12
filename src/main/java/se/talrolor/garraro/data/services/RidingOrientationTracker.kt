/*
 * Counts portrait and landscape orientation reports in process-wide counters and turns the tally
 * into a display string naming the more frequent one. Calling reset zeroes both counts so a new
 * tally can start.
 */
package se.talrolor.garraro.data.services

import android.content.res.Configuration

import timber.log.Timber

object RidingOrientationTracker {
    private var portrait: Int = 0
    private var landscape: Int = 0

    fun reset() {
        portrait = 0
        landscape = 0
    }

    /**
     * Any other value, such as an undefined orientation, changes neither count.
     */
    fun incrementTracker(config: Int) {
        when (config) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                landscape += 1
                Timber.tag("orientation").d("Landscape: $landscape")
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                portrait += 1
                Timber.tag("orientation").d("Portrait: $portrait")
            }
        }
    }

    fun orientation(): String {
        // Ties, including 0 to 0, give Landscape.
        return (if (portrait > landscape) {
            Orientation.PORTRAIT
        } else {
            Orientation.LANDSCAPE
        }).value.also {
            Timber.tag("orientation").d(it)
        }
    }

    private enum class Orientation(val value: String) {
        PORTRAIT("Portrait"),
        LANDSCAPE("Landscape")
    }
}
