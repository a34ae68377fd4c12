/*
 * Holds the adjustable settings for the maneuver UI: optional style and user identifiers, distance
 * formatting options built from a context, and a default set of view styling options. Every
 * property is a mutable var, so the defaults assigned here are only starting values that other
 * code can replace after construction.
 */
package com.mapbox.navigation.ui.maneuver

import android.content.Context
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.ui.maneuver.model.ManeuverExitOptions
import com.mapbox.navigation.ui.maneuver.model.ManeuverPrimaryOptions
import com.mapbox.navigation.ui.maneuver.model.ManeuverSecondaryOptions
import com.mapbox.navigation.ui.maneuver.model.ManeuverSubOptions
import com.mapbox.navigation.ui.maneuver.model.ManeuverViewOptions

/**
 * The context is used only once, to build the default distance formatter options, and is not kept
 * as a field.
 */
internal class ManeuverConfig(
    context: Context,
) {
    /**
     * Both identifiers start as null, so anything reading them has to handle the unset case.
     */
    var styleId: String? = null
    var userId: String? = null

    /**
     * Built once at construction from the context's defaults; assigning a new value replaces the
     * whole options object.
     */
    var distanceFormatterOptions = DistanceFormatterOptions.Builder(context).build()

    /**
     * Default styling from the module's own color and style resources, with separate text
     * appearances and exit text styles for the primary, secondary and sub instructions.
     */
    var options = ManeuverViewOptions
        .Builder()
        .maneuverBackgroundColor(R.color.colorPrimary)
        .subManeuverBackgroundColor(R.color.colorPrimaryVariant)
        .turnIconManeuver(R.style.MapboxStyleTurnIconManeuver)
        .laneGuidanceTurnIconManeuver(R.style.MapboxStyleTurnIconManeuver)
        .stepDistanceTextAppearance(R.style.MapboxStyleStepDistance)
        .upcomingManeuverBackgroundColor(R.color.colorPrimary)
        .primaryManeuverOptions(
            ManeuverPrimaryOptions.Builder()
                .textAppearance(R.style.MapboxStylePrimaryManeuver)
                .exitOptions(
                    ManeuverExitOptions.Builder()
                        .textAppearance(R.style.MapboxStyleExitTextForPrimary)
                        .build()
                ).build()
        )
        .secondaryManeuverOptions(
            ManeuverSecondaryOptions.Builder()
                .textAppearance(R.style.MapboxStyleSecondaryManeuver)
                .exitOptions(
                    ManeuverExitOptions.Builder()
                        .textAppearance(R.style.MapboxStyleExitTextForSecondary)
                        .build()
                ).build()
        )
        .subManeuverOptions(
            ManeuverSubOptions.Builder()
                .textAppearance(R.style.MapboxStyleSubManeuver)
                .exitOptions(
                    ManeuverExitOptions.Builder()
                        .textAppearance(R.style.MapboxStyleExitTextForSub)
                        .build()
                ).build()
        ).build()
}
