/*
 * Emits one branch of a Mapbox match expression, pairing the question-mark annotation state with
 * the accident question-mark icon name from the holder.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

internal class AccidentQuestionMarkStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        // The holder is asked for the icon name once, while the expression is built, so the name
        // goes into the style as a constant literal.
        expressionBuilder.literal(HazardAnnotationState.QUESTION_MARK.propertyValue)
        expressionBuilder.literal(
            holder.getFullHazardIconName(
                HazardType.ACCIDENT,
                HazardAnnotationState.QUESTION_MARK,
            ),
        )
    }
}
