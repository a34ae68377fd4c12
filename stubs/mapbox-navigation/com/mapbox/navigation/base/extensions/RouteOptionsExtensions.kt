// Stand-in for the Navigation SDK v2's RouteOptions builder extensions (not served): the options navigation needs
// (polyline6 full geometry, steps, banner and voice instructions, roundabout exits, traffic profile) and coordinates
// given as origin, waypoints and destination.
package com.mapbox.navigation.base.extensions

import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point

fun RouteOptions.Builder.applyDefaultNavigationOptions(): RouteOptions.Builder =
    profile("driving-traffic").geometries("polyline6").overview("full").steps(true)
        .bannerInstructions(true).voiceInstructions(true).roundaboutExits(true)

fun RouteOptions.Builder.coordinates(origin: Point, waypoints: List<Point>? = null, destination: Point): RouteOptions.Builder =
    coordinatesList(listOf(origin) + waypoints.orEmpty() + destination)
