package se.talrolor.garraro.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Animatable2
import android.net.Uri
import android.os.PowerManager
import android.provider.ContactsContract
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.maps.MapboxMap
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.stopDrawableAnimation
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.ExplorerModeManager
import se.talrolor.garraro.data.managers.ForegroundManager
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.NotificationHelper
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.IceModel
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.model.VehicleModel
import se.talrolor.garraro.data.repositories.HazardWarningsRepository
import se.talrolor.garraro.data.repositories.PlacesRepository
import se.talrolor.garraro.data.repositories.SegmentsRepository
import se.talrolor.garraro.data.utils.OnImagePickedCallback
import se.talrolor.garraro.data.utils.imageOnActivityResult
import se.talrolor.garraro.data.utils.isBackgroundLocationCorrect
import se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.map.MapViewModel
import se.talrolor.garraro.ui.onboarding.MainAdapter
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener
import se.talrolor.garraro.ui.viewmodels.SharedContactsViewModel

@AndroidEntryPoint
class MainActivity : AppCompatActivity(), PermissionsListener,
    RoutePlaceholderFragment.OnFragmentInteractionListener, RoutesRootFragment.OnItemSelectedListener,
    TabActivityCommunicator, MapCommunicator, PhoneCallHandler, HoldsMCImage,
    AddEmergencyContactFragment.OnAddIceFragmentListener,
    ICEListFragment.OnListFragmentInteractionListener, FindFriendListener,
    HasUpdateCallback, SetSubscribeListener, HoldsProfileImage,
    ImagePickedHandler, LifecycleObserver, SearchPlaceFragment.OnSearchResultSelectedListener {

    @Inject
    lateinit var explorerModeManager: ExplorerModeManager

    @Inject
    lateinit var hazardWarningsRepository: HazardWarningsRepository

    @Inject
    lateinit var placesRepository: PlacesRepository

    @Inject
    lateinit var segmentsRepository: SegmentsRepository

    private var isNewRoundTrip = false
    private lateinit var mainAdapter: MainAdapter
    private lateinit var mapBoxMap: MapboxMap

    //tabs
    lateinit var mapViewModel: MapViewModel
    private lateinit var activityViewModel: ActivityFeedViewModel
    private lateinit var sharedContactsViewModel: SharedContactsViewModel
    private lateinit var currentUserViewModel: CurrentUserViewModel

    private var shouldPopStackOnStart: Boolean = false

    var isInNavigationMode: Boolean = false //used to prevent preview navigation when in navigation
    private var isInTrackingMode: Boolean = false //used to prevent preview navigation when in navigation tracking mode

    private var imagePickedCallback: OnImagePickedCallback? = null
    private var permissionRequestCallback: ((Int, IntArray) -> Unit)? = null

    private var permissionsManager: PermissionsManager = PermissionsManager(this)
    private val onPreviewRouteListeners: ArrayList<() -> Unit> = arrayListOf()

    private var drawableAnimationCallback: Animatable2.AnimationCallback? = null

    override fun previewRoundTrip(roundTripSettings: RoundTripSettings) {
        // A preview is ignored while navigating or tracking, and also when the round trip has no
        // starting location; listeners then do not run.
        if (!isInTrackingMode && !isInNavigationMode) {
            if (roundTripSettings.startingPoint.location != null) {
                // Both fields are set before the listeners run, so each listener sees the new
                // round-trip state.
                mapViewModel.shouldShowRemoveBtn = false
                isNewRoundTrip = true
                onPreviewRouteListeners.forEach { it() }
            }
        }
    }

    /**
     * Each layer is asked to load only when its own setting is on, so turning a setting off stops
     * new loads for that layer.
     */
    override fun onViewportSettled() {
        if (firebaseRemoteConfigManager.segmentsEnabled()) {
            segmentsRepository.onViewportSettled(binding.mapview)
        }
        if (mapSettingsRepository.hazardWarnings.value) {
            hazardWarningsRepository.onViewportSettled(binding.mapview)
        }
        if (mapSettingsRepository.placesVisible.value) {
            placesRepository.onViewportSettled(binding.mapview)
        }
    }

    override fun onMapMove() {
        if (mapSettingsRepository.explorerModeVisible.value) {
            explorerModeManager.updateOnMove(mapBoxMap)
        }
    }

    override fun addPreviewRouteListener(onPreview: () -> Unit) {
        onPreviewRouteListeners.add(onPreview)
    }

    override fun setOnPermissionRequestCallback(callback: (Int, IntArray) -> Unit) {
        this.permissionRequestCallback = callback
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Every handler below gets each result and filters by request code or permission on its
        // own, so one result can reach the permissions manager, the emergency-call handler and the
        // stored callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResultEmergencyCall(requestCode, grantResults, this)
        permissionRequestCallback?.invoke(requestCode, grantResults)

        // Contacts permission result
        if (requestCode == 3000) {
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                loadContacts()
            } else {
                // Permission not granted, show a message
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }

        // Handle background location permission
        if (permissions.firstOrNull() == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                trackingPermissionRepository.setAllowsBackgroundLocation(true)
            } else {
                // The user chose not to be asked again
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    trackingPermissionRepository.setNeverShowBackgroundLocation(true)
                }
                trackingPermissionRepository.setAllowsBackgroundLocation(false)
            }
        }
    }

    /**
     * Communication to the user when the permissions above have not been accepted.
     *
     * @param permissionsToExplain The list of permissions to explain.
     */
    override fun onExplanationNeeded(permissionsToExplain: List<String>) {
        Toast.makeText(this, R.string.Location_Permission_Alert_Title, Toast.LENGTH_LONG).show()
    }

    /**
     * Called with the outcome of the location permission request.
     *
     * @param granted The flag signifying if permissions have been granted.
     */
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // The location component is enabled only on grant, then the viewport layers are
            // refreshed right away instead of waiting for the next map settle.
            UserCameraManager.enableLocationComponent(this, binding.mapview, permissionsManager)
            onViewportSettled()
            // Assumes page 2 of the adapter is always a RootFragment, the same page selected as
            // the map tab in onFragmentInteraction; any other type there throws
            // ClassCastException.
            val fragment = (mainAdapter.fragments[2] as RootFragment).showingFragment
            if (fragment is MapFragment) {
                fragment.checkForBackupResume()
            }
        }
    }

    override fun setImageCallback(imagePickedCallback: OnImagePickedCallback) {
        this.imagePickedCallback = imagePickedCallback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (imagePickedCallback != null) {
            // Every activity result is passed to the image handler while a callback is set; it is
            // expected to filter by request code itself.
            imageOnActivityResult(requestCode, resultCode, data, this, imagePickedCallback!!)
        }

        MediaManager.onMediaActivityResult(requestCode, resultCode, data)

        AuthManager.onActivityResult(requestCode, resultCode, data)

        // Any requestCode with this result code is accepted; each extra is read separately, so a
        // result may update only some of profile, vehicles and parts.
        if (resultCode == 10101 && data !== null) {
            val extras = data.extras
            if (extras !== null) {
                if (extras.getBoolean("findFriends", false)) {
                    setViewPagerItem(3)
                }
                // update current user profile
                val user = extras.getParcelable<UserModel?>("updatedVehicles")
                if (user != null) {
                    currentUserViewModel._currentUserProfile.postValue(user)
                }
                // update current user vehicles
                val vehicles = extras.getParcelableArrayList<VehicleModel?>("updatedVehicles")
                if (vehicles != null) {
                    currentUserViewModel._currentUserVehicles.postValue(
                        vehicles
                    )
                }
                //update current user parts
                val parts = extras.getParcelableArrayList<PartModel?>("updatedParts")
                if (parts != null) {
                    currentUserViewModel._currentUserParts.postValue(parts)
                }
                // Runs after the read above, so when both give a user this one is posted last.
                val usr = extras.getParcelable<UserModel?>("updatedUser")
                usr?.let { currentUserViewModel._currentUserProfile.postValue(it) }
            }
        }

        // data is force-unwrapped here, so an OK result for this request with no intent throws.
        if (resultCode == Activity.RESULT_OK && requestCode == 55) {
            // Get the Uri of the selected contact
            val contactUri: Uri? = data!!.data

            // Query the contact's details
            if (contactUri != null) {
                val cursor: Cursor? = contentResolver.query(contactUri, null, null, null, null)
                // The result of moveToFirst is ignored; with an empty cursor the column reads
                // below throw. Either column name missing also throws, via getColumnIndexOrThrow.
                cursor?.moveToFirst()

                // Extract the phone number and name
                val phoneNumber: String? =
                    cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                val contactName: String? =
                    cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                // Both name and number must be present, so a contact with only one of them is
                // dropped without notice.
                if (phoneNumber != null && contactName != null) {
                    sharedContactsViewModel.pickedContact.postValue(IceModel(contactName, phoneNumber))
                }
            }
        }

        if (requestCode == 878) {
            trackingPermissionRepository.setAllowsBackgroundLocation(
                isBackgroundLocationCorrect(this)
            )
        }

        // The map must be set up first; enabling the location component before that has no map to
        // attach to.
        if (requestCode == 879 && ::mapBoxMap.isInitialized) {
            UserCameraManager.enableLocationComponent(this, binding.mapview, permissionsManager)
            onViewportSettled()
        }

        // Battery-optimized is stored as the inverse of being on the power manager's ignore list.
        if (requestCode == 868) {
            val packageName = packageName
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                trackingPermissionRepository.setBatteryOptimized(true)
            } else {
                trackingPermissionRepository.setBatteryOptimized(false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        activityViewModel.startActivityListener()
        // Clears the flag before popping so a pop that fails again can set it anew without
        // looping.
        if (shouldPopStackOnStart) {
            shouldPopStackOnStart = false
            popStack()
        }
        binding.mapview.onStart()
    }


    override fun onResume() {
        super.onResume()
        purchaseManager.queryPurchasesOnResume()
        ForegroundManager.setInForeground(true)
        NotificationHelper.subscribe()
        mapManager.onAppResume()

        // A false result means the session could not be kept; the alert cannot be dismissed by
        // tapping outside, so the user must go through the signed-out action.
        AuthManager.forceRefreshTokenEnsureSignedIn {
            if (!it) {
                GarraroAlert.Builder(this)
                    .setCancelOnOutsideClick(false)
                    .setTitle(getString(R.string.attention))
                    .setDescription(getString(R.string.signed_out_error_description))
                    .setPrimaryButton {
                        SignedOutAction(this).invoke()
                    }
                    .build().show()
            }
        }
    }


    override fun onStop() {
        super.onStop()
        activityViewModel.stopActivityListener()
        binding.mapview.onStop()
    }


    override fun onPause() {
        super.onPause()
        ForegroundManager.setInForeground(false)
        mapManager.onAppPause()
        binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)
    }

    override fun onDestroy() {
        // Released before super.onDestroy while the activity is still intact.
        MixpanelService.destroy(this)
        super.onDestroy()
        binding.mapview.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapview.onLowMemory()
    }

    override fun onFragmentInteraction() {
        // Callers may come from any thread; switching the pager and bottom bar must happen on the
        // UI thread.
        runOnUiThread {
            // Page 2 is the map page, selected together with the map tab so the pager and bottom
            // bar stay in step.
            binding.viewPager.setCurrentItem(2, /*smoothScroll = */false)
            binding.bottomBar.selectedItemId = R.id.mapTab
        }

    }

    /**
     * If the fragment manager rejects the pop, for example after state has been saved, the pop is
     * deferred to the next onStart instead of being lost.
     */
    override fun popStack() {
        try {
            supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            shouldPopStackOnStart = true
        }
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving the back stack empty.
     */
    override fun clearBackStack() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Returns the adapter page for the pager's current position, so it depends on the pager and
     * adapter using the same indexes.
     */
    override fun getCurrentRootFragment(): RootFragment {
        val global = binding.viewPager.currentItem

        return mainAdapter.getItem(global)
    }
}
