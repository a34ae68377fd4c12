/*
 * Recenters the user only when the state is tracking, then refreshes the tracking UI on the UI
 * thread; when activity is null, the refresh is skipped.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.enums.TrackingState

class TrackingStateAction(
    private val fragment: NavigationFragment
) : suspend (TrackingState) -> Unit {
    override suspend fun invoke(state: TrackingState) {
        if (state.isTracking()) {
            fragment.recenterUser()
        }

        fragment.activity?.runOnUiThread {
            fragment.setCorrectTrackingUI()
        }
    }
}
