/*
 * Casts the wrapped producer's result to a view-model store owner, throwing otherwise.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> Any?
): () -> ViewModelStoreOwner {

    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
