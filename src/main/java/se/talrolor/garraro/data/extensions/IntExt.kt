/*
 * Int helpers for density-independent unit conversion and rounding to a multiple.
 */
package se.talrolor.garraro.data.extensions

import android.content.Context
import android.util.TypedValue

import kotlin.math.floor

/**
 * Treats the value as dip units and returns pixels for this context's display, truncated to an
 * Int.
 */
fun Int.toDp(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

fun Int.roundToMultiple(multipleOf: Int): Int {
    val halfMultipleOf = multipleOf / 2
    return floor((toFloat() + halfMultipleOf) / multipleOf).toInt() * multipleOf
}
