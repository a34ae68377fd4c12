package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Helper lambda to get the default ViewModel factory from the activity
private val Fragment.ActivityDefaultViewModelFactory: () -> ViewModelProvider.Factory
    get() = { requireActivity().defaultViewModelProviderFactory }
