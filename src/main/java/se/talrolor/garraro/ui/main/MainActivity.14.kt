package se.talrolor.garraro.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.asLiveData
import com.google.firebase.Timestamp
import com.mapbox.android.core.permissions.PermissionsListener
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.UserPlan
import se.talrolor.garraro.data.enums.SubscriptionType
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.extensions.AppLinkPath
import se.talrolor.garraro.data.extensions.CustomSchemeHost
import se.talrolor.garraro.data.extensions.CustomSchemeQueryKey
import se.talrolor.garraro.data.extensions.getAppLinkPath
import se.talrolor.garraro.data.extensions.getCustomSchemeHost
import se.talrolor.garraro.data.extensions.isCustomScheme
import se.talrolor.garraro.data.extensions.isSupportedDeepLink
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.ActivityFeedManager
import se.talrolor.garraro.data.managers.NotificationType
import se.talrolor.garraro.data.managers.SignOutType
import se.talrolor.garraro.data.model.BillingPeriod
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.NotificationField
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.model.UserPlanType
import se.talrolor.garraro.data.model.getPremiumMemberSinceValue
import se.talrolor.garraro.data.services.ClipboardService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.common.webview.WebViewFragment
import se.talrolor.garraro.ui.friends.ChatFragment
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.map.MapRootFragment
import se.talrolor.garraro.ui.onboarding.MainAdapter
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.PreviewRouteFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener
import se.talrolor.garraro.ui.socialfeed.SocialFeedListType
import se.talrolor.garraro.ui.socialfeed.SocialFeedPostDetailFragment

