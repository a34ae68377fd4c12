/*
 * Adds one label/output pair for curve icons: the question-mark annotation state value as the
 * label, and the curve question-mark icon name as its output.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

class CurveQuestionMarkIconExpression(private val manager: HazardsMapManager) : Function1<ExpressionBuilder, Unit> {

    override fun invoke(b: ExpressionBuilder) {
        b.literal(HazardAnnotationState.QUESTION_MARK.propertyValue)
        // The name is computed while building and stays fixed in the resulting expression.
        b.literal(
            manager.getFullHazardIconName(
                HazardType.CURVE,
                HazardAnnotationState.QUESTION_MARK
            )
        )
    }
}
