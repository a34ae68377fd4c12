/*
 * Clears the manager's ongoing purchase state on invoke, but only while the shared flag stays
 * true.
 */
package se.talrolor.garraro.data.managers

import kotlin.jvm.internal.Ref

class ClearOngoingStateAction(
    private val shouldClear: Ref.BooleanRef,
    private val manager: PurchaseManager
) : () -> Unit {
    override fun invoke() {
        if (shouldClear.element) manager.clearOngoingPurchaseState()
    }
}
