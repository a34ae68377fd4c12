/*
 * Builds the body of a Mapbox match expression that picks an UNDEFINED-type icon by each feature's
 * annotation state. It reads the state property, adds the question-mark and check-mark branches,
 * and ends with a default result.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardPropertyName
import se.talrolor.garraro.data.model.HazardType

internal class UndefinedStateMatch(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        // Matches on the annotation state; the trailing literal is the fallback icon.
        expressionBuilder.get(HazardPropertyName.ANNOTATION_STATE.property)
        // Each stop adds a distinct label, so the branch order is free, but the fallback literal
        // must follow both.
        expressionBuilder.stop(UndefinedQuestionMarkStop(holder))
        expressionBuilder.stop(UndefinedCheckMarkStop(holder))
        // Any other state value, or an absent property, resolves to the UNDEFINED icon name for
        // NONE.
        expressionBuilder.literal(
            holder.getFullHazardIconName(
                HazardType.UNDEFINED,
                HazardAnnotationState.NONE,
            ),
        )
    }
}
