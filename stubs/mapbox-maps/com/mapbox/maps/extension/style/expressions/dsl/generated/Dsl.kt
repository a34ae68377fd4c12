// Stand-in for the top-level expression DSL functions of the Mapbox Maps SDK v10 (not served); see Expression.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun eq(block: Expression.ExpressionBuilder.() -> Unit) = Expression.build("==", block)

fun get(key: String) = Expression.build("get") { literal(key) }

fun interpolate(block: Expression.InterpolatorBuilder.() -> Unit) = Expression.interpolate(block)

fun match(block: Expression.ExpressionBuilder.() -> Unit) = Expression.build("match", block)

fun rgb(red: Double, green: Double, blue: Double) = Expression.rgb(red, green, blue)

fun switchCase(block: Expression.ExpressionBuilder.() -> Unit) = Expression.build("case", block)
