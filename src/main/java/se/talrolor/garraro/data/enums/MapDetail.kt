/*
 * Map detail options, each pairing a title string resource with an image drawable resource; the
 * resource annotations let lint flag the wrong kind of resource at call sites.
 */
package se.talrolor.garraro.data.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.talrolor.garraro.R

/**
 * entries lists these in declaration order, so reordering them here reorders anything built from
 * entries.
 */
enum class MapDetail(
    @StringRes val titleResourceId: Int,
    @DrawableRes val imageResourceId: Int,
) {
    RAIN_RADAR(
        titleResourceId = R.string.rain_radar,
        imageResourceId = R.drawable.rain_radar_map_details
    ),

    GRAVEL_SEGMENTS(
        titleResourceId = R.string.gravel_segments,
        imageResourceId = R.drawable.gravel_segment_map_details
    ),

    PAVED_SEGMENTS(
        titleResourceId = R.string.paved_segments,
        imageResourceId = R.drawable.paved_segment_map_details
    ),

    PLACES(
        titleResourceId = R.string.places,
        imageResourceId = R.drawable.places_map_details
    ),
}
