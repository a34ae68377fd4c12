/*
 * Grades accuracy: up to 30 gives 3, up to 100 gives 2, up to 500 gives 1, and negative or larger
 * values give 0.
 */
package se.talrolor.garraro.data.utils

fun getAccuracyLevel(accuracy: Double): Int {
    if (accuracy < 0.0 || accuracy > 500.0) {
        return 0
    }
    if (accuracy > 100.0) {
        return 1
    }
    if (accuracy > 30.0) {
        return 2
    }
    return 3
}
