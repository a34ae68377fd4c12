/*
 * Yields the given producer's creation extras, or the hosting activity's default extras when no
 * producer exists; throws once the fragment is detached.
 */
package se.talrolor.garraro.ui.premium

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PremiumInfoExtrasProducerSecond(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
