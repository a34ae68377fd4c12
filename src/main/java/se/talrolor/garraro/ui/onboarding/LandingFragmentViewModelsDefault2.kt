/*
 * Wraps an owner-producing function so that each call forwards to it and returns its result
 * unchanged.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.lifecycle.ViewModelStoreOwner

class LandingFragmentViewModelsDefault2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
