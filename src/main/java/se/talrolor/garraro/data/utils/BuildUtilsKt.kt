package se.talrolor.garraro.data.utils

import se.talrolor.garraro.BuildConfig

// The sixth digit of the version code selects the track
fun getCurrentBuildTrack(): BuildTrack {
    // Only an eight-digit code can match; any other length, or a sixth digit other than 1 to 3,
    // falls through to DEBUG.
    val versionCode = BuildConfig.VERSION_CODE.toString()
    // Example: 12345201 has 2 as its sixth digit and resolves to DOG.
    val fishRegex = Regex("^\\d{5}1\\d{2}\$")
    val dogRegex = Regex("^\\d{5}2\\d{2}\$")
    val productionRegex = Regex("^\\d{5}3\\d{2}\$")
    return when {
        fishRegex.containsMatchIn(versionCode) -> BuildTrack.FISH
        dogRegex.containsMatchIn(versionCode) -> BuildTrack.DOG
        productionRegex.containsMatchIn(versionCode) -> BuildTrack.PRODUCTION
        else -> BuildTrack.DEBUG
    }
}
