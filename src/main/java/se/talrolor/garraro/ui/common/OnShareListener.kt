/*
 * Callback asked to share the given route.
 */
package se.talrolor.garraro.ui.common

import se.talrolor.garraro.data.model.Route

interface OnShareListener {
    fun onShare(route: Route)
}
