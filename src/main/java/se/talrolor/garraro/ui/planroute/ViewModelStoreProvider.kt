/*
 * Returns the ViewModelStore of the lazily resolved owner, which is looked up only on first use.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
