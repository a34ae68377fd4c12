/*
 * Names each sign-in method with a display label and, through providerId, its provider id string,
 * which is null for UNKNOWN.
 */
package se.talrolor.garraro.data.Analytics

enum class AuthProvider(val provider: String) {
    EMAIL("Email"),
    GOOGLE("Google"),
    FACEBOOK("Facebook"),
    UNKNOWN("Unknown");

    val providerId: String?
        get() =
            when (this) {
                EMAIL -> "password"
                GOOGLE -> "google.com"
                FACEBOOK -> "facebook.com"
                UNKNOWN -> null
            }
}
