/*
 * Pairs each camera angle choice with the string stored under one shared-preference key, and maps
 * a stored string back to its constant.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.interfaces.SharedPrefable
import se.talrolor.garraro.data.interfaces.SharedPrefableCompanion

enum class CameraAngleSetting : SharedPrefable {
    CLASSIC {
        override val sharedPrefValue: String
            get() = "classic"
    },
    DYNAMIC {
        override val sharedPrefValue: String
            get() = "dynamic"
    };

    companion object : SharedPrefableCompanion<CameraAngleSetting> {
        override val sharedPrefKey: String
            get() = "cameraAngleSetting"

        /**
         * The match is exact and case-sensitive: "classic" gives CLASSIC, and any string that
         * matches no constant gives null.
         */
        override fun parseFromSharedPref(value: String): CameraAngleSetting? {
            return values().firstOrNull {
                it.sharedPrefValue == value
            }
        }
    }
}
