/*
 * Picks the ViewModelProvider.Factory for a view model lookup: the lazily resolved owner's default
 * factory when the owner supplies one, otherwise the fragment's own default factory.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

// Uses the owner's default factory, falling back to the fragment's one.
internal class DroppedPinViewModelFactoryProducer(
    private val fragment: androidx.fragment.app.Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // Reading the value resolves the Lazy on the first call.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
