package se.talrolor.garraro.ui.map

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment that owns the view models.
 */
class ViewModelFragmentProvider(private val viewModelsFragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment each call, giving a stable view model owner.
     */
    override fun invoke(): Fragment {
        return viewModelsFragment
    }
}
