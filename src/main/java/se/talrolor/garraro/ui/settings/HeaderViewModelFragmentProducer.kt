/*
 * Returns, on every call, the same fragment it was built with.
 */
package se.talrolor.garraro.ui.settings

import androidx.fragment.app.Fragment

class HeaderViewModelFragmentProducer(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
