package se.talrolor.garraro.data.local

/**
 * Divisor for filterGravity, for example 19.64 becomes 2.0.
 */
const val GRAVITY: Double = 9.82

/**
 * Converts a given value into units of gravity
 * @param value the value we want to convert
 * @return the value divided by gravity
 */
fun filterGravity(value: Double): Double {
    return value / GRAVITY
}
