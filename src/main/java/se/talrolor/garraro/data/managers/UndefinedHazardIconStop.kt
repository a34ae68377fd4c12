/*
 * Emits the UNDEFINED branch of a hazard-type match. That type's value is the label, and the
 * output is a nested annotation-state match built by UndefinedStateMatch.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardType

internal class UndefinedHazardIconStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        expressionBuilder.literal(HazardType.UNDEFINED.propertyValue)
        expressionBuilder.match(
            UndefinedStateMatch(holder),
        )
    }
}
