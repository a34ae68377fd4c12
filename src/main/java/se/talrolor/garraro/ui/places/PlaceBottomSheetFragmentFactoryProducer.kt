/*
 * Picks the view model factory: the resolved owner's default factory when it offers one, otherwise
 * the fragment's own default factory.
 */
package se.talrolor.garraro.ui.places

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PlaceBottomSheetFragmentFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> {
                owner.defaultViewModelProviderFactory
            }
            else -> {
                // An owner that is only a store owner, with no default factory, falls back to the
                // fragment's factory here.
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
