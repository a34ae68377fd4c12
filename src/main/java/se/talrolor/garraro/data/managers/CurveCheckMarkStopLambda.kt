package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

/**
 * One stop of the curve state match: a check-mark annotation maps to the check-mark curve icon.
 */
internal class CurveCheckMarkStopLambda(
    private val manager: HazardsMapManager,
) : (Expression.ExpressionBuilder) -> Unit {
    /**
     * Appends one label and output pair to the enclosing match. The label must come before its
     * icon name, or every later pair is read shifted by one.
     */
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.apply {
            // This label must stay distinct from the question-mark label in the same match.
            literal(HazardAnnotationState.CHECK_MARK.propertyValue)
            literal(
                manager.getFullHazardIconName(
                    HazardType.CURVE,
                    HazardAnnotationState.CHECK_MARK,
                ),
            )
        }
    }
}
