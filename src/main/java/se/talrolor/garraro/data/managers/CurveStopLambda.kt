/*
 * Adds one pair to an enclosing match: the curve type's property value as label and, as its
 * output, the state match built by CurveMatchLambda.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import se.talrolor.garraro.data.model.HazardType

internal class CurveStopLambda(
    private val manager: HazardsMapManager,
) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.apply {
            literal(HazardType.CURVE.propertyValue)
            match(CurveMatchLambda(manager))
        }
    }
}
