/*
 * Card types that the progress cards report when their button is tapped.
 */
package se.talrolor.garraro.ui.profile

enum class SwipeCardType(val type: String) {
    PICTURE("picture"), LOCATION("location"), BIO("bio"), VEHICLE("vehicle")
}
