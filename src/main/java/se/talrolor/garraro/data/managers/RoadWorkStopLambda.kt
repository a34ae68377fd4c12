/*
 * Adds one pair to an enclosing match: the road-work type value as label and the
 * RoadWorkMatchLambda state match as output.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import se.talrolor.garraro.data.model.HazardType

internal class RoadWorkStopLambda(
    private val manager: HazardsMapManager,
) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.apply {
            literal(HazardType.ROAD_WORK.propertyValue)
            match(RoadWorkMatchLambda(manager))
        }
    }
}
