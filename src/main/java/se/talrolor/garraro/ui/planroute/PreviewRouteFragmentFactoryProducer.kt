package se.talrolor.garraro.ui.planroute

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Produces the [ViewModelProvider.Factory] for [PreviewRouteFragment]'s view models: the owner's
 * default factory when it has one, otherwise the fragment's default factory.
 */
class PreviewRouteFragmentFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on the first factory request, not at construction.
        val owner = ownerDelegate.value
        // Owners without a default factory fall back to this fragment's default factory.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
        } else {
            thisViewModels.defaultViewModelProviderFactory
        }
    }
}
