package se.talrolor.garraro.ui.main

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable2
import androidx.lifecycle.LifecycleObserver
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine
import se.talrolor.garraro.data.machines.TrackingStateMachine
import se.talrolor.garraro.data.managers.ExplorerModeManager
import se.talrolor.garraro.data.managers.FileDeletionManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.HazardsMapManager
import se.talrolor.garraro.data.managers.MapManager
import se.talrolor.garraro.data.managers.MapStyleManager
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.PlacesMapManager
import se.talrolor.garraro.data.managers.PurchaseManager
import se.talrolor.garraro.data.managers.RouteMapManager
import se.talrolor.garraro.data.managers.SegmentsMapManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.StartupPopupManager
import se.talrolor.garraro.data.managers.TrackingMapManager
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.repositories.BlockedContentRepository
import se.talrolor.garraro.data.repositories.FriendsRepository
import se.talrolor.garraro.data.repositories.HazardWarningsRepository
import se.talrolor.garraro.data.repositories.MapSettingsRepository
import se.talrolor.garraro.data.repositories.PlacesRepository
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository
import se.talrolor.garraro.data.repositories.PublicUserRepository
import se.talrolor.garraro.data.repositories.SegmentsRepository
import se.talrolor.garraro.data.repositories.SubscriptionsRepository
import se.talrolor.garraro.data.repositories.TrackingPermissionRepository
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.OnImagePickedCallback
import se.talrolor.garraro.databinding.ActivityMainBinding
import se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.MapViewModel
import se.talrolor.garraro.ui.onboarding.MainAdapter
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.premium.PremiumViewModel
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.routes.RoutesViewModel
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener
import se.talrolor.garraro.ui.viewmodels.SharedContactsViewModel

