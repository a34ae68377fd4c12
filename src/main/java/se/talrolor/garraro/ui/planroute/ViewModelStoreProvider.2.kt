package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore>{

    /**
     * Reading the lazy value creates the owner on first use only.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
