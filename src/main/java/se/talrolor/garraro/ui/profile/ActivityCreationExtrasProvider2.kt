/*
 * Supplies creation extras for view models scoped to the fragment's host activity, as a lazily
 * called function.
 */
package se.talrolor.garraro.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(private val extrasProducer:(()->CreationExtras)?, private val fragment: Fragment):()->CreationExtras{
    override fun invoke(): CreationExtras {
        // A supplied producer wins; otherwise the activity's default extras are used.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
