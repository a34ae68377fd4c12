/*
 * Declares four route-engine POSTs that send their request as JSON and return a cold RxJava
 * Single, so no call is made until the Single is subscribed. Three of them share RouteRequest and
 * differ only by path. The roundtrip call takes its own body type.
 */
package app.garraro.routeengine.apis

import app.garraro.routeengine.models.RoundtripRequest
import app.garraro.routeengine.models.RouteRequest
import app.garraro.routeengine.models.RouteResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Route requests; each answers one route through the requested waypoints.
 */
interface RoutingApi {
    @POST("v1/route/fast")
    fun postFastRoute(@Body routeRequest: RouteRequest): Single<RouteResponse>

    @POST("v1/route/avoid-highway")
    fun postAvoidHighwayRoute(@Body routeRequest: RouteRequest): Single<RouteResponse>

    @POST("v1/route/curvy")
    fun postCurvyRoute(@Body routeRequest: RouteRequest): Single<RouteResponse>

    @POST("v1/roundtrip")
    fun postRoundtrip(@Body roundtripRequest: RoundtripRequest): Single<RouteResponse>
}
