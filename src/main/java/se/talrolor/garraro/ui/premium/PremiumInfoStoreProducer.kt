/*
 * Returns the host activity's ViewModelStore, so ViewModels are shared activity-wide; throws if
 * detached.
 */
package se.talrolor.garraro.ui.premium

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PremiumInfoStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
