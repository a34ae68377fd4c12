/*
 * Builds a nested match expression that turns a curve hazard's annotation state into an icon name,
 * with the question-mark and check-mark cases added as stops.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardPropertyName
import se.talrolor.garraro.data.model.HazardType

// Picks the icon by annotation state, falling back to the plain icon.
internal class CurveMatchLambda(
    private val manager: HazardsMapManager,
) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.apply {
            get(HazardPropertyName.ANNOTATION_STATE.property)
            stop(CurveQuestionMarkStopLambda(manager))
            stop(CurveCheckMarkStopLambda(manager))
            // Placed last, this is the fallback, so a missing property or any unlisted state
            // yields the NONE icon name.
            literal(manager.getFullHazardIconName(HazardType.CURVE, HazardAnnotationState.NONE))
        }
    }
}
