/*
 * Fixed flags telling whether the curvy feature is available or exclusive.
 */
package se.talrolor.garraro.data.utils

object CurvySettings {
    private val isCurvyAvailable = true
    const val curvyOnly = true
    fun isCurvyAvailable() : Boolean = isCurvyAvailable
}
