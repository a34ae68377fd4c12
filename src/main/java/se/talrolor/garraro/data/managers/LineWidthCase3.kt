/*
 * Case arms for the zoom 12 width: 5.0 when the selected test holds, otherwise 4.0.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthCase3: Expression.ExpressionBuilder.() -> Unit = {
    boolean(LineWidthCase3Selected)
    literal(5.0)
    literal(4.0)
}
