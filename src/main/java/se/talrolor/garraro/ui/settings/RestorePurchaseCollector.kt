/*
 * Handles each purchase-restore state as it is emitted and updates the settings activity's UI.
 * Loading shows the loading view with a message. Success shows a success animation, clears the
 * stored restore state and cancels the scope. Failure hides the loading view, shows the restore
 * popup with the error and cancels the scope. When the collection runs in that scope, cancelling
 * it stops further states from being handled, so only one final state takes effect.
 */
package se.talrolor.garraro.ui.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.PurchaseManager

internal class RestorePurchaseCollector(
    private val settingsActivity: SettingsActivity,
    private val fragment: SettingsActivity.HeaderFragment,
    private val scope: CoroutineScope
) : FlowCollector<PurchaseManager.OngoingRestoreState> {
    override suspend fun emit(value: PurchaseManager.OngoingRestoreState) {
        when (value) {
            is PurchaseManager.OngoingRestoreState.Succeeded -> {
                // Each UI change is posted through runOnUiThread because emit is not bound to the
                // main thread.
                settingsActivity.runOnUiThread {
                    settingsActivity.showSuccessAnimation(
                        fragment.getString(
                            R.string.purchase_restored
                        )
                    )
                }
                fragment.purchaseManager.clearOngoingRestoreState()
                // Stops the collection started by RestorePurchaseWatcher, so no later state is
                // handled.
                scope.cancel()
            }

            is PurchaseManager.OngoingRestoreState.Failed -> {
                settingsActivity.runOnUiThread {
                    settingsActivity.setLoading(false)
                }
                fragment.purchaseManager.showRestorePopup(
                    settingsActivity,
                    value.ongoingRestoreError
                )

                scope.cancel()
            }

            // Loading does not end the restore, so collection keeps going.
            PurchaseManager.OngoingRestoreState.Loading -> {
                settingsActivity.runOnUiThread {
                    settingsActivity.setLoading(
                        true,
                        fragment.getString(R.string.restoring_purchase)
                    )
                }
            }

            else -> {}
        }
    }
}
