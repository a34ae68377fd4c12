/*
 * Supplies view-model creation extras: the given producer's extras if one was passed, otherwise
 * the host activity's default extras.
 */
package se.talrolor.garraro.ui.planroute

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
): () -> CreationExtras {

    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
