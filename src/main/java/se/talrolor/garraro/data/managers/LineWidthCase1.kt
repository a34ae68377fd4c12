/*
 * Case arms for the zoom 10 width: 3.0 when the selected test holds, otherwise 2.0.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthCase1: Expression.ExpressionBuilder.() -> Unit = {
    boolean(LineWidthCase1Selected)
    literal(3.0)
    literal(2.0)
}
