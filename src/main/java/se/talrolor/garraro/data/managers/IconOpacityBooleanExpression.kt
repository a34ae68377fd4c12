/*
 * Reads the isSelected feature state as a boolean, with literal false as the fallback when that
 * state is unset or not a boolean.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object IconOpacityBooleanExpression : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.featureState(IconOpacityFeatureStateExpression)
        builder.literal(false)
    }

}
