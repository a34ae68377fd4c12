/*
 * Feature-state key "isSelected" that LineWidthCase3Selected reads to decide the width.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val LineWidthCase3IsSelected: Expression.ExpressionBuilder.() -> Unit = {
    literal("isSelected")
}
