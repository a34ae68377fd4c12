/*
 * Jumps a scroll state straight to its maximum offset, without animating.
 */
package se.talrolor.garraro.ui.places

import androidx.compose.foundation.ScrollState

internal suspend fun scrollToEnd(scrollState: ScrollState) {
    scrollState.scrollTo(scrollState.maxValue)
}
