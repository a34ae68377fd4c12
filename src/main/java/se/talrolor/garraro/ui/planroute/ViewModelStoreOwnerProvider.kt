/*
 * Casts the producer's result to ViewModelStoreOwner on each call; a non-owner throws
 * ClassCastException.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer.invoke() as ViewModelStoreOwner
}
