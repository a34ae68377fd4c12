/*
 * Hands out the host activity's default view-model factory on each call; requireActivity throws
 * when the fragment has no attached activity.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val fragment: Fragment
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
