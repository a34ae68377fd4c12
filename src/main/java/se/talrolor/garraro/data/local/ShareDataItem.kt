package se.talrolor.garraro.data.local

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.RouteField

/**
 * An item of route data that can be shared
 * @param iconResource the drawable resource icon ID
 * @param titleResource the string resource title ID
 * @param routeField the field to access route information, same as [RouteField]
 * @param enabled if this item is used, basically if it's checked or not
 */
data class ShareDataItem(
    @DrawableRes
    val iconResource: Int,
    @StringRes
    val titleResource: Int,
    val routeField: RouteField,
    var enabled: Boolean = true
)

/**
 * Mutable list of items that start enabled; since enabled is a var, toggling an item changes the
 * shared instance seen by every user of this list.
 */
val availableShareDataItems = arrayListOf(
    ShareDataItem(
        iconResource = R.drawable.ic_speed,
        titleResource = R.string.Average_speed,
        routeField = RouteField.AVERAGE_SPEED
    ),
    ShareDataItem(
        iconResource = R.drawable.ic_road,
        titleResource = R.string.Distance,
        routeField = RouteField.DISTANCE
    ),
    ShareDataItem(
        iconResource = R.drawable.ic_duration,
        titleResource = R.string.Duration,
        routeField = RouteField.DURATION
    )
)
