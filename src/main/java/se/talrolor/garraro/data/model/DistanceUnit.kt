/*
 * Distance units that are saved to shared preferences under their string name and read back under
 * one fixed key.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.interfaces.SharedPrefable
import se.talrolor.garraro.data.interfaces.SharedPrefableCompanion

enum class DistanceUnit(val distanceUnit: String): SharedPrefable {
    KILOMETER("kilometer") {
        override val sharedPrefValue: String = distanceUnit
    },
    MILES("miles") {
        override val sharedPrefValue: String = distanceUnit
    };

    companion object : SharedPrefableCompanion<DistanceUnit> {
        override val sharedPrefKey: String = "distanceUnit"

        /**
         * Strings other than "kilometer" or "miles" parse to null.
         */
        override fun parseFromSharedPref(value: String) = getDistanceUnitFromString(value)
    }
}
