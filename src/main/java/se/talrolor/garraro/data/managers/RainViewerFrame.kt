/*
 * Holds one map frame: its time and the path used for tile URLs.
 */
package se.talrolor.garraro.data.managers

data class RainViewerFrame(
    val time: Long,
    val path: String
)
