/*
 * Supplies the activity's ViewModelStore, giving activity-scoped ViewModels; requireActivity
 * throws when detached.
 */
package se.talrolor.garraro.ui.premium

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PremiumInfoStoreProducerSecond(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
