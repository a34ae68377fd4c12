package se.talrolor.garraro.ui.main

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.ExplorerModeManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.HazardsMapManager
import se.talrolor.garraro.data.managers.MapManager
import se.talrolor.garraro.data.managers.MapStyleManager
import se.talrolor.garraro.data.managers.NotificationHelper
import se.talrolor.garraro.data.managers.PlacesMapManager
import se.talrolor.garraro.data.managers.RouteMapManager
import se.talrolor.garraro.data.managers.SegmentsMapManager
import se.talrolor.garraro.data.managers.StartupPopupManager
import se.talrolor.garraro.data.managers.TrackingMapManager
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.repositories.BlockedContentRepository
import se.talrolor.garraro.data.repositories.PlacesRepository
import se.talrolor.garraro.data.repositories.PublicUserRepository
import se.talrolor.garraro.data.repositories.SegmentsRepository
import se.talrolor.garraro.data.utils.CustomTripNotification
import se.talrolor.garraro.data.utils.FirestoreViewModel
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
class MainActivity : Hilt_MainActivity(),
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
    LifecycleObserver,
    SearchPlaceFragment.OnSearchResultSelectedListener {
    @Inject
    lateinit var placesRepository: PlacesRepository
    @Inject
    lateinit var explorerModeManager: ExplorerModeManager
    @Inject
    lateinit var placesMapManager: PlacesMapManager
    @Inject
    lateinit var hazardsMapManager: HazardsMapManager
    @Inject
    lateinit var segmentsRepository: SegmentsRepository
    @Inject
    lateinit var segmentsMapManager: SegmentsMapManager
    @Inject
    lateinit var trackingMapManager: TrackingMapManager
    @Inject
    lateinit var publicUserRepository: PublicUserRepository
    @Inject
    lateinit var startupPopupManager: StartupPopupManager
    @Inject
    lateinit var blockedContentRepository: BlockedContentRepository
    @Inject
    lateinit var autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine
    @Inject
    lateinit var recenterButtonUIStateMachine: RecenterButtonUIStateMachine
    @Inject
    lateinit var routeMapManager: RouteMapManager
    /**
     * This instance is replaced in onCreate; the field initializer only guarantees the property is
     * never unset before then.
     */
    private var permissionsManager: PermissionsManager = PermissionsManager(this)
    private lateinit var viewModel: MainViewModel
    private lateinit var activityViewModel: ActivityFeedViewModel
    private lateinit var firestoreViewModel: FirestoreViewModel
    private lateinit var currentUserViewModel: CurrentUserViewModel
    private lateinit var sharedContactsViewModel: SharedContactsViewModel
    private lateinit var premiumViewModel: PremiumViewModel
    internal lateinit var routesViewModel: RoutesViewModel
    internal lateinit var mapViewModel: MapViewModel
    private lateinit var popup: PopupDialog
    private lateinit var mainAdapter: MainAdapter
    private var tabBarHeight: Int? = null

    private lateinit var MAPBOX_ACCESS_TOKEN: String

    lateinit var binding: ActivityMainBinding
    private var shouldShowTracking = false

    @Inject
    lateinit var tripPlannerManager: TripPlannerManager

    @Inject
    lateinit var mapManager: MapManager

    @Inject
    lateinit var mapStyleManager: MapStyleManager

    @Inject
    lateinit var firebaseRemoteConfigManager: FirebaseRemoteConfigManager

    private var isInNavigationMode: Boolean = false
    private var isInTrackingMode: Boolean = false

    /**
     * Keeps the flag and the map line styles in step, so both must be changed together through
     * this method rather than by writing the field directly.
     */
    override fun setIsInNavigationMode(enable: Boolean) {
        isInNavigationMode = enable
        mapManager.updateLineStylesForNavigation(enable)
    }

    override fun setIsInTrackingMode(enable: Boolean) {
        isInTrackingMode = enable
        
        // Tracking and navigation share the same line styles, so entering tracking forces the
        // non-navigation styles. Leaving tracking does not restore the navigation styles; that
        // only happens through setIsInNavigationMode.
        if (enable) {
            mapManager.updateLineStylesForNavigation(false)
        }
    }

    override fun getProfileImagePath(): LiveData<String> = viewModel.profileImage

    override fun getProfileImageByteArray(): LiveData<ByteArray> = viewModel.profileImageByteArray


    /**
     * The whole of onCreate is annotated for API 33 (TIRAMISU), so callers inside it may use API
     * 33 calls without further version checks.
     */
    @SuppressLint("ImplicitSamInstance", "MissingPermission")
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {


        // Must run first so the Hilt-injected fields are set before any of the managers below are
        // used.
        super.onCreate(savedInstanceState)

        NotificationHelper.subscribe()

        popup = PopupDialog(this)

        MAPBOX_ACCESS_TOKEN = getString(R.string.mapbox_access_token)

        MixpanelService.start(this)
        // The uid is null when nobody is signed in; the same possibly-null value is passed to both
        // analytics services.
        MixpanelService.identify(this, AuthManager.getCurrentUser()?.uid)
        AppsFlyerService.setCustomerUserId(AuthManager.getCurrentUser()?.uid)

        // The Firestore field is only written when the AppsFlyer id is available; a null id leaves
        // it untouched.
        AppsFlyerService.getAppsFlyerUID(this)?.let {
            FirestoreManager.setPrivateAppsFlyerId(it)
        }

        // Layout Setup
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        // The binding must be set as the content view before the bottom bar can be measured and
        // before the map view is handed to onMapReady.
        setContentView(binding.root)

        // MATCH_PARENT and WRAP_CONTENT are passed as raw measure specs, not built with
        // View.MeasureSpec, so the resulting height reflects that encoding rather than a true
        // screen-width measure.
        binding.bottomBar.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The bar is measured before layout has run, so its height is read here from an explicit
        // measure pass rather than from its laid-out size, which would still be zero this early in
        // onCreate.
        tabBarHeight = binding.bottomBar.measuredHeight

        // ViewModel
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // All view models are scoped to this activity, so fragments asking the activity provider
        // get these same instances.
        sharedContactsViewModel = ViewModelProvider(this).get(SharedContactsViewModel::class.java)
        currentUserViewModel = ViewModelProvider(this)[CurrentUserViewModel::class.java]
        firestoreViewModel = ViewModelProvider(this)[FirestoreViewModel::class.java]
        activityViewModel = ViewModelProvider(this)[ActivityFeedViewModel::class.java]
        routesViewModel = ViewModelProvider(this)[RoutesViewModel::class.java]
        mapViewModel = ViewModelProvider(this)[MapViewModel::class.java]
        premiumViewModel = ViewModelProvider(this)[PremiumViewModel::class.java]
        // UI config
        firestoreViewModel.currentUserProfile.observe(this) {
            // Profile emissions may be null, for example before a user is loaded; those are
            // skipped rather than saved.
            it?.let {
                savePreferences(it)
            }
        }
        CustomTripNotification.setupNotification(this)

        mainAdapter =
            MainAdapter(supportFragmentManager = supportFragmentManager, lifecycle = lifecycle)

        // Map configuration
        onMapReady(binding.mapview.getMapboxMap())
        setMixpanelProfileProps()
        // ViewPager setup
        setupViewPager()

        initBottomBar()

        setupLoadingScreen()
        setNavigationBarColors()
        // Prepare for location services
        permissionsManager = PermissionsManager(this)
        // Hide the actionBar
        hideActionBar()

        setupRouteListeners()
        setupTripPlannerListeners()

        setupIsPremiumObserver()
        setImageCallback(imageCallback)

        checkExtras(intent)
        handleLinkIntent(intent)

        getImageCacheSignature()

        // Both listeners start only for a signed-in user; with no user, friends and public profile
        // data are never loaded from here.
        AuthManager.getCurrentUser()?.uid?.let { uid ->
            friendsRepository.setUserId(uid)
            publicUserRepository.startCurrentPublicUserListener(uid)
        }

        // Clean old cached files
        fileDeletionManager.deleteAllOldFiles()

        // Handle initial intent for tracking UI
        if (intent.action == "SHOW_TRACKING_UI") {
            shouldShowTracking = true
            setViewPagerItem(2)
        }

        // Subscription setup
        subscriptionsRepository.setup()
        premiumSubscriptionRepository.startPremiumSubscriptionListener()

        // Check for startup popups after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            startupPopupManager.checkForPopupsToBeDisplayedOnActivity(this)
        }, 4000)
    }

}
