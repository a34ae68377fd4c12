/*
 * Returns the fragment it was constructed with on every call.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
