/*
 * Provides the feature-state key isSelected, which IconOpacityBooleanExpression reads to decide
 * whether a hazard is selected.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object IconOpacityFeatureStateExpression : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal("isSelected")
    }
}
