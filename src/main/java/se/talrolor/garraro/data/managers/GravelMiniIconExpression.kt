/*
 * Supplies the GRAVEL property value followed by the manager's mini icon name for GRAVEL as two
 * consecutive literals on the builder.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardType

internal class GravelMiniIconExpression(private val manager: HazardsMapManager) : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(HazardType.GRAVEL.propertyValue)
        builder.literal(manager.getHazardMiniIconName(HazardType.GRAVEL))
    }
}
