// Stand-in for LocationPuck2D of the Mapbox Maps SDK v10 (not served): the images of the user-location puck.
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

data class LocationPuck2D(
    val topImage: Drawable? = null,
    val bearingImage: Drawable? = null,
    val scaleExpression: String? = null,
)
