// Stand-in for the style expression DSL of the Mapbox Maps SDK v10 (com.mapbox.maps.extension.style, not served).
// An expression is kept as its operator and arguments and written out as style-spec JSON; nothing evaluates it.
package com.mapbox.maps.extension.style.expressions.generated

import com.google.gson.Gson

class Expression internal constructor(val operator: String?, val arguments: List<Any?>) {

    /** A literal value (string, number, boolean or list) is an expression with no operator and one argument. */
    fun toJson(): String = when (operator) {
        null -> json(arguments.single())
        else -> (listOf(Gson().toJson(operator)) + arguments.map { json(it) }).joinToString(",", "[", "]")
    }

    private fun json(value: Any?): String = when (value) {
        is Expression -> value.toJson()
        is List<*> -> "[\"literal\"," + Gson().toJson(value) + "]"
        else -> Gson().toJson(value)
    }

    open class ExpressionBuilder internal constructor(private val operator: String?) {
        internal val arguments = ArrayList<Any?>()

        private fun add(operator: String?, block: ExpressionBuilder.() -> Unit) =
            apply { arguments.add(ExpressionBuilder(operator).apply(block).build()) }

        private fun value(value: Any?) = apply { arguments.add(Expression(null, listOf(value))) }

        fun literal(value: String) = value(value)
        fun literal(value: Double) = value(value)
        fun literal(value: Long) = value(value)
        fun literal(value: Boolean) = value(value)
        fun numberLiteral(value: Number) = value(value)
        fun double(value: Double) = value(value)
        fun get(key: String) = add("get") { literal(key) }
        fun zoom() = apply { arguments.add(Expression("zoom", emptyList())) }
        fun geometryType() = apply { arguments.add(Expression("geometry-type", emptyList())) }
        fun rgb(red: Double, green: Double, blue: Double) = apply { arguments.add(Expression.rgb(red, green, blue)) }
        fun rgba(red: Double, green: Double, blue: Double, alpha: Double) =
            apply { arguments.add(Expression("rgba", listOf(red, green, blue, alpha))) }

        /** A stop adds its arguments (label and output, or input and output) to the enclosing expression. */
        fun stop(block: ExpressionBuilder.() -> Unit) = apply { arguments.addAll(ExpressionBuilder(null).apply(block).arguments) }
        fun match(block: ExpressionBuilder.() -> Unit) = add("match", block)
        fun switchCase(block: ExpressionBuilder.() -> Unit) = add("case", block)
        fun boolean(block: ExpressionBuilder.() -> Unit) = add("boolean", block)
        fun featureState(block: ExpressionBuilder.() -> Unit) = add("feature-state", block)
        fun eq(block: ExpressionBuilder.() -> Unit) = add("==", block)
        fun gte(block: ExpressionBuilder.() -> Unit) = add(">=", block)

        fun build() = Expression(operator, arguments.toList())
    }

    class InterpolatorBuilder internal constructor() : ExpressionBuilder("interpolate") {
        fun linear() = apply { arguments.add(Expression("linear", emptyList())) }
        fun exponential(block: ExpressionBuilder.() -> Unit) =
            apply { arguments.add(Expression("exponential", ExpressionBuilder(null).apply(block).arguments.toList())) }
    }

    companion object {
        fun interpolate(block: InterpolatorBuilder.() -> Unit): Expression = InterpolatorBuilder().apply(block).build()
        fun rgb(red: Double, green: Double, blue: Double) = Expression("rgb", listOf(red, green, blue))
        internal fun build(operator: String, block: ExpressionBuilder.() -> Unit) = ExpressionBuilder(operator).apply(block).build()
    }
}
