/*
 * Returns the host activity's ViewModelStore, so ViewModels resolved through it are shared with
 * the activity instead of scoped to the fragment.
 */
package se.talrolor.garraro.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
