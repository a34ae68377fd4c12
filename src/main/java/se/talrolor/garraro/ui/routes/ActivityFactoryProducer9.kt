/*
 * Supplies the hosting activity's default view-model factory, looked up again on each call.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryProducer9(private val thisActivityViewModels: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), (() -> ViewModelProvider.Factory) {
    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun invoke() =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
