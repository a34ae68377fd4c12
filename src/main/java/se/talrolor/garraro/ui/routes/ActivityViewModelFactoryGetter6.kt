/*
 * Yields the host activity's default ViewModel factory each time it is invoked.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter6(private val fragment: Fragment) : () ->
    ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Throws if the fragment is not attached.
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
