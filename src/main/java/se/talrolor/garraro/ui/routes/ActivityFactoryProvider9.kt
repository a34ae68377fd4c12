/*
 * Returns the hosting activity's default view-model factory each time it is invoked;
 * requireActivity throws if the fragment is detached at that moment.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment

private class ActivityFactoryProvider9(private val fragment: Fragment) :
    () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
