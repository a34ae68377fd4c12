/*
 * Implemented as a function type, it returns the host activity's ViewModelStore, so resolved
 * ViewModels live in the activity's scope.
 */
package se.talrolor.garraro.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class SecondActivityStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
