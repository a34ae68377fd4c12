/*
 * Appends the UNDEFINED hazard type's property value, then the manager's mini icon name for
 * UNDEFINED, as two literals in that order.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardType

internal class UndefinedMiniIconExpression(private val manager: HazardsMapManager) :
    (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(HazardType.UNDEFINED.propertyValue)
        builder.literal(manager.getHazardMiniIconName(HazardType.UNDEFINED))
    }
}
