/*
 * Casts whatever the producer returns to ViewModelStoreOwner; a null or non-owner value makes the
 * call throw.
 */
package se.talrolor.garraro.ui.places

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> Any?) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
