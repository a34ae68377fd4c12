/*
 * Stop pair giving 4.0 at zoom 11, the selected line width there.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val SelectedLineGapStop2: Expression.ExpressionBuilder.() -> Unit = {
    literal(11)
    literal(4.0)
}
