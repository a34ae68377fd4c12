/*
 * Sets the shared flag false, then asks the manager to retry through tryAgainPressed.
 */
package se.talrolor.garraro.data.managers

import android.app.Activity

import kotlin.jvm.internal.Ref

class TryAgainAction(private val shouldClear: Ref.BooleanRef,
                     private val manager: PurchaseManager,
                     private val activity: Activity) : () -> Unit {
    override fun invoke() = with(manager) {
        // With the flag false, a ClearOngoingStateAction sharing this Ref then skips clearing.
        shouldClear.element = false
        tryAgainPressed(activity)
    }
}
