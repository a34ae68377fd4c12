/*
 * Emits one branch of a Mapbox match expression, pairing the check-mark annotation state with the
 * check-mark icon name that the holder builds for the UNDEFINED hazard type.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

internal class UndefinedCheckMarkStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        // The label comes first and its output second, because match reads its arguments in that
        // order.
        expressionBuilder.literal(HazardAnnotationState.CHECK_MARK.propertyValue)
        expressionBuilder.literal(
            holder.getFullHazardIconName(
                HazardType.UNDEFINED,
                HazardAnnotationState.CHECK_MARK,
            ),
        )
    }
}
