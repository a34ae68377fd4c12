/*
 * Stop pair giving 3.0 at zoom 10, the selected line width there.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val SelectedLineGapStop1: Expression.ExpressionBuilder.() -> Unit = {
    literal(10)
    literal(3.0)
}
