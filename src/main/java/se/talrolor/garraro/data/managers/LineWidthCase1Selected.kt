/*
 * Arguments of the boolean check: the isSelected feature state, falling back to false when unset.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthCase1Selected: Expression.ExpressionBuilder.() -> Unit = {
    featureState(LineWidthCase1IsSelected)
    literal(false)
}
