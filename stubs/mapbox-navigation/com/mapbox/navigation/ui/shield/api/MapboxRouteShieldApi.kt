// Stand-in for the Navigation SDK v2's MapboxRouteShieldApi (not served), the handle shield requests go through.
package com.mapbox.navigation.ui.shield.api

/**
 * The SDK's class has shield request methods; this one has none.
 */
class MapboxRouteShieldApi
