package se.talrolor.garraro.ui.map

/**
 * Callback that accepts a string and ignores it.
 */
internal object MapFragmentEndHandler : (String) -> Unit {
    override fun invoke(value: String) {
        // Intentionally does nothing.
    }
}
