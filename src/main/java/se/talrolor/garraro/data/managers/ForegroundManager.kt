/*
 * Process-wide mutable flag telling whether the app is in the foreground.
 */
package se.talrolor.garraro.data.managers

object ForegroundManager {
    var isInForeground = false

    @JvmName("isInForegroundNow")
    fun isInForeground() = isInForeground
}
