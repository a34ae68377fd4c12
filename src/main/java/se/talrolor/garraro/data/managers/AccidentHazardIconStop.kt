/*
 * Emits the accident branch of a hazard-type match. The accident type value is the label, and the
 * output is a nested match on annotation state built by AccidentStateMatch.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardType

internal class AccidentHazardIconStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        expressionBuilder.literal(HazardType.ACCIDENT.propertyValue)
        expressionBuilder.match(
            AccidentStateMatch(holder),
        )
    }
}
