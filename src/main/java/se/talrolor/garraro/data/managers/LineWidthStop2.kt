/*
 * Zoom 11 stop whose width comes from LineWidthCase2: 4.0 when selected, 3.0 otherwise.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthStop2: Expression.ExpressionBuilder.() -> Unit = {
    literal(11)
    switchCase(LineWidthCase2)
}
