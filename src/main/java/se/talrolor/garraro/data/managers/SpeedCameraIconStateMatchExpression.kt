/*
 * Builds the state match for speed camera icons: the annotation state property is compared with
 * the question-mark and check-mark labels, with the plain icon as the default.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardPropertyName
import se.talrolor.garraro.data.model.HazardType

class SpeedCameraIconStateMatchExpression(private val manager: HazardsMapManager) : Function1<ExpressionBuilder, Unit> {

    override fun invoke(b: ExpressionBuilder) {
        b.get(HazardPropertyName.ANNOTATION_STATE.property)
        b.stop(SpeedCameraQuestionMarkIconExpression(manager))
        b.stop(SpeedCameraCheckMarkIconExpression(manager))
        // The fallback; for example, a feature with no state property gets the NONE speed camera
        // icon name.
        b.literal(manager.getFullHazardIconName(HazardType.SPEED_CAMERA, HazardAnnotationState.NONE))
    }
}
