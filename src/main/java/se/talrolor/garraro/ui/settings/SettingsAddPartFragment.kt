/*
 * Shows the inherited part form from settings, keeping its back button visible and reporting a
 * screen view each time it resumes.
 */
package se.talrolor.garraro.ui.settings

import android.os.Bundle
import android.view.View
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.ui.profile.AddPartFragment

class SettingsAddPartFragment: AddPartFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shouldHideBackButton(false)
    }

    override fun onResume() {
        super.onResume()
        // A non-null partModel means an existing part is open, so the view is logged as EDIT_PART;
        // otherwise it is logged as ADD_PART, both with the SETTINGS state.
        if (viewModel.partModel != null) MixpanelService.Screen.track(
                context,
                Screen.EDIT_PART,
                ScreenState.SETTINGS
        ) else
            MixpanelService.Screen.track(
                    context,
                    Screen.ADD_PART, ScreenState.SETTINGS
            )

        EventService.setScreenName(EventScreen.settingsCRUDPartScreen)
    }
}
