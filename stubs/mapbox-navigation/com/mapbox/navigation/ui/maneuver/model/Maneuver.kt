// Stand-in for the Navigation SDK v2's maneuver models (not served): a maneuver's primary, secondary and sub banners
// (id, text, turn and components, where a component may carry a shield image URL), road shields and their errors.
package com.mapbox.navigation.ui.maneuver.model

class Component internal constructor(val type: String, val text: String, val shieldUrl: String?)

class PrimaryManeuver internal constructor(
    val id: String,
    val text: String,
    val type: String?,
    val modifier: String?,
    val degrees: Double?,
    val componentList: List<Component>,
)

class SecondaryManeuver internal constructor(val id: String, val text: String, val componentList: List<Component>)

class SubManeuver internal constructor(val id: String, val text: String, val componentList: List<Component>)

class Maneuver internal constructor(val primary: PrimaryManeuver, val secondary: SecondaryManeuver?, val sub: SubManeuver?)

class ManeuverError internal constructor(val errorMessage: String)

class RoadShield(val shieldUrl: String, val shieldIcon: ByteArray)

class RoadShieldError(val url: String, val errorMessage: String)
