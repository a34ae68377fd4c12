/*
 * Case arms for the zoom 11 width: 4.0 when the selected test holds, otherwise 3.0.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthCase2: Expression.ExpressionBuilder.() -> Unit = {
    boolean(LineWidthCase2Selected)
    literal(4.0)
    literal(3.0)
}
