/*
 * Callback that asks the header fragment to reset statistics.
 */
package se.talrolor.garraro.ui.settings

internal class OpenResetStatisticsAction(
    private val fragment: SettingsActivity.HeaderFragment
) : () -> Unit {
    override fun invoke() {
        fragment.resetStatistics()
    }
}
