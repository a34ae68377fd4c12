/*
 * Supplies ViewModel creation extras, preferring a caller-supplied producer over the host
 * activity's defaults.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasGetter2(private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // requireActivity throws if the fragment is not attached.
    return extrasProducer?.invoke() ?:
        fragment.requireActivity().defaultViewModelCreationExtras
  }
}
