/*
 * Maps sign-in provider ids to AuthProvider values. The three functions match the same three ids
 * and differ in their input and in what an unknown id returns.
 */
package se.talrolor.garraro.data.Analytics

import com.google.firebase.auth.UserInfo

fun getProviderId(providerId: String) = when (providerId) {
    "google.com" -> AuthProvider.GOOGLE.provider
    "facebook.com" -> AuthProvider.FACEBOOK.provider
    "password" -> AuthProvider.EMAIL.provider
    else -> AuthProvider.UNKNOWN.provider
}

fun getAuthProvider(providerData: List<UserInfo>?): AuthProvider {
    // Skip the generic "firebase" entry and use the first real sign-in provider
    val providerId = providerData?.find { it.providerId != "firebase" }?.providerId

    // A null list, or one with only firebase entries, leaves providerId null, giving UNKNOWN.
    return when(providerId){
        "google.com" -> AuthProvider.GOOGLE
        "facebook.com" -> AuthProvider.FACEBOOK
        "password" -> AuthProvider.EMAIL
        else -> AuthProvider.UNKNOWN
    }
}

/**
 * Unlike getAuthProvider, an unknown or null id gives null, not UNKNOWN.
 */
fun getAuthProviderFromId(providerId: String?): AuthProvider? {
    return when(providerId) {
        "google.com" -> AuthProvider.GOOGLE
        "facebook.com" -> AuthProvider.FACEBOOK
        "password" -> AuthProvider.EMAIL
        else -> null
    }
}
