/*
 * Yields the host activity's ViewModelStore on each call and fails if the fragment is not
 * attached.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter4(private val fragment: Fragment) : () ->
    ViewModelStore {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
