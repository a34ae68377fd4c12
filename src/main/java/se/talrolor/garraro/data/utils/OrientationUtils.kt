/*
 * Runs the same action on a portrait value first and then on a landscape value.
 */
package se.talrolor.garraro.data.utils

object OrientationUtils {
    inline fun <T> setOnBoth(portrait: T, landscape: T, action: (T) -> Unit) {
        listOf(portrait, landscape).forEach(action)
    }
}
