/*
 * Emits the object branch of a hazard-type match. The object type value is the label, and the
 * output is a nested match that ObjectMatchLambda builds from the holder.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardType

internal class ObjectHazardIconStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        expressionBuilder.literal(HazardType.OBJECT.propertyValue)
        expressionBuilder.match(
            ObjectMatchLambda(holder),
        )
    }
}
