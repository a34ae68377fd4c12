/*
 * Builds a constant 0.3 opacity expression that reads no feature property or state.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

private object LineOpacityExponentialExpression : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal(0.3)
    }
}
