/*
 * Returns the host activity's view-model store, so view models kept there live as long as the
 * activity.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(
    private val fragment: Fragment
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
