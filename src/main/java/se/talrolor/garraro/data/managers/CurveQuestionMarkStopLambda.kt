package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

/**
 * One stop of the curve state match: a question-mark annotation maps to the question-mark curve
 * icon.
 */
internal class CurveQuestionMarkStopLambda(
    private val manager: HazardsMapManager,
) : (Expression.ExpressionBuilder) -> Unit {
    /**
     * Appends the label first and the icon name second. Swapping them, or adding a third literal,
     * misaligns every later pair in the match.
     */
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.apply {
            // Labels must be literals and distinct within this match, or the expression is
            // rejected.
            literal(HazardAnnotationState.QUESTION_MARK.propertyValue)
            literal(
                manager.getFullHazardIconName(
                    HazardType.CURVE,
                    HazardAnnotationState.QUESTION_MARK,
                ),
            )
        }
    }
}
