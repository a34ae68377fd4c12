package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies creation extras from the given producer, falling back to the activity's defaults
private class ActivityDefaultCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * An explicit producer always wins, and the activity's defaults are read only when it is null;
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
