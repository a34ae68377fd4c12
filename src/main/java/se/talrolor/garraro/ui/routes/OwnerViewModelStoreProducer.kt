/*
 * Returns the view-model store of the lazily resolved owner. A null owner makes invoke throw
 * NullPointerException.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer   // Function0
    (
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value!!.viewModelStore
    }
}
