/*
 * Holds five route-filter values, with the selected sceneries kept as one string.
 */
package se.talrolor.garraro.ui.routes

class SharedPrefFilter(
    val routesWithin: Int,
    val filterItem: String,
    val minDistance: Int,
    val maxDistance: Int,
    val selectedSceneries: String
)
