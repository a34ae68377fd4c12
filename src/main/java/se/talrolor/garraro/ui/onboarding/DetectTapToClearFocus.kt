/*
 * Pointer input block that listens for taps in the given scope and clears focus on each tap.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

private class DetectTapToClearFocus(
    private val focusManager: FocusManager
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures suspends while it tracks gestures, so this runs until the pointer
        // input coroutine is cancelled.
        scope.detectTapGestures(onTap = { focusManager.clearFocus() })
    }
}
