// Stand-in for the Navigation SDK v2's maneuver view options (not served): the colours and text styles the app picks.
package com.mapbox.navigation.ui.maneuver.model

class ManeuverExitOptions private constructor(val textAppearance: Int) {
    class Builder {
        private var textAppearance = 0
        fun textAppearance(textAppearance: Int) = apply { this.textAppearance = textAppearance }
        fun build() = ManeuverExitOptions(textAppearance)
    }
}

/** The primary, secondary and sub banners take the same options: a text style and the exit text options. */
open class ManeuverTextOptions internal constructor(val textAppearance: Int, val exitOptions: ManeuverExitOptions?)

class ManeuverPrimaryOptions private constructor(textAppearance: Int, exitOptions: ManeuverExitOptions?) :
    ManeuverTextOptions(textAppearance, exitOptions) {
    class Builder : TextOptionsBuilder<ManeuverPrimaryOptions>(::ManeuverPrimaryOptions)
}

class ManeuverSecondaryOptions private constructor(textAppearance: Int, exitOptions: ManeuverExitOptions?) :
    ManeuverTextOptions(textAppearance, exitOptions) {
    class Builder : TextOptionsBuilder<ManeuverSecondaryOptions>(::ManeuverSecondaryOptions)
}

class ManeuverSubOptions private constructor(textAppearance: Int, exitOptions: ManeuverExitOptions?) :
    ManeuverTextOptions(textAppearance, exitOptions) {
    class Builder : TextOptionsBuilder<ManeuverSubOptions>(::ManeuverSubOptions)
}

open class TextOptionsBuilder<T> internal constructor(private val create: (Int, ManeuverExitOptions?) -> T) {
    /**
     * An unset text appearance stays 0 here, whereas the SDK's option builders start from its own
     * style resources.
     */
    private var textAppearance = 0
    private var exitOptions: ManeuverExitOptions? = null
    fun textAppearance(textAppearance: Int) = apply { this.textAppearance = textAppearance }
    fun exitOptions(exitOptions: ManeuverExitOptions) = apply { this.exitOptions = exitOptions }
    fun build() = create(textAppearance, exitOptions)
}

/**
 * Settings are kept only as a map keyed by the builder method's name, with no defaults. The SDK
 * gives each setting its own property and fills unset ones from its default styles.
 */
class ManeuverViewOptions private constructor(val values: Map<String, Any>) {
    class Builder {
        private val values = LinkedHashMap<String, Any>()
        private fun set(name: String, value: Any) = apply { values[name] = value }
        fun maneuverBackgroundColor(color: Int) = set("maneuverBackgroundColor", color)
        fun subManeuverBackgroundColor(color: Int) = set("subManeuverBackgroundColor", color)
        fun upcomingManeuverBackgroundColor(color: Int) = set("upcomingManeuverBackgroundColor", color)
        fun turnIconManeuver(style: Int) = set("turnIconManeuver", style)
        fun laneGuidanceTurnIconManeuver(style: Int) = set("laneGuidanceTurnIconManeuver", style)
        fun stepDistanceTextAppearance(style: Int) = set("stepDistanceTextAppearance", style)
        fun primaryManeuverOptions(options: ManeuverPrimaryOptions) = set("primaryManeuverOptions", options)
        fun secondaryManeuverOptions(options: ManeuverSecondaryOptions) = set("secondaryManeuverOptions", options)
        fun subManeuverOptions(options: ManeuverSubOptions) = set("subManeuverOptions", options)
        fun build() = ManeuverViewOptions(values.toMap())
    }
}
