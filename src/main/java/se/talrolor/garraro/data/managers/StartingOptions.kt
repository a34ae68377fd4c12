/*
 * Groups three RouteSettingsAndPreview values: the original, via-start and jump-in options.
 */
package se.talrolor.garraro.data.managers

data class StartingOptions(
    val originalOption: RouteSettingsAndPreview,
    val viaStartOption: RouteSettingsAndPreview,
    val jumpInOption: RouteSettingsAndPreview)