@AndroidEntryPoint
class MainActivity : HasStoragePermissionsLoaderActivity(), PermissionsListener,
    RoutePlaceholderFragment.OnFragmentInteractionListener, RoutesRootFragment.OnItemSelectedListener, TabActivityCommunicator,
    MapCommunicator, PhoneCallHandler, HoldsMCImage,
    AddEmergencyContactFragment.OnAddIceFragmentListener, ICEListFragment.OnListFragmentInteractionListener, FindFriendListener,
    HasUpdateCallback, SetSubscribeListener, HoldsProfileImage, ImagePickedHandler, LifecycleObserver,
    SearchPlaceFragment.OnSearchResultSelectedListener {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    private lateinit var currentUserViewModel: CurrentUserViewModel
    private lateinit var firestoreViewModel: FirestoreViewModel
    private lateinit var mainAdapter: MainAdapter
    private lateinit var viewModel: MainViewModel

    override fun handlePurchasePremiumEvent(product: PlayStoreSubscriptionOffer?, entryPoint: EntryPoint) {
        if (product == null) return
        val currentUser = currentUserViewModel.getCurrentUserProfile().value
        val memberSince = (currentUser as? UserModel)?.memberSince ?: Timestamp.now()
        val premiumMemberSince = getPremiumMemberSinceValue(memberSince)
        val planType = when (product.billingPeriod) {
            BillingPeriod.ONE_MONTH -> UserPlanType.ONE_MONTH
            BillingPeriod.SIX_MONTHS -> UserPlanType.SIX_MONTH
            BillingPeriod.TWELVE_MONTHS -> UserPlanType.TWELVE_MONTH
        }
        val parameters = EventParameters(hashMapOf(
            EventParameterKey.productId to product.productId,
            EventParameterKey.beenPremiumFor to premiumMemberSince
        ))
        MixpanelService.Event.Premium.PurchasePremium(
            planType,
            product.saleTag,
            memberSince.toDate(),
            firestoreViewModel.getCurrentUserRoutes().value?.size,
            getUserPosition(),
            entryPoint
        ).track(this)
        EventService.logEvent(Event.premiumPurchased, parameters)
        val userPlan = if (product.hasTrial) UserPlan.TRIAL else UserPlan.PREMIUM
        MixpanelService.User.Premium.Plan(this, userPlan, planType)
        MixpanelService.Event.Subscriptions.newSubscriptionPurchased(
            this,
            SubscriptionType.createWithProductId(product.productId),
            entryPoint
        )

        MixpanelService.User.Subscriptions.updateEntryPoint(this, entryPoint)
    }

    fun copyTextToClipboard(text: String) {
        ClipboardService(this).copyTextToClipboard(text)
    }

    private fun handleLinkIntent(intent: Intent) {
        intent.let {
            val action: String? = it.action
            val data: Uri? = it.data
            if (Intent.ACTION_VIEW == action) {
                val currentUser = AuthManager.getCurrentUser()
                if (currentUser?.uid == null) {
                    signOut(SignOutType.INVALID_USER)
                } else {
                    handleLinkUri(data)
                }
            }
        }
    }

    override fun isSupportedAppLink(url: String): Boolean {
        val uri = try {
            Uri.parse(url)
        } catch (exception: Exception) {
            return false
        }
        return uri.isSupportedDeepLink()
    }

    override fun handleLinkUri(uri: Uri?) {
        if (uri == null) return

        if (uri.isCustomScheme()) {
            val mapFragment = {
                (mainAdapter.fragments[2] as RootFragment)
                    .getShowingFragment() as? MapFragment
            }

            when(uri.getCustomSchemeHost()) {
                CustomSchemeHost.PREMIUM -> {
                    clearBackStack()
                    mapFragment()?.let {
                        clearRoute()
                        it.start()
                    }
                }

                CustomSchemeHost.ROUND_TRIP_GENERATOR -> {
                    clearBackStack()
                    mapFragment()?.navigateToRoundTripGenerator()
                }

                CustomSchemeHost.PLANNED_ROUTE -> {
                    clearBackStack()
                    mapFragment()?.navigateToPlanRoute()
                }

                CustomSchemeHost.ACTIVITY_FEED -> {
                    clearBackStack()
                    uri.getQueryParameter(CustomSchemeQueryKey.INDEX.key)
                        .also { index -> index?.toIntOrNull()
                            ?.let { setViewPagerItem(it) }
                        }
                }

                CustomSchemeHost.SOCIAL_POST -> {
                    val queryParam = uri.getQueryParameter(CustomSchemeQueryKey.POST_ID.key)
                        ?: return
                    navigateToSocialPost(queryParam, null)
                }

                CustomSchemeHost.LINK -> {
                    val queryParam = uri.getQueryParameter(CustomSchemeQueryKey.LINK.key)
                        ?: return
                    openDefaultBrowser(queryParam)
                }

                CustomSchemeHost.PREVIEW_ROUND_TRIP -> {
                    clearBackStack()
                    if (currentUserViewModel.isPremium()) {
                        (mainAdapter.fragments[2] as? MapRootFragment)
                            ?.replace(PreviewRouteFragment(), R.animator.fade_in, R.animator.fade_out)
                        tripPlannerManager.fetchRoundTrip(
                            RoundTripSettings(getCurrentUserLocationWaypoint(), 100000, null)
                        )
                    } else {
                        navigateToPremium(EntryPoint.ROUND_TRIP)
                    }
                }
                CustomSchemeHost.POP -> popStack()
                else -> {}
            }
        } else {
            when (uri.getAppLinkPath()) {
                AppLinkPath.ROUTE -> {
                    val routeId = uri.lastPathSegment ?: return
                    navigateToRoute(routeId, false, true)
                }

                AppLinkPath.PLANNED_ROUTE -> {
                    val routeId = uri.lastPathSegment ?: return
                    navigateToPlannedRoute(routeId, fromAppLink = true)
                }

                AppLinkPath.PREMIUM -> {
                    if (currentUserViewModel.isPremium()) {
                        showToast(getString(R.string.already_premium_error_title))
                    } else {
                        navigateToPremium(EntryPoint.DEEP_LINK)
                    }
                }

                else -> {}
            }
        }
    }

    override fun handleLinkPressed(url: String) {
        if (isSupportedAppLink(url)) {
            handleLinkUri(Uri.parse(url))
        } else {
            openDefaultBrowser(url)
        }
    }

    override fun openDefaultBrowser(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun checkExtras(intent: Intent?) {
        intent?.let {
            it.extras?.let { bundle ->
                handleNotification(bundle)
            }
        }
    }

    private fun handleNotification(bundle: Bundle) {
        val currentState = trackingStateMachine.getCurrentState().value

        if (currentState != TrackingState.IDLE) {
            setViewPagerItem(2)
            return
        }

        val notificationId = bundle.getString(NotificationField.NOTIFICATION_ID.rawValue) ?: return
        val extraId = bundle.getString(NotificationField.EXTRA_ID.rawValue)
        val activityId = bundle.getString(NotificationField.ACTIVITY_ID.rawValue)
        activityId?.let { ActivityFeedManager.setActivityAcknowledged(it) }
        val notificationType = NotificationType.enumFrom(
            bundle.getString(NotificationField.NOTIFICATION_TYPE.rawValue) ?: ""
        )

        when(notificationType) {
            NotificationType.SEND_FRIEND_REQUEST, NotificationType.CHAT_MESSAGE -> {
                setViewPagerItem(3)

                var hasFetchedFriends = false
                friendsRepository.getFriendModels().asLiveData().observe(this@MainActivity) { friendModels ->
                    if(friendModels != null && !hasFetchedFriends) {
                        hasFetchedFriends = true

                        friendsRepository.getFriendModels().asLiveData().removeObservers(this)
                        val currentFriendModel = friendModels.find { it.friendsId == notificationId }

                        if(currentFriendModel != null) {
                            navigateFullscreen(
                                fragment = ChatFragment.newInstance(
                                    currentFriendModel.friendsId,
                                    currentFriendModel.userId,
                                    currentFriendModel.name
                                ),
                                enterAnimation = R.anim.slide_in_right,
                                exitAnimation = R.anim.slide_out_right
                            )
                        }
                    }
                }
            }
            NotificationType.USER_ADDED_NEW_ROUTE -> {
                val friendId = notificationId

                setLoading(true)
                viewModel.getRouteById(friendId) { route ->
                    route?.let { openRouteDetails(it) }
                    route ?: setLoading(false)
                }

                setViewPagerItem(1)
            }
            NotificationType.COMMENT_USER_RIDE -> {
                navigateToRoute(notificationId, true)
                setViewPagerItem(1)
            }
            NotificationType.LIKE_ROUTE -> {
                navigateToRoute(notificationId, false)
                setViewPagerItem(1)
            }
            NotificationType.USER_STARTED_SAFETY_TRACKING -> {
                val shareUrl = "https://safetytracking.example/$notificationId"
                val title = getString(R.string.safety_tracking)

                navigateFullscreen(
                    WebViewFragment.newInstance(
                        shareUrl,
                        true,
                        title
                    ),
                    enterAnimation = R.anim.slide_in_right,
                    exitAnimation = R.anim.slide_out_right
                )
                
                setViewPagerItem(3)
            }
            NotificationType.SOCIAL_POST_COMMENT -> {
                navigateFullscreen(
                    SocialFeedPostDetailFragment.newInstance(notificationId, SocialFeedListType.NONE, extraId),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
                setViewPagerItem(0)
            }
            NotificationType.SOCIAL_POST_MENTION,
            NotificationType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST,
            NotificationType.SOCIAL_POST_UPLOADED,
            NotificationType.SOCIAL_POST_LIKED -> {
                navigateFullscreen(
                    SocialFeedPostDetailFragment.newInstance(notificationId, SocialFeedListType.NONE),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
                setViewPagerItem(0)
            }
            NotificationType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT -> {
                navigateFullscreen(
                    SocialFeedPostDetailFragment.newInstance(notificationId, SocialFeedListType.NONE, extraId),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
                setViewPagerItem(0)
            }
            NotificationType.USER_ENDED_SAFETY_TRACKING -> setViewPagerItem(2)
            else -> { }
        }
    }

}
