/*
 * After a successful reauthentication, shows a final confirmation alert before deleting the
 * account. Only the primary button calls the fragment's deleteAccount, so deletion needs both
 * reauthentication and an explicit tap.
 */
package se.talrolor.garraro.ui.settings

import androidx.fragment.app.FragmentActivity

import com.google.firebase.auth.AuthResult

import se.talrolor.garraro.R
import se.talrolor.garraro.ui.common.GarraroAlert

class DeleteAccountReauthListener(
    private val activity: FragmentActivity,
    private val fragment: SettingsActivity.HeaderFragment
) : OnReauthenticateListener {
    override fun didReauthenticate(authResult: AuthResult) {
        // The authResult is not read here, and reaching this callback is the only signal used.
        GarraroAlert.Builder(activity)
            .setTitle(fragment.getString(R.string.delete_account_alert_title))
            .setDescription(fragment.getString(R.string.delete_account_alert_description))
            .setPrimaryButton(
                title = fragment.getString(R.string.delete_account),
                textColor = R.color.error_color,
                onClick = { fragment.deleteAccount() }
            )
            .setSecondaryButton()
            .build()
            .show()
    }
}
