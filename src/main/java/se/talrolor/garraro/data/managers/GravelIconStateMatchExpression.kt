/*
 * Builds the state match for gravel icons: the feature's annotation state is compared with the
 * question-mark and check-mark labels, and the plain gravel icon is used otherwise.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardPropertyName
import se.talrolor.garraro.data.model.HazardType

class GravelIconStateMatchExpression(private val manager: HazardsMapManager) : Function1<ExpressionBuilder, Unit> {

    override fun invoke(b: ExpressionBuilder) {
        b.get(HazardPropertyName.ANNOTATION_STATE.property)
        b.stop(GravelQuestionMarkIconExpression(manager))
        b.stop(GravelCheckMarkIconExpression(manager))
        // A missing state, or any value other than the two labels, falls through to the NONE icon.
        b.literal(manager.getFullHazardIconName(HazardType.GRAVEL, HazardAnnotationState.NONE))
    }
}
