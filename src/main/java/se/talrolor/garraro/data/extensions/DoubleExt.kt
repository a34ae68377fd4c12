/*
 * Rounding and formatting helpers for Double values.
 */
package se.talrolor.garraro.data.extensions

import java.util.Locale

import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

fun Double.roundTo(numFractionDigits: Int): Double {
    // NaN and infinite inputs map to 0.0, so callers never get them back.
    if (isNaN() || isInfinite()) return 0.0
    val factor = 10.0.pow(numFractionDigits.toDouble())
    return (this * factor).roundToInt() / factor
}

fun Double.toStringRounded(numberOfDecimals: Int): String {
    return String.format(Locale.US, "%.${numberOfDecimals}f", this)
}

fun Double.roundToMultiple(multipleOf: Int): Double {
    // Integer halving is used here, so for example 15.0 with a multiple of 10 becomes
    // floor(20/10)*10 = 20.0.
    val halfMultipleOf = multipleOf / 2
    return floor((this + halfMultipleOf) / multipleOf) * multipleOf
}
