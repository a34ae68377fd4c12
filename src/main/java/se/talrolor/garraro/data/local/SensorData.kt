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
fun filterGravity(value: Float): Double {
    return value / GRAVITY
}

/**
 * One three-axis sensor reading; absoluteValue is the length of the vector.
 */
data class SensorData(val x: Double, val y: Double, val z: Double) {
    constructor(x: Float, y: Float, z: Float) : this(x.toDouble(), y.toDouble(), z.toDouble())

    val absoluteValue: Double
        get() = kotlin.math.sqrt(x * x + y * y + z * z)
}
