/*
 * Appends two literals to a Mapbox expression builder: the ACCIDENT hazard type's property value,
 * followed by the manager's mini icon name for that type.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardType

internal class AccidentMiniIconExpression(private val manager: HazardsMapManager) :
    (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(HazardType.ACCIDENT.propertyValue)
        builder.literal(manager.getHazardMiniIconName(HazardType.ACCIDENT))
    }

}
