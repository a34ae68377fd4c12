/*
 * Supplies view-model creation extras, using the optional producer's non-null result and otherwise
 * the host activity's defaults.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer   // Function0
    (
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }

        // requireActivity throws IllegalStateException when the fragment has no attached activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
