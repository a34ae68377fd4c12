/*
 * Returns the hosting activity's ViewModelStore, which scopes the view models to the activity
 * rather than the fragment.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProducer4(private val thisActivityViewModels: Fragment) :
    Lambda<ViewModelStore>(0), (() -> ViewModelStore) {
    /**
     * Throws via requireActivity if the fragment is detached.
     */
    override fun invoke() =
        thisActivityViewModels.requireActivity().viewModelStore
}
