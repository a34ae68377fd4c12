// Stand-in for the Navigation SDK v2's internal getRouteShieldsFromModels (not served). Shield images come from
// Mapbox's servers, which can't be reached here, so each requested shield comes back as an error for its URL.
package com.mapbox.navigation.ui.shield.internal.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.ui.shield.api.MapboxRouteShieldApi
import com.mapbox.navigation.ui.shield.model.RouteShieldError
import com.mapbox.navigation.ui.shield.model.RouteShieldResult
import com.mapbox.navigation.ui.shield.model.RouteShieldToDownload

suspend fun getRouteShieldsFromModels(
    routeShieldApi: MapboxRouteShieldApi,
    shieldModels: List<RouteShieldToDownload>,
): List<Expected<RouteShieldError, RouteShieldResult>> =
    shieldModels.map { ExpectedFactory.createError(RouteShieldError(it.url, "Mapbox's shield images are not reachable")) }
