/*
 * Clears the settings loading state, logs the statistics-reset event and asks the user view model
 * to fetch statistics again.
 */
package se.talrolor.garraro.ui.settings

import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.services.EventService

internal class ResetStatisticsAction(
    private val fragment: SettingsActivity.HeaderFragment
) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? SettingsActivity)?.setLoading(false)
        EventService.logEvent(Event.driverStatisticsReseted)
        fragment.currentUserViewModel.getCurrentUserStatistics()
    }
}
