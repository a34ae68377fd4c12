// Stand-in for the Navigation SDK v2's MapboxManeuverApi and RoadShieldCallback (not served). Maneuvers are read from
// the banner instructions of the current leg's steps, from the current step on (each step's first banner); shields are
// wanted for the components that carry a shield URL. The internal members are the ones the app's FetchRoadShields
// extension uses.
package com.mapbox.navigation.ui.maneuver.api

import com.mapbox.api.directions.v5.models.BannerText
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.maneuver.model.Component
import com.mapbox.navigation.ui.maneuver.model.Maneuver
import com.mapbox.navigation.ui.maneuver.model.ManeuverError
import com.mapbox.navigation.ui.maneuver.model.PrimaryManeuver
import com.mapbox.navigation.ui.maneuver.model.RoadShield
import com.mapbox.navigation.ui.maneuver.model.RoadShieldError
import com.mapbox.navigation.ui.maneuver.model.SecondaryManeuver
import com.mapbox.navigation.ui.maneuver.model.SubManeuver
import com.mapbox.navigation.ui.shield.api.MapboxRouteShieldApi
import com.mapbox.navigation.ui.shield.model.RouteShieldResult
import com.mapbox.navigation.ui.shield.model.RouteShieldToDownload
import java.util.UUID

fun interface RoadShieldCallback {
    fun onRoadShields(maneuvers: List<Maneuver>, shields: Map<String, RoadShield?>, errors: Map<String, RoadShieldError>)
}

class MapboxManeuverApi {
    internal val routeShieldApi = MapboxRouteShieldApi()

    fun getManeuvers(routeProgress: RouteProgress): Expected<ManeuverError, List<Maneuver>> {
        val leg = routeProgress.currentLegProgress ?: return ExpectedFactory.createError(ManeuverError("No leg in progress"))
        val banners = leg.routeLeg.steps().orEmpty().drop(leg.currentStepProgress?.stepIndex ?: 0)
            .mapNotNull { step -> step.bannerInstructions()?.maxByOrNull { it.distanceAlongGeometry() } }
        return ExpectedFactory.createValue(banners.map { banner ->
            val primary = banner.primary()
            Maneuver(
                PrimaryManeuver(id(), primary.text(), primary.type(), primary.modifier(), primary.degrees(), components(primary)),
                banner.secondary()?.let { SecondaryManeuver(id(), it.text(), components(it)) },
                banner.sub()?.let { SubManeuver(id(), it.text(), components(it)) },
            )
        })
    }

    /**
     * accessToken, userId and styleId are ignored, so only the components' own shield URLs are
     * wanted. The SDK also uses these arguments to ask for the style's Mapbox-designed shields.
     */
    internal fun findShieldsToDownload(
        componentList: List<Component>,
        accessToken: String,
        userId: String,
        styleId: String,
    ): List<RouteShieldToDownload> = componentList.mapNotNull { it.shieldUrl }.map { RouteShieldToDownload(it) }

    internal fun getShield(result: RouteShieldResult) = RoadShield(result.shield.url, result.shield.byteArray)

    private fun id() = UUID.randomUUID().toString()

    private fun components(text: BannerText) =
        text.components().orEmpty().map { Component(it.type(), it.text(), it.imageBaseUrl()) }
}
