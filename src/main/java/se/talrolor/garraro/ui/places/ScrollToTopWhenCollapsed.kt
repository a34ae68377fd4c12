/*
 * When collapsed and not already at the top, animates scrolling back to zero.
 */
package se.talrolor.garraro.ui.places

import androidx.compose.foundation.ScrollState

suspend fun scrollToTopWhenCollapsed(uiState: PlaceBottomSheetUiState, scrollState: ScrollState) {
    if (!uiState.isExpanded && scrollState.value != 0) {
        scrollState.animateScrollTo(0)
    }
}
