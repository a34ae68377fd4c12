package se.talrolor.garraro.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.LifecycleObserver
import androidx.preference.PreferenceManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.mapbox.android.core.permissions.PermissionsListener
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService.Event.App.AppRatingDisplayed
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Credentials.UserInfo
import se.talrolor.garraro.data.Analytics.MixpanelService.User.ExplorerMode
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Friends.NumberOfFriends
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Friends.SafetyFriends
import se.talrolor.garraro.data.Analytics.MixpanelService.User.GPX.GPXImports
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Parts.NumberOfParts
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Routes.SavedPlannedRoutes
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Routes.SavedRoutes
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Routes.TotalRouteCommentsReceived
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Routes.TotalRouteLikesReceived
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Routes.UploadedRoutePictures
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Tracking
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Tracking.NumberOfRidesEnded
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Tracking.TotalDistance
import se.talrolor.garraro.data.Analytics.MixpanelService.User.Vehicles.SetVehiclesData
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.model.UserProperty
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.services.UserPropertyService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.common.webview.WebViewFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener

@AndroidEntryPoint
class MainActivity: Hilt_MainActivity(),
    PermissionsListener,
    RoutePlaceholderFragment.OnFragmentInteractionListener,
    RoutesRootFragment.OnItemSelectedListener,
    TabActivityCommunicator,
    MapCommunicator,
    PhoneCallHandler,
    HoldsMCImage,
    AddEmergencyContactFragment.OnAddIceFragmentListener,
    ICEListFragment.OnListFragmentInteractionListener,
    FindFriendListener,
    HasUpdateCallback,
    SetSubscribeListener,
    HoldsProfileImage,
    ImagePickedHandler,
    LifecycleObserver, SearchPlaceFragment.OnSearchResultSelectedListener {

    companion object {
        /**
         * Plain explicit intent; callers add any flags they need.
         */
        fun newIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }


    private lateinit var currentUserViewModel: CurrentUserViewModel
    private lateinit var firestoreViewModel: FirestoreViewModel
    private lateinit var popup: PopupDialog

    private fun setMixpanelProfileProps() {
        sharedPrefManager.autoPauseEnabled.let {
            Tracking.autoPausedEnabled(
                context = this,
                enabled = it
            )
        }

        // Each observer fires on every update while the activity is at least started, so these
        // properties are re-sent whenever the underlying data changes.
        currentUserViewModel.currentUserProfile.observe(this) {
            UserInfo(
                context = this,
                firstName = it.firstName ?: "",
                lastName = it.lastName ?: "",
                email = AuthManager.currentUser?.email ?: "",
                memberSince = it.memberSince?.toDate(),
                loginMethod = AuthManager.currentUser?.providerData ?: emptyList(),
                isPrivate = it.isPrivate,
                hasProfileImage = sharedPrefManager.hasProfileImage,
                accountCompleted = it.isComplete(sharedPrefManager.hasProfileImage),
                defaultLocation = it.selectedLocation
            )
        }

        currentUserViewModel.currentUserVehicles.observe(this) {
            // An empty vehicle list sends nothing, so previously reported vehicle data is left as
            // it was.
            if (it.isNotEmpty()) {
                SetVehiclesData(
                    this,
                    numberOfVehicles = it.size,
                    numberOfVehiclesWithPhotos = it.filter { item -> item.hasImage }.size,
                    vehicleBrands = it.map { item -> item.brand ?: "" },
                    vehicleModels = it.map { item -> item.model ?: "" }
                )
            }
        }

        currentUserViewModel.currentUserParts.observe(this) {
            // As with vehicles, zero parts leaves the earlier count untouched rather than
            // reporting 0.
            if (it.isNotEmpty()) {
                NumberOfParts(
                    this,
                    numberOfParts = it.size
                )
            }
        }

        // Unlike vehicles and parts, an empty contact list is still reported, so the count can
        // drop to 0.
        currentUserViewModel.iceContacts.observe(this) {
            Tracking.EmergencyContacts(
                this,
                numberOfContacts = it.size
            )

            // The count is stored as a string, e.g. three contacts become "3".
            UserPropertyService.set(UserProperty.numberOfContacts, it.size.toString())
        }

        firestoreViewModel.currentUserRoutes.observe(this) {
            SavedRoutes(
                this,
                numberOfRoutes = it.size
            )

            UploadedRoutePictures(
                this,
                numberOfPhotos = it.sumOf { route -> route.photos.size }
            )

            TotalRouteLikesReceived(
                this,
                numberOfLikes = it.sumOf { route -> route.likedBy.size }
            )

            TotalRouteCommentsReceived(
                this,
                numberOfComments = it.sumOf { route -> route.comments.size }
            )

            GPXImports(
                this,
                numberOfGPXRoutes = it.count { route -> route.importedGPX }
            )

        }

        firestoreViewModel.currentUserPlannedRoutes.observe(this) {
            SavedPlannedRoutes(
                this,
                numberOfRoutes = it.size
            )
        }

        currentUserViewModel.currentUserStatistics.observe(this) {
            TotalDistance(
                this,
                totalDistance = convertLengthUnit(DistanceUnit.KILOMETER, it.total.distance).roundToInt()
            )

            NumberOfRidesEnded(
                this,
                numberOfRides = it.total.sessions
            )

        }

        currentUserViewModel.friends.observe(this) { friends ->

            if (friends.isNotEmpty()) {
                NumberOfFriends(
                    this,
                    numberOfFriends = friends.filterValues { it.isFriends }.size
                )

                SafetyFriends(
                    this,
                    numberOfSafetyFriends = friends.filterValues { it.isSafetyTrackingSubscriber }.size
                )
            }

        }

        // Reads the current value once; later changes to explorer mode visibility are not observed
        // here.
        ExplorerMode.updateExplorerModeEnabled(this, mapSettingsRepository.explorerModeVisible.value)

    }

    private fun getImageCacheSignature() {
        val cachedSignature = PreferenceManager.getDefaultSharedPreferences(this).getLong("cachedSignature", 0L)

        // Zero is the default returned when no signature was ever stored, so only a real stored
        // value is copied into the cache; the current user's uid must be non-null here or the call
        // throws.
        if (cachedSignature != 0L) {
            val imageRef = StorageManager.getUserImageRef(AuthManager.currentUser?.uid!!)
            // Keying by the storage reference path lets image loads for the same profile picture
            // reuse this signature instead of fetching fresh.
            CacheService.imageRefSignatures[imageRef.path] = cachedSignature
        }
    }

    private fun shouldShowBackgroundTerminated() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        if (sharedPreferences.getBoolean("wasDeviceIdleMode", false)) {
            // The flag is cleared before the dialog is shown and written with commit, so the
            // warning appears at most once per time the flag is set, even if the activity is
            // recreated while the dialog is open.
            sharedPreferences.edit(commit = true) {
                putBoolean("wasDeviceIdleMode", false)
            }

            popup.showChoiceDialog(
                title = getString(R.string.warning),
                message = getString(R.string.put_in_idle_alert),
                confirmButtonTitle = getString(R.string.go_to_FAQ),
                cancelButtonTitle = getString(R.string.Cancel)) {
                WebViewFragment.newInstance("https://www.rideapp.example/faq#android-troubleshooting").also { fragment ->
                    navigateFullscreen(
                        fragment,
                        R.animator.slide_up,
                        R.animator.slide_down)
                }
            }
        }
    }

    fun showInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        // The review flow is launched only when the request succeeds; on failure nothing is shown
        // and no rating event is tracked.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                // The event is tracked before launching, so it counts requests that reached the
                // launch step, not confirmed ratings.
                AppRatingDisplayed.track(
                    context = this
                )
                manager.launchReviewFlow(this, reviewInfo)
            }
        }
    }

    override val activity: Activity
        get() = this

    private fun setNavigationBarColors() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A stored "darkMode" choice wins; without one, the current system night mode decides.
        val darkMode = sharedPreferences.getBoolean("darkMode", isUsingNightMode())

        if (darkMode) {
            window.navigationBarColor = getColor(R.color.colorBackgroundDark)
        } else {
            // Setting this flag replaces every other system UI visibility flag on the decor view,
            // not only the navigation bar one.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window.navigationBarColor = getColor(R.color.colorBackgroundDark)
        }
    }

    private fun savePreferences(user: UserModel) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        sharedPreferences.edit(commit = true) {
            // Committed synchronously so the distance unit is on disk before this returns.
            putString(DistanceUnit.sharedPrefKey, user.distanceUnit)
        }
    }

}
