/*
 * Emits one branch of a Mapbox match expression, pairing the check-mark annotation state with the
 * police check-mark icon name from the holder.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

internal class PoliceCheckMarkStop(
    private val holder: HazardsMapManager,
) : Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        // The label must precede its output, because match reads alternating label and result
        // pairs.
        expressionBuilder.literal(HazardAnnotationState.CHECK_MARK.propertyValue)
        expressionBuilder.literal(
            holder.getFullHazardIconName(HazardType.POLICE, HazardAnnotationState.CHECK_MARK),
        )
    }
}
