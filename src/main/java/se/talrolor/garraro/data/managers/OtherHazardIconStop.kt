/*
 * Emits the OTHER branch of a hazard-type match, labelled with that type's value. Its output is a
 * nested annotation-state match from OtherStateMatch.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardType

internal class OtherHazardIconStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        expressionBuilder.literal(HazardType.OTHER.propertyValue)
        expressionBuilder.match(
            OtherStateMatch(holder),
        )
    }
}
