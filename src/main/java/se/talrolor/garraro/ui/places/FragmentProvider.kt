/*
 * Wraps a fragment as a no-argument function that returns it.
 */
package se.talrolor.garraro.ui.places

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}
