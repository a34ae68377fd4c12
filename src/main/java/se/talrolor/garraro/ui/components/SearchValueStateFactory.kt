package se.talrolor.garraro.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Helper class for creating search value state
internal object SearchValueStateFactory : () -> MutableState<String> {
    /**
     * Starts empty, so the unfiltered list shows first.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
