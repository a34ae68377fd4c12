/*
 * Stop pair for the opacity interpolator: opacity reaches 1.0 at zoom 9.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineOpacityStop3: Expression.ExpressionBuilder.() -> Unit = {
    literal(9.0)
    literal(1.0)
}
