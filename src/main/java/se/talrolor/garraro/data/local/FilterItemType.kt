/*
 * Names the four filter item kinds, each with a display string.
 */
package se.talrolor.garraro.data.local

enum class FilterItemType(val value: String) {
    POPULARITY("Popularity"),
    DATE("Date"),
    DURATION("Duration"),
    ELEVATION("Elevation")
}
