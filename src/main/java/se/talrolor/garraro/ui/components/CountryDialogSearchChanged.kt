package se.talrolor.garraro.ui.components

import androidx.compose.runtime.MutableState

// Helper class for search value change callback
internal class CountryDialogSearchChanged(
    private val searchValueState: MutableState<String>
) : (String) -> Unit {
    /**
     * Writing the state triggers recomposition of anything reading it, so the search field and
     * filtered list update together.
     */
    override fun invoke(newValue: String) {
        searchValueState.value = newValue
    }
}
