package se.talrolor.garraro.data.managers

import com.mapbox.maps.extension.style.expressions.generated.Expression

/** Matches features whose geometry type is Point. */
internal val PointFilterEq: Expression.ExpressionBuilder.() -> Unit = {
    geometryType()
    literal("Point")
}
