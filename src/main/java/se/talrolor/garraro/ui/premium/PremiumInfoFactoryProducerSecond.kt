/*
 * Hands out the activity's default ViewModelProvider.Factory for ViewModel creation;
 * requireActivity throws if the fragment has no activity.
 */
package se.talrolor.garraro.ui.premium

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PremiumInfoFactoryProducerSecond(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
