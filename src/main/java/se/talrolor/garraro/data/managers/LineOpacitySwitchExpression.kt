/*
 * Adds the literal 8.0, then a case choosing opacity from selection state, to the caller's
 * expression.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

private object LineOpacitySwitchExpression : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal(8.0)
        // Fully opaque while the feature state is 'isSelected: true', otherwise hidden.
        builder.switchCase {
            // Unset feature state reads as null, so the false fallback keeps never-selected
            // segments hidden.
            boolean {
                featureState {
                    literal("isSelected")
                }
                literal(false)
            }
            literal(1.0)
            literal(0.0)
        }
    }
}
