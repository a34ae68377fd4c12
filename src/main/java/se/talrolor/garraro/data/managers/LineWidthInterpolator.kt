package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * Interpolation for line-width based on the current map zoom level.
 * Returns a width that increases as you zoom in, with an offset
 * when the feature is marked as selected.
 */
internal val LineWidthInterpolator: Expression.InterpolatorBuilder.() -> Unit = {
    linear()
    zoom()
    stop(LineWidthStop1)
    stop(LineWidthStop2)
    stop(LineWidthStop3)
}
