/*
 * Builds a nested match mapping a road-work hazard's annotation state to an icon name, with
 * question-mark and check-mark stops ahead of the fallback.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardPropertyName
import se.talrolor.garraro.data.model.HazardType

// Picks the icon by annotation state, falling back to the plain icon.
internal class RoadWorkMatchLambda(
    private val manager: HazardsMapManager,
) : (Expression.ExpressionBuilder) -> Unit {
    /**
     * Each call builds fresh stop lambdas that share this manager; nothing is cached between
     * calls.
     */
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.apply {
            get(HazardPropertyName.ANNOTATION_STATE.property)
            stop(RoadWorkQuestionMarkStopLambda(manager))
            stop(RoadWorkCheckMarkStopLambda(manager))
            // Fallback for unlisted or missing states.
            literal(
                manager.getFullHazardIconName(
                    HazardType.ROAD_WORK,
                    HazardAnnotationState.NONE,
                ),
            )
        }
    }
}
