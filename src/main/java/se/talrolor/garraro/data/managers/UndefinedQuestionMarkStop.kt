/*
 * Emits one branch of a Mapbox match expression, pairing the question-mark annotation state with
 * the UNDEFINED question-mark icon name from the holder.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

internal class UndefinedQuestionMarkStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        // The icon name is computed once, while the expression is built, and stored as a constant
        // literal.
        expressionBuilder.literal(HazardAnnotationState.QUESTION_MARK.propertyValue)
        expressionBuilder.literal(
            holder.getFullHazardIconName(
                HazardType.UNDEFINED,
                HazardAnnotationState.QUESTION_MARK,
            ),
        )
    }
}
