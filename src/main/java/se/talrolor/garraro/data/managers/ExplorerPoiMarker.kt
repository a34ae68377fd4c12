package se.talrolor.garraro.data.managers

/**
 * Usage - datastructure for markers in explorer
 */
data class ExplorerPoiMarker(
    val id: String,
    val x: Float,
    val y: Float,
    val bearing: Float,
    val size: Float,
    val type: ExplorerType,
    val imageResourceId: Int
)
