/*
 * Pairs a shared-preferences key with parsing a stored string back to T, which may be null.
 */
package se.talrolor.garraro.data.interfaces

interface SharedPrefableCompanion<T> {
    val sharedPrefKey: String

    fun parseFromSharedPref(value: String): T?
}
