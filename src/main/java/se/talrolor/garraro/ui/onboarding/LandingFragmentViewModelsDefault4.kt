/*
 * Supplies creation extras through a fallback chain: the given producer when one is present, else
 * the lazy owner's default extras when it offers a default factory, else empty extras.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LandingFragmentViewModelsDefault4(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // When a producer is supplied, its result is never null, so ownerDelegate is not read and
        // the owner is not created here.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
