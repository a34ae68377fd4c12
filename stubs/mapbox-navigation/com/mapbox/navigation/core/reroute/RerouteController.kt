// Stand-in for the Navigation SDK v2's RerouteController (not served): the app only clears it, so none is run.
package com.mapbox.navigation.core.reroute

/**
 * Empty here; the SDK's interface declares reroute and interrupt members.
 */
interface RerouteController
