/*
 * Produces CreationExtras for a view model lookup: the given producer's result is used when a
 * producer exists, otherwise the lazily resolved owner's default extras, or CreationExtras.Empty
 * when the owner offers none.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

// Supplies creation extras from the given producer, falling back to the owner's defaults.
internal class DroppedPinCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is only resolved when no producer was given, so supplying a producer never
        // forces the Lazy.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
