/*
 * Adds a pair whose label is the gravel type value and whose output is a nested match on
 * annotation state.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

import se.talrolor.garraro.data.model.HazardType

class GravelIconMatchExpression(private val manager: HazardsMapManager) : Function1<ExpressionBuilder, Unit> {

    override fun invoke(b: ExpressionBuilder) {
        b.literal(HazardType.GRAVEL.propertyValue)
        b.match(GravelIconStateMatchExpression(manager))
    }
}
