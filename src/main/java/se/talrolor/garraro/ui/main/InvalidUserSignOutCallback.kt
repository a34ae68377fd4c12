package se.talrolor.garraro.ui.main

import se.talrolor.garraro.data.managers.SignOutType

class InvalidUserSignOutCallback(
    private val activity: MainActivity,
) : () -> Unit {
    /**
     * Signs the user out, recording the invalid-user reason.
     */
    override fun invoke() {
        activity.signOut(SignOutType.INVALID_USER)
    }
}

/**
 * The signed-out alert signs out the same way as an invalid user.
 */
typealias SignedOutAction = InvalidUserSignOutCallback
