/*
 * Bundles a RouteSettings and a RoutePreview so they can be passed around as one value.
 */
package se.talrolor.garraro.data.managers

import se.talrolor.garraro.data.model.RoutePreview
import se.talrolor.garraro.data.model.RouteSettings

/**
 * As a data class, its equality and hash code compare both fields together.
 */
data class RouteSettingsAndPreview(
    val routeSettings: RouteSettings,
    val routePreview: RoutePreview
)
