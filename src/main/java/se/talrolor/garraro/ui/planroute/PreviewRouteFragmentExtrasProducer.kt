package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * Produces the [CreationExtras] for [PreviewRouteFragment]'s view models: the result of the given
 * producer if there is one, otherwise the owner's default extras, or [CreationExtras.Empty] when the
 * owner has no default factory.
 */
class PreviewRouteFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer always wins, and the owner is resolved only when there is none, so
        // the owner lazy may never initialize.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            // An owner without default extras gets CreationExtras.Empty instead of failing.
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
