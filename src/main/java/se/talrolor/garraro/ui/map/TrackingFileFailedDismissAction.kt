/*
 * Dismiss callback that clears the shared alert-open flag held in a mutable reference.
 */
package se.talrolor.garraro.ui.map

import kotlin.jvm.internal.Ref

internal class TrackingFileFailedDismissAction(private val isAlertOpen: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        isAlertOpen.element = false
    }
}
