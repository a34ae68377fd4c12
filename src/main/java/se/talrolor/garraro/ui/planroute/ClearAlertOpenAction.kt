/*
 * Sets the shared BooleanRef alert-open flag to false whenever it is invoked.
 */
package se.talrolor.garraro.ui.planroute

import kotlin.jvm.internal.Ref

class ClearAlertOpenAction(
    private val isAlertOpen: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        isAlertOpen.element = false
    }
}
