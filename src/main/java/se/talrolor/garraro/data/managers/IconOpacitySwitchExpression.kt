/*
 * Builds a condition followed by two opacity values: the isSelected check from
 * IconOpacityBooleanExpression, then the value used when true, then the fallback.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object IconOpacitySwitchExpression : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.boolean(IconOpacityBooleanExpression)
        // selected: hidden
        builder.literal(0.0)
        // otherwise: fully visible
        builder.literal(1.0)
    }

}
