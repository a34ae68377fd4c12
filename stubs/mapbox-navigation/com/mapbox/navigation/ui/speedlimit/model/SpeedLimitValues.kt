// Stand-in for the Navigation SDK v2's speed-limit values (not served).
package com.mapbox.navigation.ui.speedlimit.model

/**
 * The SDK's value also carries the speed unit and sign format.
 */
class UpdateSpeedLimitValue internal constructor(val speedKPH: Int)

class UpdateSpeedLimitError internal constructor(val errorMessage: String)
