/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.fragment.app.Fragment

class LandingFragmentViewModelsDefault1(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
