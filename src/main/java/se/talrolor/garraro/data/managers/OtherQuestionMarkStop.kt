/*
 * Emits one branch of a Mapbox match expression, pairing the question-mark annotation state with
 * the OTHER question-mark icon name from the holder.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

internal class OtherQuestionMarkStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        expressionBuilder.literal(HazardAnnotationState.QUESTION_MARK.propertyValue)
        // The icon name is resolved once, while the expression is built, so the style stores it as
        // a constant literal.
        expressionBuilder.literal(
            holder.getFullHazardIconName(
                HazardType.OTHER,
                HazardAnnotationState.QUESTION_MARK,
            ),
        )
    }
}
