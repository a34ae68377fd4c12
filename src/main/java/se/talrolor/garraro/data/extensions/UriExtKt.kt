/*
 * Recognises deep links the app handles: the garraro scheme with a host listed in
 * CustomSchemeHost, or either web host with a first path segment listed in AppLinkPath; the
 * getters return the matching entry or null.
 */
package se.talrolor.garraro.data.extensions

import android.net.Uri

fun Uri.isSupportedDeepLink(): Boolean {
    return isCustomScheme() || isAppLink()
}

fun Uri.isCustomScheme(): Boolean {
    if (scheme != GARRARO_SCHEME) return false

    return CustomSchemeHost.values().any { it.host == host }
}

fun Uri.isAppLink(): Boolean {
    if (host != DETECHTAPP_URL && host != GARRARO_SE_URL) return false

    return AppLinkPath.values().any { it.path == pathSegments.firstOrNull() }
}

/**
 * Checks only the first path segment, not the host.
 */
fun Uri.getAppLinkPath(): AppLinkPath? {
    return AppLinkPath.values().find { it.path == pathSegments.firstOrNull() }
}

fun Uri.getCustomSchemeHost(): CustomSchemeHost? {
    return CustomSchemeHost.values().find { it.host == host }
}

private const val GARRARO_SCHEME = "garraro"
private const val DETECHTAPP_URL = "www.detechtapp.com"
private const val GARRARO_SE_URL = "www.garraro.se"
