/*
 * Configures line gap width to interpolate linearly with map zoom across three stops.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object SelectedLineGapWidthInterpolation : (Expression.InterpolatorBuilder) -> Unit {
    override fun invoke(interpolate: Expression.InterpolatorBuilder) {
        interpolate.linear()
        interpolate.zoom()
        // Interpolation stops must rise in input order, so these three must stay sorted by zoom.
        interpolate.stop(SelectedLineGapStop1)
        interpolate.stop(SelectedLineGapStop2)
        interpolate.stop(SelectedLineGapStop3)
    }
}
