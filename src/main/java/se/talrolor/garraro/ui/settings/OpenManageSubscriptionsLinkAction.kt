/*
 * Opens the subscription-management link from remote config in the default browser, through the
 * hosting activity.
 */
package se.talrolor.garraro.ui.settings

import se.talrolor.garraro.ui.common.ActivityCommunicator

internal class OpenManageSubscriptionsLinkAction(
    private val fragment: SettingsActivity.HeaderFragment
) : () -> Unit {
    /**
     * Nothing happens if the activity is null or is not an ActivityCommunicator.
     */
    override fun invoke() {
        (fragment.activity as? ActivityCommunicator)?.openDefaultBrowser(
            fragment.remoteConfigManager.managePaddleSubscriptionLink()
        )
    }
}
