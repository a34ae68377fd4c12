/*
 * Like callback; the resulting liked state comes back through didLikeCallback.
 */
package se.talrolor.garraro.ui.common

import se.talrolor.garraro.data.model.Route

interface OnLikedListener {
    fun onLiked(route: Route, liked: Boolean, didLikeCallback: (liked: Boolean) -> Unit)
}
