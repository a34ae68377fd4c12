// Stand-in for the Navigation SDK v2's MapboxSpeedLimitApi (not served): the posted limit as a value, or an error when
// none is known.
package com.mapbox.navigation.ui.speedlimit.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.base.speed.model.SpeedLimit
import com.mapbox.navigation.ui.speedlimit.model.UpdateSpeedLimitError
import com.mapbox.navigation.ui.speedlimit.model.UpdateSpeedLimitValue

class MapboxSpeedLimitApi {
    fun updateSpeedLimit(speedLimit: SpeedLimit?): Expected<UpdateSpeedLimitError, UpdateSpeedLimitValue> =
        speedLimit?.speedKmph?.let { ExpectedFactory.createValue<UpdateSpeedLimitError, UpdateSpeedLimitValue>(UpdateSpeedLimitValue(it)) }
            ?: ExpectedFactory.createError(UpdateSpeedLimitError("No speed limit is known here"))
}
