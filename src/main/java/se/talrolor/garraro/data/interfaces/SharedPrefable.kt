/*
 * Exposes the string form under which a value goes into shared preferences.
 */
package se.talrolor.garraro.data.interfaces

interface SharedPrefable {
    val sharedPrefValue: String
}
