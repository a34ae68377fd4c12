/*
 * Adapts an untyped owner producer to return a ViewModelStoreOwner.
 */
package se.talrolor.garraro.ui.settings

import androidx.lifecycle.ViewModelStoreOwner

class HeaderViewModelOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Throws if the producer returns null or an object that is not an owner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
