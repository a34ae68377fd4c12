/*
 * Adds the slippery icon match's question-mark branch: the question-mark state value as label, the
 * slippery question-mark icon name as output.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

internal class SlipperyQuestionMarkStopLambda(
    private val manager: HazardsMapManager,
) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.apply {
            // Compared against the annotation-state value that SlipperyMatchLambda reads with get.
            literal(HazardAnnotationState.QUESTION_MARK.propertyValue)
            literal(
                manager.getFullHazardIconName(
                    HazardType.SLIPPERY,
                    HazardAnnotationState.QUESTION_MARK,
                ),
            )
        }
    }
}
