/*
 * Chooses the view-model factory: the lazily resolved owner's default factory when the owner
 * offers one, and otherwise the fragment's own default factory.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerFactoryProducer   // Function0
    (
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner? = ownerDelegate.value
        // A null owner, or one without a default factory, leaves this null and selects the
        // fragment fallback.
        val HasDefaultViewModelProviderFactoryOwner =
            owner as? HasDefaultViewModelProviderFactory
        val factory =
            HasDefaultViewModelProviderFactoryOwner?.defaultViewModelProviderFactory ?: let {
                fragment.defaultViewModelProviderFactory
            }
        return factory
    }
}
