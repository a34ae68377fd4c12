/*
 * Defines the two rerouting choices and the string each one is stored as in shared preferences
 * under the key reroutingMode.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.interfaces.SharedPrefable
import se.talrolor.garraro.data.interfaces.SharedPrefableCompanion

enum class ReroutingMode() :
    SharedPrefable {
    SMART {
        override val sharedPrefValue = "smart"
    },
    RECALCULATE {
        override val sharedPrefValue = "recalculate"
    },
    ;

    companion object :
        SharedPrefableCompanion<ReroutingMode> {
        override val sharedPrefKey = "reroutingMode"

        /**
         * The match is exact and case-sensitive. An unknown or outdated stored value returns null
         * instead of throwing.
         */
        override fun parseFromSharedPref(value: String): ReroutingMode? {
            return entries.find { it.sharedPrefValue == value }
        }
    }
}
