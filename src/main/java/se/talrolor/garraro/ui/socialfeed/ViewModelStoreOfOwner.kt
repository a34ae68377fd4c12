/*
 * Returns the store of a lazily resolved owner; the first call resolves the owner, and later calls
 * reuse it.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOfOwner(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
