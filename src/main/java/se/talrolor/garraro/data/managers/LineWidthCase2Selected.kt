/*
 * Arguments of the boolean check: the isSelected feature state, falling back to false when unset.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthCase2Selected: Expression.ExpressionBuilder.() -> Unit = {
    featureState(LineWidthCase2IsSelected)
    literal(false)
}
