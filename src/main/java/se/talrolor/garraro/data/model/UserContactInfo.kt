/*
 * Holds one optional number string that defaults to null.
 */
package se.talrolor.garraro.data.model

data class UserContactInfo(
    val number: String? = null
)
