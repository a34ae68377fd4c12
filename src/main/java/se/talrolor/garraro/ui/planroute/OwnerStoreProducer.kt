/*
 * Returns the store of the lazily resolved owner, resolving that owner on first call.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {

    override fun invoke() = ownerDelegate.value.viewModelStore
}
