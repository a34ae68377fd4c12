/*
 * Records one contact and a send outcome; every field but id defaults to an empty string or false.
 */
package se.talrolor.garraro.data.model

data class NotifiedContactModel(
    val id: String? = null,
    val number: String = "",
    val countryCallingCode: String = "",
    val name: String = "",
    val from: String = "",
    val sent: Boolean = false,
    val status: String = "",
    val sid: String = ""
)
