package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls the producer again on each invoke instead of caching the owner.
 */
class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner>{
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
