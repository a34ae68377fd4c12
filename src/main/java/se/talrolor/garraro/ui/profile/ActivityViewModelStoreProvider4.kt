/*
 * Shares view models through the host activity's store.
 */
package se.talrolor.garraro.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider4(private val fragment: Fragment):()->ViewModelStore{
    override fun invoke(): ViewModelStore {
        // Resolved each time it is invoked.
        return fragment.requireActivity().viewModelStore
    }

}
