/*
 * Builds the body of a Mapbox match expression that picks a police icon by each feature's
 * annotation state. It reads the state property, adds the question-mark and check-mark branches,
 * and ends with a default result.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardPropertyName
import se.talrolor.garraro.data.model.HazardType

internal class PoliceStateMatch(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        // Matches on the annotation state; the trailing literal is the fallback icon.
        expressionBuilder.get(HazardPropertyName.ANNOTATION_STATE.property)
        // The two stops carry different labels, so their order is free, but the fallback literal
        // must stay last.
        expressionBuilder.stop(PoliceQuestionMarkStop(holder))
        expressionBuilder.stop(PoliceCheckMarkStop(holder))
        // Any other state value, or an absent property, resolves to the police icon name for NONE.
        expressionBuilder.literal(
            holder.getFullHazardIconName(
                HazardType.POLICE,
                HazardAnnotationState.NONE,
            ),
        )
    }
}
