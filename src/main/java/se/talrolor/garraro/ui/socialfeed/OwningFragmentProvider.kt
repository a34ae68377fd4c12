/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.fragment.app.Fragment

class OwningFragmentProvider(
    private val fragment: Fragment
) : (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }
}
