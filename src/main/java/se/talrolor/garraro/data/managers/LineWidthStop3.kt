/*
 * Zoom 12 stop, the last, so widths hold at 5.0 or 4.0 beyond it.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthStop3: Expression.ExpressionBuilder.() -> Unit = {
    literal(12)
    switchCase(LineWidthCase3)
}
