/*
 * Arguments of the boolean check: the isSelected feature state, falling back to false when unset.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthCase3Selected: Expression.ExpressionBuilder.() -> Unit = {
    featureState(LineWidthCase3IsSelected)
    literal(false)
}
