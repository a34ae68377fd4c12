/*
 * Stop pair giving 5.0 at zoom 12, the selected line width there.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val SelectedLineGapStop3: Expression.ExpressionBuilder.() -> Unit = {
    literal(12)
    literal(5.0)
}
