/*
 * The two Android Configuration orientation constants are wrapped here, and parseFromConfig maps a
 * raw configuration value back to one of them.
 */
package se.talrolor.garraro.data.enums

import android.content.res.Configuration

enum class ScreenOrientation(val orientationValue: Int) {
    PORTRAIT(Configuration.ORIENTATION_PORTRAIT),
    LANDSCAPE(Configuration.ORIENTATION_LANDSCAPE);

    companion object {
        /**
         * Any other value, such as Configuration.ORIENTATION_UNDEFINED, yields null.
         */
        fun parseFromConfig(orientationValue: Int): ScreenOrientation? {
            return when (orientationValue) {
                PORTRAIT.orientationValue -> PORTRAIT
                LANDSCAPE.orientationValue -> LANDSCAPE
                else -> null
            }
        }
    }
}
