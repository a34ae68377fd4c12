package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import se.talrolor.garraro.data.model.RoadSurface
import se.talrolor.garraro.data.model.SegmentPropertyName

private object AnnotationIconImageExpression : (Expression.ExpressionBuilder) -> Unit {

    /**
     * Builds a match: input value, then label and output pairs, then a fallback used for any other
     * surface.
     */
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Match on the road surface property of the segment.
        builder.get(SegmentPropertyName.ROAD_SURFACE.property)

        // Each stop pairs a surface value with the image name registered in the style.
        builder.stop {
            literal(RoadSurface.PAVED.propertyValue)
            literal("PAVED_ANNOTATION")
        }
        builder.stop {
            literal(RoadSurface.GRAVEL.propertyValue)
            literal("GRAVEL_ANNOTATION")
        }

        // Empty string (no icon) is the fallback.
        builder.literal("")
    }
}
