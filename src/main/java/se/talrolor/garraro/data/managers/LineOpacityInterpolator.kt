package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * Opacity interpolation based on the current map zoom level.
 */
internal val LineOpacityInterpolator: Expression.InterpolatorBuilder.() -> Unit = {
    exponential { literal(1) }
    zoom()
    stop { literal(0); literal(0) }
    stop(LineOpacityStop3)
}
