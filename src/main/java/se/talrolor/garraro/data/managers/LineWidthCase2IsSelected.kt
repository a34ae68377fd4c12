/*
 * Feature-state key "isSelected" that LineWidthCase2Selected reads to decide the width.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthCase2IsSelected: Expression.ExpressionBuilder.() -> Unit = {
    literal("isSelected")
}
