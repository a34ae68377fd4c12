/*
 * Requests a driving route from the Mapbox Directions API for a list of coordinates and reports it
 * back through a callback. requestRoute turns the coordinates into Points and builds RouteOptions
 * with voice and banner instructions in the device language and the user's distance unit. It adds
 * optional waypoint indices, a start bearing and road exclusions, then enqueues the call
 * asynchronously. The callback receives the first route and the waypoint locations, or two nulls
 * on a network failure.
 */
package se.talrolor.garraro.data.services

import android.content.Context
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.Bearing
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.extensions.applyDefaultNavigationOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.talrolor.garraro.R
import se.talrolor.garraro.data.interfaces.RouteRequesterService
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.utils.getLocale

@Singleton
class MapboxRouteRequesterService @Inject constructor(
        @ApplicationContext private val context: Context,
        private val sharedPrefManager: SharedPrefManager
): RouteRequesterService<DirectionsRoute, List<Point>> {
    /**
     * Kept between calls, so later requests reuse the built client through toBuilder and replace
     * only the route options; the access token is set only when the client is first built.
     */
    private var mapboxDirections: MapboxDirections? = null

    override fun requestRoute(
            coordinates: List<Coordinate>,
            avoidHighway: Boolean,
            avoidFerries: Boolean,
            avoidTolls: Boolean,
            avoidUnpaved: Boolean,
            waypointIndices: List<Int>?,
            bearing: Float?,
            onResult: (DirectionsRoute?, List<Point>?) -> Unit
    ) {

        val coordinateList = coordinates.map { it.toPoint() }

        val routeOptions = RouteOptions.builder()
                .applyDefaultNavigationOptions()
                .steps(true) // needed for voice
                .enableRefresh(false)
                .bannerInstructions(true) // needed for banner
                .voiceInstructions(true) // needed for voice
                .language(context.getLocale().language)
                .voiceUnits(if (sharedPrefManager.getDistanceUnit() == DistanceUnit.KILOMETER) "metric" else "imperial")
                .profile("driving")
                .coordinatesList(coordinateList)
                .roundaboutExits(true)

        waypointIndices?.run {
            routeOptions.waypointIndicesList(this)
        }

        // Bearing applies to the first coordinate only, the rest get none
        bearing?.run {
            // The bearings list needs one entry per coordinate, so it is padded with nulls; for
            // example, 3 coordinates give [bearing, null, null].
            val bearings = mutableListOf<Bearing?>(Bearing.builder().angle(this.toDouble()).build())
            coordinateList.forEachIndexed { index, _ ->
                if (index != 0) {
                    bearings.add(null)
                }
            }
            routeOptions.bearingsList(bearings)
        }

        // Each avoid flag maps to one road class to exclude, and the exclude list is set only when
        // at least one flag is on.
        mutableListOf<String>().apply {
            if (avoidHighway) add("motorway")
            if (avoidFerries) add("ferry")
            if (avoidTolls) add("toll")
            if (avoidUnpaved) add("unpaved")
        }.run {
            if (isNotEmpty()) {
                routeOptions.excludeList(this)
            }
        }

        mapboxDirections = (mapboxDirections?.toBuilder()
                ?: MapboxDirections.builder().accessToken(context.getString(R.string.mapbox_access_token)))
                .routeOptions(routeOptions.build())
                .build()

        mapboxDirections?.run {
            enqueueCall(object : Callback<DirectionsResponse> {
                override fun onResponse(
                        call: Call<DirectionsResponse>,
                        response: Response<DirectionsResponse>
                ) {
                    // An HTTP error response also arrives here; with no body, both values passed
                    // on are null, just as in onFailure.
                    onResult(
                            response.body()?.routes()?.firstOrNull(),
                            response.body()?.waypoints()?.map {
                                it.location()
                            }
                    )
                }

                override fun onFailure(call: Call<DirectionsResponse>, t: Throwable) {
                    onResult(null, null)
                }

            })
        }
    }
}
