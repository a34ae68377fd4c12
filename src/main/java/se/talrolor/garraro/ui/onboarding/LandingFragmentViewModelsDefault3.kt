/*
 * Supplies a view model store by reading the lazy owner, which is created on the first call, and
 * returning that owner's store.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LandingFragmentViewModelsDefault3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
