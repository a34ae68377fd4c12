/*
 * Returns the one wrapped Fragment on every call, as a producer.
 */
package se.talrolor.garraro.ui.places

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
