/*
 * Feeds the purchase manager's restore-state flow into a RestorePurchaseCollector and hands it the
 * scope to cancel once a final state arrives.
 */
package se.talrolor.garraro.ui.settings

import kotlinx.coroutines.CoroutineScope

internal class RestorePurchaseWatcher(
    private val fragment: SettingsActivity.HeaderFragment,
    private val settingsActivity: SettingsActivity
) {
    /**
     * Suspends while collecting and returns when the flow completes or the coroutine running it is
     * cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.purchaseManager.ongoingRestoreState
            .collect(RestorePurchaseCollector(settingsActivity, fragment, scope))
    }
}
