/*
 * Three voice volume levels, each with a key, a label string resource and a volume of 0.5 to 1.0.
 */
package se.talrolor.garraro.data.managers

import androidx.annotation.StringRes

import se.talrolor.garraro.R

enum class VoiceVolume(
    val key: String,
    @param:StringRes val stringResourceId: Int,
    val volume: Float,
) {
    LOW("low", R.string.low, 0.5f),
    MEDIUM("medium", R.string.medium, 0.75f),
    HIGH("high", R.string.high, 1.0f);
}
