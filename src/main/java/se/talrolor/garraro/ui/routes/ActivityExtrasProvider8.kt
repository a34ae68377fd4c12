/*
 * Supplies view-model creation extras on demand. It returns the given producer's result when a
 * producer exists, and otherwise the hosting activity's defaults, which needs the fragment
 * attached.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment

private class ActivityExtrasProvider8(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    private val fragment: Fragment
) :
    () -> androidx.lifecycle.viewmodel.CreationExtras {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
