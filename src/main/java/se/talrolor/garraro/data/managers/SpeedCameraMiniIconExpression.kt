/*
 * Adds the SPEED_CAMERA property value followed by the mini icon name the manager provides for
 * SPEED_CAMERA, as consecutive builder literals.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardType

internal class SpeedCameraMiniIconExpression(private val manager: HazardsMapManager) :
    (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(HazardType.SPEED_CAMERA.propertyValue)
        builder.literal(manager.getHazardMiniIconName(HazardType.SPEED_CAMERA))
    }

}
