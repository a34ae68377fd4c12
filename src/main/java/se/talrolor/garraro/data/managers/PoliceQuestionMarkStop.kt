/*
 * Emits one branch of a Mapbox match expression, pairing the question-mark annotation state with
 * the police question-mark icon name that the holder builds.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

internal class PoliceQuestionMarkStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        // The holder is called during expression building, so the icon name is stored as a fixed
        // literal rather than looked up per feature.
        expressionBuilder.literal(HazardAnnotationState.QUESTION_MARK.propertyValue)
        expressionBuilder.literal(
            holder.getFullHazardIconName(
                HazardType.POLICE,
                HazardAnnotationState.QUESTION_MARK,
            ),
        )
    }
}
