/*
 * Represents a segment's road surface, with its property and event strings, its explorer map
 * marker drawable, and a conversion from the segments API model.
 */
package se.talrolor.garraro.data.model

import androidx.annotation.DrawableRes
import se.talrolor.garraro.R

enum class RoadSurface(val propertyValue: String, val eventValue: String) {

    GRAVEL("gravel", "Gravel"),
    PAVED("paved", "Paved");

    @DrawableRes
    fun getExplorerPoiImageResource() : Int {

        return when(this) {
            GRAVEL -> R.drawable.explorer_marker_segment_gravel
            PAVED -> R.drawable.explorer_marker_segment_paved
        }
    }

    companion object {

        /**
         * The API's Unknown surface has no local counterpart, so it maps to null.
         */
        fun parseApiRoadSurface(apiRoadSurface: app.garraro.segments.models.RoadSurface): RoadSurface? {

            return when(apiRoadSurface) {
                app.garraro.segments.models.RoadSurface.Gravel -> RoadSurface.GRAVEL
                app.garraro.segments.models.RoadSurface.Paved -> RoadSurface.PAVED
                app.garraro.segments.models.RoadSurface.Unknown -> null
            }
        }
    }
}
