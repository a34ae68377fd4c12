/*
 * Feature-state key "isSelected" that LineWidthCase1Selected reads to decide the width.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthCase1IsSelected: Expression.ExpressionBuilder.() -> Unit = {
    literal("isSelected")
}
