/*
 * Builds the annotation-state match for average speed camera icons: the feature's state property
 * is compared with the question-mark and check-mark labels, and the plain icon is used otherwise.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardPropertyName
import se.talrolor.garraro.data.model.HazardType

class AverageSpeedCameraIconStateMatchExpression(private val manager: HazardsMapManager) : Function1<ExpressionBuilder, Unit> {

    override fun invoke(b: ExpressionBuilder) {
        b.get(HazardPropertyName.ANNOTATION_STATE.property)
        b.stop(AverageSpeedCameraQuestionMarkIconExpression(manager))
        b.stop(AverageSpeedCameraCheckMarkIconExpression(manager))
        // This is the fallback: any state other than the two labels, including a missing property,
        // gets the NONE icon name.
        b.literal(manager.getFullHazardIconName(HazardType.AVERAGE_SPEED_CAMERA, HazardAnnotationState.NONE))
    }
}
