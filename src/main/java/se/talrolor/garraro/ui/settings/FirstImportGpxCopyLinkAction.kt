/*
 * Forwards a copy-link press, with its token, to the header fragment's copyLinkPressed.
 */
package se.talrolor.garraro.ui.settings

private class FirstImportGpxCopyLinkAction(
    private val token: String,
    private val fragment: SettingsActivity.HeaderFragment
) : () -> Unit {
    override fun invoke() {
        fragment.copyLinkPressed(token, fragment)
    }
}
