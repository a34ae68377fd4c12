/*
 * Returns the supplied producer's ViewModel creation extras, or the host activity's defaults when
 * none is supplied; requireActivity throws when detached.
 */
package se.talrolor.garraro.ui.premium

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PremiumInfoExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
