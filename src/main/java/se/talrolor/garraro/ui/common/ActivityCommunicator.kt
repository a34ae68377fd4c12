/*
 * Declares what fragments and views may ask of their hosting activity: animated fragment
 * navigation, back stack control, loading and success feedback inherited from
 * LoadingActivityCommunicator, popups, permission and image-pick callbacks, links and premium
 * purchase. Members with a body are no-ops or return null or false, so an implementer overrides
 * only those it supports. Members without a body must all be implemented.
 */
package se.talrolor.garraro.ui.common

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.utils.OnImagePickedCallback
import se.talrolor.garraro.ui.settings.SettingsFragments

interface ActivityCommunicator: LoadingActivityCommunicator {
    fun navigate(
        fragment: Fragment,
        enterAnimation: Int,
        exitAnimation: Int
    )

    fun navigateFullscreen(
        fragment: Fragment,
        enterAnimation: Int,
        exitAnimation: Int
    )

    fun navigateFullscreenAllowingStateLoss(
        fragment: Fragment,
        enterAnimation: Int,
        exitAnimation: Int
    )

    fun setImageCallback(imagePickedCallback: OnImagePickedCallback)

    override fun setLoading(isLoading: Boolean, loadingText: String?)

    override fun changeLoadingText(text: String)

    fun showErrorPopup(message: String)

    override fun showSuccessAnimation(
        text: String?,
        onAnimationEnd: (() -> Unit)?
    )

    /**
     * Returns null unless overridden, so callers must handle having no activity.
     */
    fun getActivity(): Activity? {
        return null
    }

    /**
     * Fetch the popup dialog that lives in the scope of this activity
     */
    fun getPopup(): PopupDialog

    fun onBackPressed()

    fun popStack()

    fun openDefaultBrowser(url: String)

    fun setOnPermissionRequestCallback(callback: (requestCode: Int, grantResult: IntArray) -> Unit)

    fun clearBackStack()

    fun startNewActivity(cls: Class<*>) { }

    fun showToast(text: String = "", length: Int = 0) { }

    fun startSettingsWithFragment(fragment: SettingsFragments) {}

    fun navigateToProfile(userId: String) {}

    fun navigateToFriendChat(friend: Triple<String, String, String>) {}

    fun navigateToSocialPost(postId: String, commentId: String?) {}

    /**
     * fromAppLink defaults to false, so ordinary in-app calls may omit it.
     */
    fun navigateToRoute(routeId: String, withComments: Boolean, fromAppLink: Boolean = false) {}

    fun navigateToPlannedRoute(plannedRouteId: String, fromAppLink: Boolean = false) {}

    fun handleLinkUri(uri: Uri?) {}

    fun handleLinkPressed(url: String) {}

    /**
     * Defaults to false, so without an override every URL, including null, is reported as
     * unsupported.
     */
    fun isSupportedAppLink(url: String?): Boolean = false

    fun navigateToPremium(entryPoint: EntryPoint)

    fun navigateToSafetyTrackingInfo(userId: String, userName: String) {}

    fun handlePurchasePremiumEvent(playStoreSubscriptionOffer: PlayStoreSubscriptionOffer?, entryPoint: EntryPoint)
}
