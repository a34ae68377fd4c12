/*
 * Emits the police branch of a hazard-type match. The police type value is the label, and the
 * output is a nested annotation-state match built by PoliceStateMatch.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardType

internal class PoliceHazardIconStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        expressionBuilder.literal(HazardType.POLICE.propertyValue)
        expressionBuilder.match(
            PoliceStateMatch(holder),
        )
    }
}
