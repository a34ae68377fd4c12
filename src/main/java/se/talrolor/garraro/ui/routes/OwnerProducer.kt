/*
 * Forwards each call to the wrapped owner producer and passes a null result through unchanged.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer   // Function0
    (
    private val ownerProducer: Function0<ViewModelStoreOwner?>
) : Function0<ViewModelStoreOwner?> {
    override fun invoke(): ViewModelStoreOwner? {
        return ownerProducer.invoke()
    }
}
