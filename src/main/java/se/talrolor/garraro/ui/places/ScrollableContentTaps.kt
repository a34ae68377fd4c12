/*
 * Suspends while listening for taps in this pointer area and clears focus on each one, so a
 * focused field loses it.
 */
package se.talrolor.garraro.ui.places

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectTapClearFocus(focusManager: FocusManager) {
    detectTapGestures(
        onTap = {
            focusManager.clearFocus()
        }
    )
}
