/*
 * Returns the host activity's default view-model factory each time it runs, which fails if the
 * fragment is not yet attached.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProviderThree(
    private val fragment: Fragment
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
