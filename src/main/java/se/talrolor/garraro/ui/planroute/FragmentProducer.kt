/*
 * Returns the same fragment on every call, as a no-argument producer.
 */
package se.talrolor.garraro.ui.planroute

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
): () -> Fragment {

    override fun invoke() = fragment
}
