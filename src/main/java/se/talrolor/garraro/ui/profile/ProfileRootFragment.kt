/*
 * Root container for the profile tab that hands R.id.map_view to RootFragment and starts from
 * ProfileFragment.
 */
package se.talrolor.garraro.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.ProfileRootFragmentBinding
import se.talrolor.garraro.ui.common.RootFragment

class ProfileRootFragment : RootFragment(R.id.map_view) {

    private lateinit var binding: ProfileRootFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.profile_root_fragment, container, false
        )

        // Runs on every view creation, so a recreated view pushes a fresh ProfileFragment again.
        push(ProfileFragment.newInstance())
        return binding.root
    }

    /**
     * Back is intercepted only while a screen other than ProfileFragment is showing.
     */
    override fun shouldInterceptOnBackPressed() = getShowingFragment() !is ProfileFragment


    companion object {
        fun newInstance() = ProfileRootFragment()
    }
}
