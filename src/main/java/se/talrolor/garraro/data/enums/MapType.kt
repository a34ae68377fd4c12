/*
 * Map styles that can be stored in shared preferences: each constant carries its stored string,
 * and the companion supplies the key and maps a stored string back to a constant.
 */
package se.talrolor.garraro.data.enums

import se.talrolor.garraro.data.interfaces.SharedPrefable
import se.talrolor.garraro.data.interfaces.SharedPrefableCompanion

enum class MapType: SharedPrefable {
    DEFAULT {
        override val sharedPrefValue: String = "default"
    },
    LIGHT {
        override val sharedPrefValue: String = "light"
    },
    DARK {
        override val sharedPrefValue: String = "dark"
    },
    SATELLITE {
        override val sharedPrefValue: String = "satellite"
    },
    TOPOGRAPHIC {
        override val sharedPrefValue: String = "topographic"
    };

    companion object : SharedPrefableCompanion<MapType> {
        override val sharedPrefKey: String = "mapType"

        override fun parseFromSharedPref(value: String): MapType? {
            // Exact, case-sensitive match over entries; an unknown string such as "Dark" returns
            // null, which callers must handle.
            return MapType.entries.firstOrNull { it.sharedPrefValue == value }
        }
    }
}
