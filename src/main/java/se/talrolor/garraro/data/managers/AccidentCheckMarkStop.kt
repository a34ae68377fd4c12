/*
 * Emits one branch of a Mapbox match expression, pairing the check-mark annotation state with the
 * accident check-mark icon name that the holder builds.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType

internal class AccidentCheckMarkStop(private val holder: HazardsMapManager) :
    Function1<ExpressionBuilder, Unit> {
    override fun invoke(expressionBuilder: ExpressionBuilder) {
        // The label comes first and the result second, because match reads its arguments as
        // alternating label and output pairs.
        expressionBuilder.literal(HazardAnnotationState.CHECK_MARK.propertyValue)
        expressionBuilder.literal(
            holder.getFullHazardIconName(
                HazardType.ACCIDENT,
                HazardAnnotationState.CHECK_MARK,
            ),
        )
    }
}
