/*
 * Signs out with the INVALID_USER type on whichever of three known activity types it holds.
 */
package se.talrolor.garraro.data.managers

import android.app.Activity

import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.onboarding.StartingActivity
import se.talrolor.garraro.ui.settings.SettingsActivity

class SignOutAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        // Each branch smart-casts to reach that activity's own signOut; any other Activity falls
        // through and nothing happens.
        when(activity) {
            is StartingActivity -> activity.signOut(SignOutType.INVALID_USER)
            is MainActivity -> activity.signOut(SignOutType.INVALID_USER)
            is SettingsActivity -> activity.signOut(SignOutType.INVALID_USER)
        }
    }
}
