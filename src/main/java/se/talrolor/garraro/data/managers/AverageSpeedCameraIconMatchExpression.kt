/*
 * Adds a pair keyed by the average speed camera type value, whose output is a nested match that
 * picks the icon from the feature's annotation state.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardType

class AverageSpeedCameraIconMatchExpression(private val manager: HazardsMapManager) : Function1<ExpressionBuilder, Unit> {

    override fun invoke(b: ExpressionBuilder) {
        b.literal(HazardType.AVERAGE_SPEED_CAMERA.propertyValue)
        b.match(AverageSpeedCameraIconStateMatchExpression(manager))
    }
}
