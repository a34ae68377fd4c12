package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import se.talrolor.garraro.data.model.RoadSurface
import se.talrolor.garraro.data.model.SegmentPropertyName

private object LineColorExpression : (Expression.ExpressionBuilder) -> Unit {

    /**
     * Match input first, then one stop per surface, then the fallback; unknown surfaces draw a
     * fully transparent line.
     */
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Match on the road surface property of the segment to pick the line color.
        builder.get(SegmentPropertyName.ROAD_SURFACE.property)

        // Paved roads get an orange line
        builder.stop {
            literal(RoadSurface.PAVED.propertyValue)
            // Colour channels are on a 0 to 255 scale.
            rgb(red = 255.0, green = 148.0, blue = 50.0)
        }
        // Gravel roads get a red line
        builder.stop {
            literal(RoadSurface.GRAVEL.propertyValue)
            rgb(red = 182.0, green = 64.0, blue = 47.0)
        }

        // Transparent color fallback.
        builder.rgba(red = 0.0, green = 0.0, blue = 0.0, alpha = 0.0)
    }
}
