/*
 * Exact, case-sensitive lookup of stored unit strings; null or any other text gives null.
 */
package se.talrolor.garraro.data.model

const val KILOMETER = "kilometer"
const val MILES = "miles"

fun getDistanceUnitFromString(string: String?): DistanceUnit? {
    return when {
        string == KILOMETER -> DistanceUnit.KILOMETER
        string == MILES -> DistanceUnit.MILES
        else -> null
    }
}
/**
 * Renamed for the JVM, where it would clash with the function above.
 */
@JvmName("getDistanceUnitFromStringOf") fun String?.getDistanceUnitFromString(): DistanceUnit? = getDistanceUnitFromString(this)
