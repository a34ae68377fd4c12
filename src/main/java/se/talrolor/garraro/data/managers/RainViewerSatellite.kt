/*
 * Holds the infrared satellite frames carried in the weather maps.
 */
package se.talrolor.garraro.data.managers

data class RainViewerSatellite(
    val infrared: List<RainViewerFrame>
)
