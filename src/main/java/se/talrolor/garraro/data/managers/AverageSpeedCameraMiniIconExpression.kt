/*
 * Pushes the AVERAGE_SPEED_CAMERA property value and then its mini icon name from the manager, so
 * the value literal always precedes its icon name.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardType

internal class AverageSpeedCameraMiniIconExpression(private val manager: HazardsMapManager) :
    (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(HazardType.AVERAGE_SPEED_CAMERA.propertyValue)
        builder.literal(manager.getHazardMiniIconName(HazardType.AVERAGE_SPEED_CAMERA))
    }
}
