/*
 * Returns the host activity's default view-model factory, looked up again on each call.
 */
package se.talrolor.garraro.ui.planroute

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(
    private val fragment: Fragment,
): () -> ViewModelProvider.Factory {

    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
