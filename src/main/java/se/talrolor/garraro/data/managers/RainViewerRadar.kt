/*
 * Holds past and nowcast radar frames; tile URLs use the first nowcast frame.
 */
package se.talrolor.garraro.data.managers

data class RainViewerRadar(
    val past: List<RainViewerFrame>,
    val nowcast: List<RainViewerFrame>
)
