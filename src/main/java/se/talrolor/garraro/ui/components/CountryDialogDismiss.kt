package se.talrolor.garraro.ui.components

// Helper class for dismiss action
internal class CountryDialogDismiss(
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    /**
     * Forwards to the stored callback each time, so a later-changed lambda is not captured here.
     */
    override fun invoke() {
        onDismissRequest()
    }
}
