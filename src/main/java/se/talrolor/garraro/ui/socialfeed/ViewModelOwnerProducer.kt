/*
 * Forwards to the wrapped producer, calling it again on each invoke rather than caching the owner.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
