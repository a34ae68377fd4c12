/*
 * Picks the ViewModel factory: the lazily resolved owner's default factory when it provides one,
 * otherwise the fragment's own default factory. Reading the owner resolves the lazy delegate on
 * first call.
 */
package se.talrolor.garraro.ui.places

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
        (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
    } else thisViewModels.defaultViewModelProviderFactory
}