@AndroidEntryPoint
class MainActivity : BaseFragmentActivity(), PermissionsListener,
        RoutePlaceholderFragment.OnFragmentInteractionListener,
        RoutesRootFragment.OnItemSelectedListener, TabActivityCommunicator, MapCommunicator,
        PhoneCallHandler, HoldsMCImage, AddEmergencyContactFragment.OnAddIceFragmentListener,
        ICEListFragment.OnListFragmentInteractionListener,
        FindFriendListener, HasUpdateCallback, SetSubscribeListener, HoldsProfileImage,
        ImagePickedHandler, LifecycleObserver,
        SearchPlaceFragment.OnSearchResultSelectedListener {
    private var MAPBOX_ACCESS_TOKEN: String? = null
    lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var placesRepository: PlacesRepository

    private lateinit var viewModel: MainViewModel
    lateinit var mapViewModel: MapViewModel
    lateinit var routesViewModel: RoutesViewModel
    private lateinit var sharedContactsViewModel: SharedContactsViewModel
    private lateinit var currentUserViewModel: CurrentUserViewModel
    private lateinit var firestoreViewModel: FirestoreViewModel
    private lateinit var premiumViewModel: PremiumViewModel
    private lateinit var activityViewModel: ActivityFeedViewModel

    private var isInTrackingMode = false
    private var isNewRoundTrip = false
    private var hazardAnnotationManager: PointAnnotationManager? = null
    private var routingPointAnnotationManager: PointAnnotationManager? = null
    private var shouldShowTracking = false

    private lateinit var mainAdapter: MainAdapter
    private lateinit var mapBoxMap: MapboxMap
    private lateinit var popup: PopupDialog
    private var fragmentTag: String? = null
    private lateinit var mediaCallback: MediaCallback
    private var tabBarHeight: Int? = null

    private var casingLine: PolylineAnnotation? = null
    private var trackingLine: PolylineAnnotation? = null
    private var navigationTrackingLine: PolylineAnnotation? = null
    private var pointAnnotationManager: PointAnnotationManager? = null
    private var polygonAnnotationManager: PolygonAnnotationManager? = null
    private var dashedLineManager: PolylineAnnotationManager? = null
    private var filledLineManager: PolylineAnnotationManager? = null

    private var currentRoute: DirectionsRoute? = null
    /**
     * One-shot flag: when set, the next camera fit to the route is skipped instead of moving the
     * camera.
     */
    private var shouldSkipNextFitCameraToRoute = false
    private var isLongPressingSymbol = false
    private var shouldSetWaypointNames = false
   private var isInNavigationMode = false

    private lateinit var bannerInstructionObserver: BannerInstructionsObserver
    private lateinit var navigationLocationObserver: LocationObserver
    private lateinit var offRouteObserver: OffRouteObserver
    private lateinit var routeProgressObserver: RouteProgressObserver
    private lateinit var voiceInstructionsObserver: VoiceInstructionsObserver

    @Inject
    lateinit var trackingPermissionRepository: TrackingPermissionRepository

    @Inject
    lateinit var subscriptionsRepository: SubscriptionsRepository

    @Inject
    lateinit var trackingMapManager: TrackingMapManager

    @Inject
    lateinit var mapManager: MapManager

    @Inject
    lateinit var mapStyleManager: MapStyleManager

    @Inject
    lateinit var placesMapManager: PlacesMapManager
    @Inject
    lateinit var segmentsMapManager: SegmentsMapManager
    @Inject
    lateinit var segmentsRepository: SegmentsRepository

    @Inject
    lateinit var hazardsMapManager: HazardsMapManager

    @Inject
    lateinit var routeMapManager: RouteMapManager

    /**
     * Lazy so MapboxNavigation is created only on first get(), not when the activity is injected.
     */
    @Inject
    lateinit var mapboxNavigation: dagger.Lazy<MapboxNavigation>


    private var routeArrowView: MapboxRouteArrowView? = null

    @Inject
    lateinit var hazardWarningsRepository: HazardWarningsRepository

    @Inject
    lateinit var explorerModeManager: ExplorerModeManager

    @Inject
    lateinit var sharedPrefManager: SharedPrefManager

    @Inject
    lateinit var tripPlannerManager: TripPlannerManager

    @Inject
    lateinit var fileDeletionManager: FileDeletionManager

    @Inject
    lateinit var trackingStateMachine: TrackingStateMachine

    @Inject
    lateinit var autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine

    @Inject
    lateinit var recenterButtonUIStateMachine: RecenterButtonUIStateMachine

    @Inject
    lateinit var friendsRepository: FriendsRepository

    @Inject
    lateinit var mapSettingsRepository: MapSettingsRepository

    @Inject
    lateinit var purchaseManager: PurchaseManager

    @Inject
    lateinit var startupPopupManager: StartupPopupManager

    @Inject
    lateinit var premiumSubscriptionRepository: PremiumSubscriptionRepository

    @Inject
    lateinit var publicUserRepository: PublicUserRepository

    @Inject
    lateinit var blockedContentRepository: BlockedContentRepository

    @Inject
    lateinit var firebaseRemoteConfigManager: FirebaseRemoteConfigManager

    /**
     * Built with this activity as its listener, so permission results come back through the
     * PermissionsListener methods here.
     */
    private var permissionsManager: PermissionsManager = PermissionsManager(this)
    /**
     * Listener lists are kept here so map gesture and camera events can be fanned out to several
     * subscribers; each added listener stays until removed.
     */
    private val rotateListeners = arrayListOf<OnRotateListener>()
    private val cameraMoveListeners = arrayListOf<OnMoveListener>()
    private val cameraTrackingListeners = arrayListOf<OnCameraChangeListener>()
    private val cameraZoomListeners = arrayListOf<OnScaleListener>()
    /**
     * Plain callbacks run when a route preview is shown; order follows insertion.
     */
    private val onPreviewRouteListeners = arrayListOf<() -> Unit>()

    private var shouldPopStackOnStart = false

    private var spinnerTextAnimator: ValueAnimator? = null
    private var drawableAnimationCallback: Animatable2.AnimationCallback? = null
    /**
     * Time of the last back press, in milliseconds, compared against the next press; zero means
     * none yet.
     */
    private var onRecentBackPressedTime: Long = 0

    private var imagePickedCallback: OnImagePickedCallback? = null


    /**
     * Routes a picked image by fragmentTag, which the opening fragment must set first; an unknown
     * or null tag drops the result silently.
     */
    private val imageCallback =
        object : OnImagePickedCallback {
            // byteArray is nullable, so observers must cope with a path that has no bytes.
            override fun onSuccess(filePath: String, byteArray: ByteArray?) {
                when (fragmentTag) {
                    "Profile" -> {
                        // set profile image
                        viewModel.setProfileImage(filePath, byteArray)
                    }

                    "MC" -> {
                        // postValue lets the callback run off the main thread; the path and bytes
                        // are posted separately, so observers may briefly see one updated without
                        // the other.
                        viewModel.mcImage.postValue(filePath)
                        viewModel.mcImageByteArray.postValue(byteArray)
                    }

                    "AddPartFragment" -> {
                        viewModel.partImage.postValue(filePath)
                        viewModel.partImageByteArray.postValue(byteArray)
                    }

                }
            }
        }

    /**
     * Shared update callback: success and error both clear the loading state before the follow-up,
     * so the spinner never stays up after a result.
     */
    private val callback = object : UpdateCallback {
        override fun onSuccess(id: String) {
            setLoading(false)
            // On success the activity places a call through onCall, so this callback belongs only
            // to flows that end in one.
            onCall()
        }

        override fun onError(exception: Exception?) {
            setLoading(false)
            // The message may be null when the exception or its message is missing; the error
            // dialog gets that null as it is.
            popup.showErrorDialog(exception?.message)
        }

        // Progress is driven by setLoading in the two terminal branches, so intermediate loading
        // events are dropped.
        override fun onLoading(isLoading: Boolean) {
            // ignore
        }
    }

    override fun onCallEmergency(activity: Activity) {
        super.onCallEmergency(activity)
    }

    override fun handlePermissionResultPhoneCall(
        requestCode: Int,
        grantResults: IntArray,
        activity: Activity,
        phoneNumber: String?
    ) {
        super.handlePermissionResultPhoneCall(requestCode, grantResults, activity, phoneNumber)
    }

    override fun handlePermissionResultEmergencyCall(
        requestCode: Int,
        grantResults: IntArray,
        activity: Activity
    ) {
        super.handlePermissionResultEmergencyCall(requestCode, grantResults, activity)
    }

    override fun onCancel() {
        // Two supertypes supply onCancel, so Kotlin requires naming which default runs; this picks
        // HasUpdateCallback.
        super<HasUpdateCallback>.onCancel()
    }
    /**
     * Holds the handler for a pending permission request, taking the request code and grant
     * results; null when nothing is pending.
     */
    private var permissionRequestCallback: ((Int, IntArray) -> Unit)? = null


    override fun onListFragmentAdd() {
        super.onListFragmentAdd()
    }

    companion object {
        /**
         * Public keys for passing location and accuracy extras between components; changing them
         * breaks senders and receivers that use the literals.
         */
        const val LATITUDE = "LATITUDE"
        const val LONGITUDE = "LONGITUDE"
        const val GPS_ACCURACY = "GPS_ACCURACY"
        /**
         * Request codes must stay distinct from each other and from any other code the activity
         * uses, or results reach the wrong handler.
         */
        private const val PICK_CONTACT = 55
        private const val PERMISSIONS_REQUEST_READ_CONTACTS = 3000
        private const val START_ICON = "START_ICON"
        private const val END_ICON = "END_ICON"
        private const val MIDDLE_ICON = "MIDDLE_ICON"
        const val SETTINGS_START_FRAGMENT = "SETTINGS_START_FRAGMENT"
        /**
         * Index of the middle tab in the tab bar, counting from zero.
         */
        private const val CENTER_TAB_INDEX = 2
        private const val FIND_FRIEND_REQUEST = 1010
        private const val MARKER_TEXT_SIZE = 16.0
        private const val TRACKING_LINE_WIDTH = 6.0
        /**
         * The casing is drawn twice as wide as the tracking line, 12 against 6, so it shows as a
         * 3-wide border on each side.
         */
        private const val CASING_LINE_WIDTH = 12.0
        /**
         * Camera padding in pixels when fitting a route: 250 on each side and 550 at top and
         * bottom, leaving room for overlaid UI.
         */
        private const val MAP_PADDING_LEFT = 250.0
        private const val MAP_PADDING_RIGHT = 250.0
        private const val MAP_PADDING_VERTICAL = 550.0
        /**
         * In milliseconds; the camera animation constant is an Int, unlike this Long, so mind the
         * type when reusing either.
         */
        private const val MAP_EASE_DURATION = 2000L
        private const val CAMERA_ANIMATION_DURATION = 1000

        /**
         * Creates an explicit intent with no extras; callers add any needed extras themselves.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
