/*
 * Supplies view-model creation extras from the fragment's hosting activity.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasProducer8(private val extrasProducer: (() -> CreationExtras?)?,
                              private val thisActivityViewModels: Fragment) :
    Lambda<CreationExtras>(0), (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // A null producer or a null result falls back to the activity's default extras;
        // requireActivity throws when the fragment has no activity.
        return extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
