package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

private object IconOpacityExpression : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Hide the icon while its feature state is 'isSelected: true'.
        builder.boolean {
            featureState {
                literal("isSelected")
            }
            literal(false)
        }
        // Case output: opacity 0 when selected, 1 otherwise.
        builder.literal(0.0)
        builder.literal(1.0)
    }
}
