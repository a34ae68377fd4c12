/*
 * Resolves view-model creation extras from three sources in order: the optional producer, then the
 * lazily resolved owner's defaults, then empty extras.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtrasProducer   // Function0
    (
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val creationExtras: CreationExtras? = extrasProducer.invoke()
            if (creationExtras != null) {
                return creationExtras
            }
        }

        // Reading the lazy value here resolves the owner only when the producer supplied nothing.
        val owner: ViewModelStoreOwner? = ownerDelegate.value
        val creationExtras: CreationExtras =
            (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else null)
                ?: CreationExtras.Empty
        return creationExtras
    }
}
