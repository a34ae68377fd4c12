/*
 * Zoom 10 stop whose width comes from LineWidthCase1; unselected zoom 10.5 interpolates to 2.5.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthStop1: Expression.ExpressionBuilder.() -> Unit = {
    literal(10)
    switchCase(LineWidthCase1)
}
