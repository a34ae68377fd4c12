/*
 * Hands out the hosting activity's ViewModelStore on each call, so view models obtained through it
 * are shared at activity scope. requireActivity throws if the fragment is not attached.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
