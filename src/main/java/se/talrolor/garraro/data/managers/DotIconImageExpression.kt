package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import se.talrolor.garraro.data.model.RoadSurface
import se.talrolor.garraro.data.model.SegmentPropertyName

private object DotIconImageExpression : (Expression.ExpressionBuilder) -> Unit {

    /**
     * Same match shape as the annotation icons but picks the dot images; surfaces other than paved
     * or gravel get no icon.
     */
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // The road surface property of the segment decides which dot icon is shown.
        builder.get(SegmentPropertyName.ROAD_SURFACE.property)

        // Image names must match images added to the style, or nothing is drawn.
        builder.stop {
            literal(RoadSurface.PAVED.propertyValue)
            literal("PAVED_DOT_ANNOTATION")
        }
        builder.stop {
            literal(RoadSurface.GRAVEL.propertyValue)
            literal("GRAVEL_DOT_ANNOTATION")
        }

        // Empty string (no icon) is the fallback.
        builder.literal("")
    }
}
