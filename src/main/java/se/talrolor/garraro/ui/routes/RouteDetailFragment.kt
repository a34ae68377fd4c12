package se.talrolor.garraro.ui.routes

/**
 * Key under which the fragment's RouteDetailMode is stored.
 */
private const val ROUTE_MODE = "ROUTE_MODE"
