/*
 * Same fallback as ActivityExtrasProducer, with invoke declared as an operator: the supplied
 * producer's extras win, otherwise the host activity's default creation extras are used.
 */
package se.talrolor.garraro.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class SecondActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
