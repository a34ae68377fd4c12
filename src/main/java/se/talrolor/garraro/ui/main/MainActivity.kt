/*
 * Hosts the main screen: a Mapbox map under a five-page ViewPager2 switched by a bottom navigation
 * bar, plus a bottom-sheet container and a full-screen fragment container. Child fragments reach
 * the map and navigation through the MapCommunicator and TabActivityCommunicator methods here.
 * Camera listeners registered before the map exists are queued and replayed in onMapReady, and
 * camera moves, route previews, follow lines and navigation sessions all pass through this class.
 * onCreate wires the view models, map, pager, bottom bar and Flow and LiveData observers in a
 * fixed order, and the first style load creates the annotation managers that the drawing methods
 * check before use. Notification extras and links are routed to tabs and detail screens, while
 * activity and permission results feed picked images, contacts, settings changes and permission
 * flags back into view models and repositories.
 */
package se.talrolor.garraro.ui.main

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.ContactsContract
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.Timestamp
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnRotateListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnRotateListener
import com.mapbox.maps.plugin.gestures.removeOnScaleListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.toCameraOptions
import com.mapbox.navigation.base.extensions.coordinates
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.base.route.toNavigationRoute
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowView
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue
import com.mapbox.navigation.ui.utils.internal.extensions.getBitmap
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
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
import se.talrolor.garraro.data.Analytics.UserPlan
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.enums.RiderState
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.enums.SubscriptionType
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.extensions.AppLinkPath
import se.talrolor.garraro.data.extensions.CustomSchemeHost
import se.talrolor.garraro.data.extensions.CustomSchemeQueryKey
import se.talrolor.garraro.data.extensions.animateHeightFromTo
import se.talrolor.garraro.data.extensions.getAppLinkPath
import se.talrolor.garraro.data.extensions.getCustomSchemeHost
import se.talrolor.garraro.data.extensions.isCustomScheme
import se.talrolor.garraro.data.extensions.isSupportedDeepLink
import se.talrolor.garraro.data.extensions.startDotsAnimation
import se.talrolor.garraro.data.extensions.startInfiniteDrawableAnimation
import se.talrolor.garraro.data.extensions.stopDrawableAnimation
import se.talrolor.garraro.data.local.HasUpdateCallback
import se.talrolor.garraro.data.local.HoldsMCImage
import se.talrolor.garraro.data.local.HoldsProfileImage
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.machines.RecenterButtonUIStateAction
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine
import se.talrolor.garraro.data.machines.RiderStateMachine
import se.talrolor.garraro.data.machines.TrackingStateMachine
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.CameraMode
import se.talrolor.garraro.data.managers.ExplorerModeManager
import se.talrolor.garraro.data.managers.FileDeletionManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.ActivityFeedManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.managers.ForegroundManager
import se.talrolor.garraro.data.managers.HazardsMapManager
import se.talrolor.garraro.data.managers.MapManager
import se.talrolor.garraro.data.managers.MapStyleManager
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.NotificationHelper
import se.talrolor.garraro.data.managers.NotificationType
import se.talrolor.garraro.data.managers.PlacesMapManager
import se.talrolor.garraro.data.managers.PurchaseManager
import se.talrolor.garraro.data.managers.RouteMapManager
import se.talrolor.garraro.data.managers.SegmentsMapManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.SignOutType
import se.talrolor.garraro.data.managers.StartupPopupManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.managers.TrackingMapManager
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.managers.TripPlannerManager.RoutePreviewState
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.BillingPeriod
import se.talrolor.garraro.data.model.CameraAngleSetting
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.IceModel
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.NotificationField
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.Segment
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.model.UserPlanType
import se.talrolor.garraro.data.model.UserProperty
import se.talrolor.garraro.data.model.VehicleModel
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.model.getPremiumMemberSinceValue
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
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.services.ClipboardService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.services.UserPropertyService
import se.talrolor.garraro.data.utils.BuildTrack
import se.talrolor.garraro.data.utils.CustomTripNotification
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.OnImagePickedCallback
import se.talrolor.garraro.data.utils.animateToUser
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.currentBuildTrack
import se.talrolor.garraro.data.utils.getCountryRegionCityFromPoint
import se.talrolor.garraro.data.utils.getCurrentBuildTrack
import se.talrolor.garraro.data.utils.getGPSAccuracy
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.getRoadLabelLayerId
import se.talrolor.garraro.data.utils.getSizeInDp
import se.talrolor.garraro.data.utils.getUserHashNeighborsAndCenter
import se.talrolor.garraro.data.utils.imageOnActivityResult
import se.talrolor.garraro.data.utils.isBackgroundLocationCorrect
import se.talrolor.garraro.data.utils.pickImage
import se.talrolor.garraro.data.utils.rotateCamera
import se.talrolor.garraro.databinding.ActivityMainBinding
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.ui.activityfeed.ActivityFeedFragment
import se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.ImagePickedHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.PhoneCallHandler
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.common.webview.WebViewFragment
import se.talrolor.garraro.ui.friends.ChatFragment
import se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetFragment
import se.talrolor.garraro.ui.map.MapCommunicatingFragment
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.map.MapRootFragment
import se.talrolor.garraro.ui.map.MapViewModel
import se.talrolor.garraro.ui.map.SegmentBottomSheetFragment
import se.talrolor.garraro.ui.onboarding.MainAdapter
import se.talrolor.garraro.ui.onboarding.StartingActivity
import se.talrolor.garraro.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.garraro.ui.onboarding.emergencyServices.ICEListFragment
import se.talrolor.garraro.ui.places.PlaceBottomSheetFragment
import se.talrolor.garraro.ui.planroute.DroppedPinFragment
import se.talrolor.garraro.ui.planroute.NavigationFragment
import se.talrolor.garraro.ui.planroute.PreviewRouteFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.premium.PremiumInfoFragment
import se.talrolor.garraro.ui.premium.PremiumViewModel
import se.talrolor.garraro.ui.profile.ProfileFragment
import se.talrolor.garraro.ui.report.ReportFragment
import se.talrolor.garraro.ui.report.ReportType
import se.talrolor.garraro.ui.routes.PlannedRouteDetailFragment
import se.talrolor.garraro.ui.routes.RouteDetailFragment
import se.talrolor.garraro.ui.routes.RouteDetailMode
import se.talrolor.garraro.ui.routes.RoutePlaceholderFragment
import se.talrolor.garraro.ui.routes.RoutesFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.routes.RoutesViewModel
import se.talrolor.garraro.ui.safetytracking.SafetyTrackingInfoFragment
import se.talrolor.garraro.ui.settings.FindFriendListener
import se.talrolor.garraro.ui.settings.SetSubscribeListener
import se.talrolor.garraro.ui.settings.SettingsActivity
import se.talrolor.garraro.ui.settings.SettingsFragments
import se.talrolor.garraro.ui.socialfeed.SocialFeedFragment
import se.talrolor.garraro.ui.socialfeed.SocialFeedListType
import se.talrolor.garraro.ui.socialfeed.SocialFeedPostDetailFragment
import se.talrolor.garraro.ui.viewmodels.SharedContactsViewModel

private const val TAG = "MainActivity"

/**
 * Main Activity hosting the map and the ViewPager driven by the bottom navigation bar.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), PermissionsListener,
        RoutePlaceholderFragment.OnFragmentInteractionListener,
        RoutesRootFragment.OnItemSelectedListener, TabActivityCommunicator, MapCommunicator,
        PhoneCallHandler, HoldsMCImage, AddEmergencyContactFragment.OnAddIceFragmentListener,
        ICEListFragment.OnListFragmentInteractionListener,
        FindFriendListener, HasUpdateCallback, SetSubscribeListener, HoldsProfileImage,
        ImagePickedHandler, LifecycleObserver,
        SearchPlaceFragment.OnSearchResultSelectedListener {
    /**
     * Read from a string resource at the start of onCreate, before onMapReady runs, so the delayed
     * reverse-geocoding calls in onMapReady can use it. drawDirectionLine reads the same resource
     * directly instead of this field.
     */
    private lateinit var MAPBOX_ACCESS_TOKEN: String
    lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var placesRepository: PlacesRepository

    /**
     * Every view model below is obtained from ViewModelProvider(this) in onCreate, so each is
     * scoped to this activity and keeps its state across configuration changes. Fragments that
     * request the same class from the activity get the same instance.
     */
    private lateinit var viewModel: MainViewModel
    lateinit var mapViewModel: MapViewModel
    lateinit var routesViewModel: RoutesViewModel
    private lateinit var sharedContactsViewModel: SharedContactsViewModel
    private lateinit var currentUserViewModel: CurrentUserViewModel
    private lateinit var firestoreViewModel: FirestoreViewModel
    private lateinit var premiumViewModel: PremiumViewModel
    private lateinit var activityViewModel: ActivityFeedViewModel

    /**
     * Set by setIsInTrackingMode and setUserTrackingMode. While true, previewRoute,
     * previewPlannedRoute and previewRoundTrip do nothing, and mapManager handles map clicks and
     * long presses in tracking mode. onConfigurationChanged also keeps the camera following with
     * heading.
     */
    private var isInTrackingMode = false
    private var isNewRoundTrip = false
    private var hazardAnnotationManager: PointAnnotationManager? = null
    private var routingPointAnnotationManager: PointAnnotationManager? = null
    private var shouldShowTracking = false

    private lateinit var mainAdapter: MainAdapter
    private lateinit var mapBoxMap: MapboxMap
    private lateinit var popup: PopupDialog
    /**
     * Records which screen asked for an image; handlePickimage or handlePickImage sets it just
     * before the picker opens. imageCallback reads it to decide whether the result becomes the
     * profile image, the MC image or the part image, and any other value drops the picked image.
     */
    private var fragmentTag: String? = null
    private lateinit var mediaCallback: MediaCallback
    /**
     * Full height of the bottom bar, measured once in onCreate. animateTabBarVisibility uses it as
     * the start or target height when it collapses or expands the bar, and falls back to the
     * laid-out height if it is null.
     */
    private var tabBarHeight: Int? = null

    private var casingLine: PolylineAnnotation? = null
    private var trackingLine: PolylineAnnotation? = null
    private var navigationTrackingLine: PolylineAnnotation? = null
    /**
     * These annotation managers are created once, inside the style-loaded callback of setMapStyle.
     * They do not exist until the first style has loaded, so clearRoute, clearFollowLine,
     * removeLines and the hazard polygon observer check isInitialized before using them.
     */
    private lateinit var pointAnnotationManager: PointAnnotationManager
    private lateinit var polygonAnnotationManager: PolygonAnnotationManager
    private lateinit var dashedLineManager: PolylineAnnotationManager
    private lateinit var filledLineManager: PolylineAnnotationManager

    private var currentRoute: DirectionsRoute? = null
    private var shouldSkipNextFitCameraToRoute = false
    private var isLongPressingSymbol = false
    private var shouldSetWaypointNames = false
    /**
     * True between startNavigation (or setIsInNavigationMode(true)) and
     * setIsInNavigationMode(false). While it is set, the camera fit from polylineForCamera is
     * skipped, the tab bar hides at once instead of animating, and previews are refused.
     */
    var isInNavigationMode = false

    /**
     * The observers registered with the navigation session are kept here so
     * unregisterMapboxNavigationObservers can remove exactly the same instances. Each is set back
     * to null after removal, so a second unregister call skips it.
     */
    private var bannerInstructionObserver: BannerInstructionsObserver? = null
    private var navigationLocationObserver: LocationObserver? = null
    private var offRouteObserver: OffRouteObserver? = null
    private var routeProgressObserver: RouteProgressObserver? = null
    private var voiceInstructionsObserver: VoiceInstructionsObserver? = null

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
     * dagger.Lazy defers building the navigation object until the first get(), which then returns
     * the same instance every time; all uses here go through get().
     */
    @Inject
    lateinit var mapboxNavigation: dagger.Lazy<MapboxNavigation>


    /**
     * Created on each startNavigation, above the road label layer. While it is still null,
     * updateRouteArrowOnRouteProgress and clearRouteArrows render nothing.
     */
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

    private var permissionsManager: PermissionsManager = PermissionsManager(this)
    /**
     * These lists hold listeners that fragments register before mapBoxMap has been assigned.
     * onMapReady replays them onto the map through setRotateListeners, setCameraListeners,
     * setCameraMoveListeners and setCameraZoomListeners. Once the map exists, add and remove calls
     * go straight to the map instead.
     */
    private val rotateListeners = arrayListOf<OnRotateListener>()
    private val cameraMoveListeners = arrayListOf<OnMoveListener>()
    private val cameraTrackingListeners = arrayListOf<OnCameraChangeListener>()
    private val cameraZoomListeners = arrayListOf<OnScaleListener>()
    /**
     * Callbacks run after each accepted previewRoute, previewPlannedRoute or previewRoundTrip
     * call; addPreviewRouteListener adds them and nothing here removes them.
     */
    private val onPreviewRouteListeners = arrayListOf<() -> Unit>()

    /**
     * Set when popBackStack throws inside popStack. onStart clears the flag and retries the pop,
     * so a pop the fragment manager refused is done the next time the activity starts.
     */
    private var shouldPopStackOnStart = false

    /**
     * Parent job of both coroutine scopes built in setupRouteListeners. Cancelling it in onDestroy
     * stops the route preview collector and the route settings collector together.
     */
    private val routeListenersJob = Job()

    private var spinnerTextAnimator: ValueAnimator? = null
    /**
     * Returned by startInfiniteDrawableAnimation and handed back to stopDrawableAnimation, so
     * setLoading(false), showSuccessAnimation and onPause all stop the same spinner loop.
     */
    private var drawableAnimationCallback: Animatable2.AnimationCallback? = null
    /**
     * Time of the last back press that only showed the exit hint; onBackPressed exits when the
     * next press comes within 2000 ms of it.
     */
    private var onRecentBackPressedTime: Long = 0

    private var imagePickedCallback: OnImagePickedCallback? = null


    /**
     * Default image callback, installed in onCreate. It writes with postValue, so the picker
     * result can arrive on any thread and observers receive the values later on the main thread.
     */
    private val imageCallback =
        object : OnImagePickedCallback {
            override fun onSuccess(filePath: String, byteArray: ByteArray?) {
                when (fragmentTag) {
                    "Profile" -> {
                        // set profile image
                        viewModel.setProfileImage(filePath, byteArray)
                    }

                    "MC" -> {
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
     * On success the loading overlay is hidden and onCall runs, which presses back once. On error
     * the overlay is hidden and the exception's message is shown in an error dialog.
     */
    override val callback = object : UpdateCallback {
        override fun onSuccess(id: String?) {
            setLoading(false)
            onCall()
        }

        override fun onError(exception: Exception?) {
            setLoading(false)
            popup.showErrorDialog(exception?.message)
        }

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
        phoneNumber: String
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
        super<HasUpdateCallback>.onCancel()
    }
    /**
     * Holds a single callback: setOnPermissionRequestCallback replaces the previous one.
     * onRequestPermissionsResult passes it every permission result, whatever the request code.
     */
    private var permissionRequestCallback: ((Int, IntArray) -> Unit)? = null


    override fun onListFragmentAdd() {
        super.onListFragmentAdd()
    }

    override fun setIsInNavigationMode(enable: Boolean) {
        isInNavigationMode = enable
        mapManager.updateLineStylesForNavigation(enable)
    }

    /**
     * Turning tracking on forces the non-navigation line style; turning it off only clears the
     * flag and leaves the line style as it is.
     */
    override fun setIsInTrackingMode(enable: Boolean) {
        isInTrackingMode = enable
        
        if (enable) {
            mapManager.updateLineStylesForNavigation(false)
        }
    }

    override val profileImagePath: LiveData<String?>
        get() = viewModel.profileImage

    override val profileImageByteArray: LiveData<ByteArray?>
        get() = viewModel.profileImageByteArray


    /**
     * The setup order matters. The binding must exist before the bottom bar is measured, and the
     * view models must exist before onMapReady and the observers that read them. mainAdapter must
     * be built before setupViewPager and before any code that reads mainAdapter.fragments[2].
     */
    @SuppressLint("ImplicitSamInstance", "MissingPermission")
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        // Also called again in every onResume.
        NotificationHelper.subscribe()

        popup = PopupDialog(this)

        MAPBOX_ACCESS_TOKEN = getString(R.string.mapbox_access_token)

        // The analytics identity uses the signed-in uid, which is null when no user is signed in.
        // The AppsFlyer id is saved to Firestore only when one is returned.
        MixpanelService.start(this)
        MixpanelService.identify(this, AuthManager.currentUser?.uid)
        AppsFlyerService.setCustomerUserId(AuthManager.currentUser?.uid)

        AppsFlyerService.getAppsFlyerUID(this)?.let {
            FirestoreManager.setPrivateAppsFlyerId(it)
        }

        // Layout Setup
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Measured before the first layout pass so tabBarHeight holds the bar's full height for
        // the collapse and expand animations.
        binding.bottomBar.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tabBarHeight = binding.bottomBar.measuredHeight

        // ViewModel
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // All view models are fetched here, before any observer or map setup below reads them.
        sharedContactsViewModel = ViewModelProvider(this).get(SharedContactsViewModel::class.java)
        currentUserViewModel = ViewModelProvider(this)[CurrentUserViewModel::class.java]
        firestoreViewModel = ViewModelProvider(this)[FirestoreViewModel::class.java]
        activityViewModel = ViewModelProvider(this)[ActivityFeedViewModel::class.java]
        routesViewModel = ViewModelProvider(this)[RoutesViewModel::class.java]
        mapViewModel = ViewModelProvider(this)[MapViewModel::class.java]
        premiumViewModel = ViewModelProvider(this)[PremiumViewModel::class.java]
        // UI config
        firestoreViewModel.currentUserProfile.observe(this) {
            // Each non-null profile update copies its distance unit into default shared
            // preferences under DistanceUnit.sharedPrefKey.
            it?.let {
                savePreferences(it)
            }
        }
        CustomTripNotification.setupNotification(this)

        // Built before onMapReady, because setMapRotation, called from there, reaches
        // mainAdapter.fragments[2] through updateCameraModeButton.
        mainAdapter =
            MainAdapter(fragmentManager = supportFragmentManager, lifecycle = lifecycle)

        // Map configuration
        onMapReady(binding.mapview.getMapboxMap())
        // Runs after onMapReady, so mapBoxMap is assigned from here on and camera listeners
        // registered later go straight to the map.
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

        // Both listener setups read mapViewModel, so they run after the view models are fetched.
        // The collectors started by setupRouteListeners live until routeListenersJob is cancelled
        // in onDestroy.
        setupRouteListeners()
        setupTripPlannerListeners()

        setupIsPremiumObserver()
        // Installs the default image callback; a later setImageCallback call replaces it.
        setImageCallback(imageCallback)

        // Notification extras are handled before links in the same intent, so when both apply, the
        // link's navigation runs last.
        checkExtras(intent)
        handleLinkIntent(intent)

        getImageCacheSignature()

        // The friends and public-user listeners start only when a user is signed in.
        AuthManager.currentUser?.uid?.let { uid ->
            friendsRepository.setUserId(uid)
            publicUserRepository.startCurrentPublicUserListener(uid)
        }

        // Clean old cached files
        fileDeletionManager.deleteAllOldFiles()

        // Handle initial intent for tracking UI
        if (intent.action == "SHOW_TRACKING_UI") {
            // A SHOW_TRACKING_UI launch opens the map tab (page 2); onNewIntent does the same for
            // intents that arrive later.
            shouldShowTracking = true
            setViewPagerItem(2)
        }

        // Subscription setup
        subscriptionsRepository.setup()
        premiumSubscriptionRepository.startPremiumSubscriptionListener()

        // Check for startup popups after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // The startup popup check runs on the main looper 4000 ms after creation.
            startupPopupManager.checkForPopupsToBeDisplayedOnActivity(this)
        }, 4000)
    }

    /**
     * Sends user properties to analytics, and each observer sends again whenever its LiveData
     * changes. Vehicles, parts and friends are skipped when empty, so an empty list leaves the
     * values sent earlier in place. Contact and route counts are sent even when they are zero.
     */
    private fun setMixpanelProfileProps() {
        sharedPrefManager.getAutoPauseEnabled()?.let {
            Tracking.autoPausedEnabled(
                ctx = this,
                enabled = it
            )
        }

        currentUserViewModel.currentUserProfile.observe(this) {
            UserInfo(
                ctx = this,
                firstName = it!!.firstName ?: "",
                lastName = it.lastName ?: "",
                email = AuthManager.currentUser?.email ?: "",
                created = it.memberSince?.toDate(),
                registrationMethods = AuthManager.currentUser?.providerData ?: emptyList(),
                privateUser = it.isPrivate,
                profilePicture = sharedPrefManager.getHasProfileImage(),
                completeProfile = it.isComplete(sharedPrefManager.getHasProfileImage()),
                selectedLocation = it.selectedLocation
            )
        }

        currentUserViewModel.currentUserVehicles.observe(this) {
            if (it.isNotEmpty()) {
                SetVehiclesData(
                    this,
                    count = it.size,
                    countWithPictures = it.filter { item -> item.hasImage }.size,
                    brands = it.map { item -> item.brand ?: "" },
                    models = it.map { item -> item.model ?: "" }
                )
            }
        }

        currentUserViewModel.currentUserParts.observe(this) {
            if (it.isNotEmpty()) {
                NumberOfParts(
                    this,
                    count = it.size
                )
            }
        }

        currentUserViewModel.iceContacts.observe(this) {
            Tracking.EmergencyContacts(
                this,
                contacts = it.size
            )

            // The contact count is also stored as a string user property.
            UserPropertyService.set(UserProperty.numberOfContacts, it.size.toString())
        }

        // Route totals are summed over all the user's routes. For example, two routes with 3 and 1
        // photos and 2 and 0 likes send 4 pictures and 2 likes. GPX imports count the routes
        // flagged importedGPX.
        firestoreViewModel.currentUserRoutes.observe(this) {
            SavedRoutes(
                this,
                routes = it.size
            )

            UploadedRoutePictures(
                this,
                pictures = it.sumOf { route -> route.photos.size }
            )

            TotalRouteLikesReceived(
                this,
                likes = it.sumOf { route -> route.likedBy.size }
            )

            TotalRouteCommentsReceived(
                this,
                comments = it.sumOf { route -> route.comments.size }
            )

            GPXImports(
                this,
                imports = it.count { route -> route.importedGPX }
            )

        }

        firestoreViewModel.currentUserPlannedRoutes.observe(this) {
            SavedPlannedRoutes(
                this,
                routes = it.size
            )
        }

        currentUserViewModel.currentUserStatistics.observe(this) {
            // The total distance is converted with convertLengthUnit to kilometres and rounded to
            // the nearest whole number, so 12.6 becomes 13.
            TotalDistance(
                this,
                distance = convertLengthUnit(DistanceUnit.KILOMETER, it.total.distance).roundToInt()
            )

            NumberOfRidesEnded(
                this,
                rides = it.total.sessions
            )

        }

        // friends is a map. Only its values are checked, counting the entries with isFriends and,
        // separately, the entries with isSafetyTrackingSubscriber.
        currentUserViewModel.friends.observe(this) { friends ->

            if (friends.isNotEmpty()) {
                NumberOfFriends(
                    this,
                    count = friends.filterValues { it.isFriends }.size
                )

                SafetyFriends(
                    this,
                    count = friends.filterValues { it.isSafetyTrackingSubscriber }.size
                )
            }

        }

        // Explorer mode is sent once with its value at this moment; later changes are not observed
        // here.
        ExplorerMode.updateExplorerModeEnabled(this, mapSettingsRepository.explorerModeVisible.value)

    }

    /**
     * A stored signature of 0L means none was saved. Any other value is registered in CacheService
     * under the path of the signed-in user's image reference.
     */
    private fun getImageCacheSignature() {
        val cachedSignature = PreferenceManager.getDefaultSharedPreferences(this).getLong("cachedSignature", 0L)

        if (cachedSignature != 0L) {
            val imageRef = StorageManager.getUserImageRef(AuthManager.currentUser?.uid!!)
            CacheService.imageRefSignatures[imageRef.path] = cachedSignature
        }
    }

    /**
     * Called from onResume. The wasDeviceIdleMode flag is cleared with a synchronous commit before
     * the dialog is shown, so each time the flag is set the warning appears at most once. The
     * affirm button opens the FAQ page in a full-screen WebViewFragment.
     */
    private fun shouldShowBackgroundTerminated() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        if (sharedPreferences.getBoolean("wasDeviceIdleMode", false)) {
            sharedPreferences.edit(commit = true) {
                putBoolean("wasDeviceIdleMode", false)
            }

            popup.showChoiceDialog(
                title = getString(R.string.warning),
                message = getString(R.string.put_in_idle_alert),
                affirmText = getString(R.string.go_to_FAQ),
                denyText = getString(R.string.Cancel)) {
                WebViewFragment.newInstance("https://www.rideapp.example/faq#android-troubleshooting").also { fragment ->
                    navigateFullscreen(
                        fragment,
                        R.animator.slide_up,
                        R.animator.slide_down)
                }
            }
        }
    }

    /**
     * Requests review info from the in-app review API. The display is tracked and the review flow
     * launched only when that request succeeds; a failed request does nothing.
     */
    fun showInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                AppRatingDisplayed.track(
                    context = this
                )
                manager.launchReviewFlow(this, reviewInfo)
            }
        }
    }

    override fun getActivity(): Activity = this

    /**
     * A stored darkMode preference wins; without one, the current night-mode setting decides.
     * Light mode also sets the light navigation bar flag so its icons contrast with the light
     * background.
     */
    private fun setNavigationBarColors() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val darkMode = sharedPreferences.getBoolean("darkMode", isUsingNightMode())

        if (darkMode) {
            window.navigationBarColor = getColor(R.color.colorBackgroundDark)
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window.navigationBarColor = getColor(R.color.colorBackground)
        }
    }

    private fun savePreferences(user: UserModel) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        sharedPreferences.edit(commit = true) {
            putString(DistanceUnit.sharedPrefKey, user.distanceUnit)
        }
    }
    
    /**
     * Looks only among the child fragments of the map tab root (page 2) and returns the first that
     * is a MapCommunicatingFragment. It returns null before that root is added or when no such
     * child exists, so callers use ?. on the result.
     */
    private fun getCurrentMapCommunicatingFragment(): MapCommunicatingFragment? {
        if((mainAdapter.fragments[2] as RootFragment).isAdded) {
            return (mainAdapter.fragments[2] as RootFragment).childFragmentManager.fragments
                .firstOrNull(fun(it: Any): Boolean {
                    return it is MapCommunicatingFragment
                }) as? MapCommunicatingFragment
        }
        return null
    }

    
    override val userPosition: Point? get() {
        return UserCameraManager.latestLocation
    }
    
    /**
     * Shifts the camera centre by a pixel offset. The centre coordinate is turned into screen
     * pixels, the offsets are added, and the result is turned back into a coordinate. For example,
     * a centre at pixel (540, 960) with offsetY 200 gives the coordinate under (540, 1160).
     */
    override fun getCenterPoint(offsetX: Double, offsetY: Double): Point {
        val currentCameraCenterScreenPoint = mapBoxMap.pixelForCoordinate(mapBoxMap.cameraState.center)
        return mapBoxMap.coordinateForPixel(
            ScreenCoordinate(
                currentCameraCenterScreenPoint.x + offsetX,
                currentCameraCenterScreenPoint.y + offsetY
            )
        )
    }
    
    override fun getCoordinateForPixel(x: Double, y: Double): Point {
        return mapBoxMap.coordinateForPixel(ScreenCoordinate(x, y))
    }
    
    /**
     * Keeps the current zoom, bearing and pitch and replaces only the centre and padding. The
     * camera mode is dropped to NONE first so user following does not pull the camera back during
     * the flight. When the animation ends, the caller's callback runs and onViewportSettled
     * reloads map data for the new area.
     */
    override fun animateCameraToPoint(
        point: Point,
        padding: EdgeInsets,
        duration: Long,
        onEndCallback: () -> Unit
    ) {
        val cameraPosition = mapBoxMap.cameraState.toCameraOptions().toBuilder()
            .center(point)
            .padding(padding)
            .build()
        UserCameraManager.changeCameraMode(CameraMode.NONE, this)
        updateCameraModeButton()
        mapBoxMap.flyTo(cameraPosition, MapAnimationOptions.Builder().duration(duration)
            .animatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEndCallback?.invoke()
                    onViewportSettled()
                }
            }).build())
    }

    override fun animateCameraToSearchResultPoint(
        point: Point,
        padding: EdgeInsets,
        boundingBox: BoundingBox?,
        duration: Long,
        onEndCallback: () -> Unit
    ) {
        // A bounding box, when given, is fitted with the padding only to choose the zoom; the
        // search point is still used as the centre.
        val computedCamera = boundingBox?.let { box ->
            mapBoxMap.cameraForCoordinateBounds(
                CoordinateBounds(box.southwest(), box.northeast()),
                padding,
                0.0,
                0.0
            )
        }
        // The fitted zoom is raised to at least 2.0, and without a box the zoom is 15.0. For
        // example, a box that fits at zoom 1.4 is shown at 2.0.
        val targetZoom = computedCamera?.zoom?.coerceAtLeast(2.0) ?: 15.0

        // Unlike animateCameraToPoint, bearing and pitch are reset to 0, so the result is shown
        // north-up and flat.
        val cameraPosition = mapBoxMap.cameraState.toCameraOptions().toBuilder()
            .center(point)
            .padding(padding)
            .zoom(targetZoom)
            .bearing(0.0)
            .pitch(0.0)
            .build()

        UserCameraManager.changeCameraMode(CameraMode.NONE, this)
        updateCameraModeButton()
        mapBoxMap.flyTo(
            cameraPosition,
            MapAnimationOptions.Builder()
                .duration(duration)
                .animatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onEndCallback?.invoke()
                        onViewportSettled()
                    }
                })
                .build()
        )
    }
    
    override val currentZoomLevel: Double get() {
        return mapBoxMap.cameraState.zoom
    }
    
    /**
     * Applies the camera at once, without animation, after leaving follow mode. Both state
     * machines move to camera-none so auto recentering and the recenter button match the manual
     * camera, and then map data is reloaded for the new view.
     */
    override fun setCameraOptions(cameraOptions: CameraOptions) {
        UserCameraManager.changeCameraMode(CameraMode.NONE, this)
        updateCameraModeButton()
        mapBoxMap.setCamera(cameraOptions)
        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.TRANSITION_TO_CAMERA_NONE)
        recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.TRANSITION_TO_CAMERA_NONE)
        onViewportSettled()
    }
    
    override val mainMapCameraState: CameraState get() {
        return mapBoxMap.cameraState
    }
    
    /**
     * True while tracking, or while the remove button is shown; drawFollowLine turns that button
     * on, and clearRoute and clearFollowLine turn it off.
     */
    override fun getIsInTrackingOrFollowRouteLine() = (isInTrackingMode || mapViewModel.shouldShowRemoveBtn.value == true)
    
    private fun hideActionBar() {
        supportActionBar?.hide()
    }
    
    /**
     * The location may be null when no fix has arrived yet; the waypoint is built with that null
     * position anyway.
     */
    private fun getCurrentUserLocationWaypoint(): WaypointModel {
        return WaypointModel(getString(R.string.current_location), userPosition)
    }
    
    override fun addUserLocationWaypointAsStart() {
        shouldSetWaypointNames = false
        mapViewModel.addStartWaypointToRoutePreview(getCurrentUserLocationWaypoint())
    }

    override fun getUserNeighborsAndCenter(precision: Int): ArrayList<String> {
        return getUserHashNeighborsAndCenter(precision)
    }

    /**
     * Returns the point nearest the latest user location, measured as a flat distance in degrees
     * with hypot rather than a distance on the globe. For example, with the user at (59.0, 18.0),
     * a point at (59.1, 18.0) is 0.1 away and one at (59.0, 18.2) is 0.2 away, so the first is
     * chosen. Returns null without a location or for an empty list.
     */
    private fun getClosestCoordinate(coordinates : ArrayList<Point>) : Point? {
        val userLocation = UserCameraManager.latestLocation
        return userLocation?.let { userLoc ->
            val sorted = coordinates.sortedBy {
                Math.hypot(it.latitude() - userLoc.latitude(), it.longitude() - userLoc.longitude())
            }
            sorted.getOrNull(0)
        }
    }

    /**
     * Adds the listener to the map when the map exists and otherwise queues it for onMapReady. The
     * move, camera change and scale listener methods below follow the same pattern.
     */
    override fun setRotationListener(listener: OnRotateListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.addOnRotateListener(listener)
        } else {
            // Map not ready yet; keep the listener until it is
            rotateListeners.add(listener)
        }
    }

    override val mapRotation: Double get() {
        return mapBoxMap.cameraState.bearing
    }

    /**
     * Rotates the camera back to bearing 0 over CAMERA_ANIMATION_DURATION. In navigation the
     * camera mode is set to NONE first, so a heading-following camera does not turn the map away
     * again.
     */
    override fun setMapRotation() {
        if (isInNavigationMode) {
            UserCameraManager.changeCameraMode(CameraMode.NONE, this)
        }
        rotateCamera(
            mapBoxMap,
            CAMERA_ANIMATION_DURATION,
            0.0
        )
        updateCameraModeButton()
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Force refresh all fragments in ViewPager
        val currentPosition = binding.viewPager.currentItem
        // Switching to page 0 and back to the same page without animation makes the pager rebind
        // the current page after the configuration change.
        binding.viewPager.setCurrentItem(0, false)
        binding.viewPager.setCurrentItem(currentPosition, false)
        val isInNavigationOrTracking = isInNavigationMode || isInTrackingMode
        // During navigation or tracking the camera is restored as follow-with-heading; otherwise
        // null is passed. When UserCameraManager reports the recenter, both state machines are
        // told and the navigate button is refreshed.
        val currentCameraMode = if(isInNavigationOrTracking) CameraMode.FOLLOW_WITH_HEADING else null
        UserCameraManager.updateCameraOnConfigurationChange(this, currentCameraMode) {
            autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
            recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
            getCurrentMapCommunicatingFragment()?.updateNavigateButton()
        }
    }
    
    private fun setupLoadingScreen() {
        // Consume touch events during loading to prevent interaction
        binding.loadingScreen.root.setOnTouchListener { _, _ ->
            // Consume all touch events while loading screen is visible
            return@setOnTouchListener true
        }
    }

    private fun initBottomBar() {
        // The map tab is selected before the listener is attached, so this initial selection does
        // not move the pager, which setupViewPager puts on page 2.
        binding.bottomBar.selectedItemId = R.id.mapTab

        // Returning false while tracking keeps the current tab selected and the pager unchanged.
        // The item-to-page mapping (deal 0, route 1, map 2, friends 3, profile 4) must match
        // setViewPagerItem.
        binding.bottomBar.setOnItemSelectedListener { item ->
            if(trackingStateMachine.isTracking) return@setOnItemSelectedListener false
            when (item.itemId) {
                R.id.dealTab -> binding.viewPager.setCurrentItem(0, false)

                R.id.routeTab -> binding.viewPager.setCurrentItem(1, false)

                R.id.mapTab -> binding.viewPager.setCurrentItem(2, false)

                R.id.friendsTab -> binding.viewPager.setCurrentItem(3, false)

                R.id.profileTab -> {
                    binding.viewPager.setCurrentItem(4, false)
                }

                else -> return@setOnItemSelectedListener false
            }
            true
        }

        // Reselecting a tab scrolls to the top only when the current page's root is a
        // SocialFeedFragment; other roots ignore it.
        binding.bottomBar.setOnItemReselectedListener {
            val currentFragment = getCurrentRootFragment()
            if (currentFragment is SocialFeedFragment)
                currentFragment.scrollToTop()
        }
        
        setupTabBadges()
    }
    
    /**
     * Badges start hidden on menu positions 3 and 0. They then follow the badge count from
     * firestoreViewModel and the activity feed count from activityViewModel, and updateTabBadgeAt
     * shows a badge only for a count above zero.
     */
    private fun setupTabBadges() {
        // Create badges for the tabs at positions 3 and 0
        addBadgeToTabAt(3)
        addBadgeToTabAt(0)
        
        // Observe badge count from FirestoreViewModel
        firestoreViewModel.badgeCount.observe(this) { count ->
            updateTabBadgeAt(3, count!!)
        }
        
        // Observe badge count from ActivityFeedViewModel
        activityViewModel.badgeCount.observe(this) { count ->
            updateTabBadgeAt(0, count!!)
        }
    }

    override fun setCameraMoveListener(listener: OnMoveListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.addOnMoveListener(listener)
        } else {
            cameraMoveListeners.add(listener)
        }
    }

    override fun setCameraTrackingListener(listener: OnCameraChangeListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.addOnCameraChangeListener(listener)
        } else {
            cameraTrackingListeners.add(listener)
        }
    }

    override fun setCameraZoomListener(listener: OnScaleListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.addOnScaleListener(listener)
        } else {
            cameraZoomListeners.add(listener)
        }
    }

    /**
     * Before the map exists, removal only takes the listener out of the pending list, so it is not
     * replayed in onMapReady.
     */
    override fun removeCameraZoomListener(listener: OnScaleListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.removeOnScaleListener(listener)
        } else {
            cameraZoomListeners.remove(listener)
        }
    }

    override fun removeCameraMoveListener(listener: OnMoveListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.removeOnMoveListener(listener)
        } else {
            cameraMoveListeners.remove(listener)
        }
    }

    override fun removeRotationListener(listener: OnRotateListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.removeOnRotateListener(listener)
        } else {
            rotateListeners.remove(listener)
        }
    }

    override fun removeCameraTrackingListener(listener: OnCameraChangeListener) {
        if (::mapBoxMap.isInitialized) {
            mapBoxMap.removeOnCameraChangeListener(listener)
        } else {
            cameraTrackingListeners.remove(listener)
        }
    }

    /**
     * Animates to the user over CAMERA_ANIMATION_DURATION; mapBoxMap must already be assigned.
     */
    override fun goToUser() {
        animateToUser(mapBoxMap, CAMERA_ANIMATION_DURATION)
    }

    /**
     * Stops the trip session, clears the drawn route and removes all navigation observers. The
     * camera is reset to no tracking, and the navigation camera removed, only when the location
     * component is enabled.
     */
    override fun finishNavigationMode() {
        if (::mapboxNavigation.isInitialized) {
            mapboxNavigation.get()?.stopTripSession()
            clearRoute()
            unregisterMapboxNavigationObservers()
        }
        if (::mapBoxMap.isInitialized) {
            // Only reset the camera when the user location is shown
            if (binding.mapview.location.enabled) {
                UserCameraManager.resetCameraToTrackingModeNone(this)
                UserCameraManager.removeNavigationCamera(this)
            }
        }
    }

    /**
     * The navigation camera is set up only when navigation is running and active is true.
     * Otherwise it is removed, and if navigation is still running the camera falls back to
     * setCameraForNavigation. The mode button is refreshed in both cases.
     */
    override fun toggleNavigationCamera(active: Boolean) {
        if (isInNavigationMode && active) {
            UserCameraManager.setupNavigationCamera(this)
        } else {
            UserCameraManager.removeNavigationCamera(this)
            if (isInNavigationMode) {
                UserCameraManager.setCameraForNavigation(this)
            }
        }
        updateCameraModeButton()
    }

    /**
     * True only when the route preview state is Success; every other state gives false.
     */
    override fun hasDrivableRoute(): Boolean {
        return (mapViewModel.routePreviewState.value as? RoutePreviewState.Success)?.run {
            true
        } ?: run {
            false
        }
    }

    // Sets up the different route listeners for drawing routes and hazards and to prevent
    // changes to camera when in navigation mode
    private fun setupRouteListeners() {
        // This collector runs on Main. A Success state draws the route on Main after 400 ms,
        // while any other state clears the route directly from this coroutine.
        CoroutineScope(Dispatchers.Main + routeListenersJob).launch {
            mapViewModel.routePreviewState
                .collectLatest { state ->
                    when (state) {
                        is RoutePreviewState.Success -> {
                            // Draw the line on the map
                            launch(Dispatchers.Main) {
                                delay(400)
                                applyRoutePreview(this@MainActivity, state)
                            }
                        }
                        else -> {
                            clearRoute()
                        }
                    }
                }
        }

        // Each change of route settings redraws the current hazards with showHazards on Main, so
        // the hazard display follows the settings. Nothing is drawn while the hazard list is null.
        CoroutineScope(Dispatchers.Default + routeListenersJob).launch {
            mapViewModel.routeSettings.collectLatest {
                launch(Dispatchers.Main) { mapViewModel.hazards.value?.let { showHazards(it) } }
            }
        }

        // The polyline is decoded with precision 6 and the camera is fitted to all its points.
        // This is skipped in navigation so the navigation camera keeps control.
        mapViewModel.polylineForCamera.asLiveData().observe(this) { polyline ->
            if(isInNavigationMode) return@observe
            polyline?.run {
                fitCameraToRoute(ArrayList(LineString.fromPolyline(this, 6).coordinates()))
            }
        }


        // If build is Debug or fish draw hazard polygons
        if(currentBuildTrack == BuildTrack.DEBUG || currentBuildTrack == BuildTrack.FISH) {
            // Polygon overlays are drawn only on the DEBUG and FISH build tracks. Each update
            // deletes all previous polygons first, so a null list leaves the map without polygons.
            mapViewModel.hazardPolygons.observe(this, Observer {
                // Ignore until the annotation manager has been created
                if(!::polygonAnnotationManager.isInitialized) return@Observer

                // Remove previous polygons
                polygonAnnotationManager.deleteAll()

                // If not polygons ignore
                if(it == null) return@Observer

                for(polygon in it) {
                    polygonAnnotationManager.create(
                        PolygonAnnotationOptions()
                            .withGeometry(polygon)
                            .withFillColor(when(RiderStateMachine.currentState.value) {
                                // The fill colour comes from the rider state at drawing time: gray
                                // when stationary, the primary colour when riding. The polygons
                                // are not redrawn when only the rider state changes.
                                RiderState.STATIONARY -> getColor(R.color.systemGray)
                                RiderState.RIDING -> getColor(R.color.colorPrimary)
                            })
                            .withFillOpacity(0.2)
                    )
                }
            })
        }
    }

    /**
     * Trip Planner Listeners
     */
    private fun setupTripPlannerListeners() {
        // A null pin restores the tab bar (unless navigating), the map-covering UI, auto
        // recentering and the explorer markers. A non-null pin opens DroppedPinFragment and hides
        // them again.
        mapViewModel.droppedPin.asLiveData().observe(this) {
            if (it == null) {
                // Show tab bar, search and layer button, unless we're navigating
                if (!isInNavigationMode) {
                    animateTabBarVisibility(true)
                }
                getCurrentMapCommunicatingFragment()?.animateAllMapCoveringUI(true)
                autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_END_INTERACTION)
                explorerModeManager.setMarkersVisible(true)
            } else {
                // Returns when any DroppedPinFragment is already present, so a moved pin does not
                // stack a second fragment.
                if (!supportFragmentManager.fragments.none { fragment -> fragment is DroppedPinFragment }) {
                    return@observe
                }
                navigateFullscreen(
                    DroppedPinFragment.newInstance(isInNavigationMode),
                    R.animator.none,
                    R.animator.none
                )

                // Hide tab bar, search and layer button
                getCurrentMapCommunicatingFragment()?.animateAllMapCoveringUI(false)
                animateTabBarVisibility(false)

                // Hide recenter button, stop auto recentering, hide markers
                autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_START_INTERACTION)
                recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.TRANSITION_TO_CAMERA_NONE)
                explorerModeManager.setMarkersVisible(false)
            }
        }
    }

    /**
     * View Pager Setup
     */
    private fun setupViewPager(desiredDefaultPage: Int = 2) {
        // A limit of 5 keeps all five tab pages created, which the casts of
        // mainAdapter.fragments[2] elsewhere rely on. User swiping is turned off, so only the
        // bottom bar and setViewPagerItem change pages.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = mainAdapter
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.setCurrentItem(desiredDefaultPage, false)
    }


    /**
     * Reports the chosen style to analytics, then loads it. Each style load discards the old
     * style's images and layers, so the callback re-adds the icons and reruns style setup, layer
     * order and the location component every time. The annotation managers are created only on the
     * first load.
     */
    override fun setMapStyle() {
        MixpanelService.SuperProperty.SelectedMapStyle.setSelectedMapStyle(
            ctx = this,
            mapSettingsRepository.currentMapType,
            isUsingNightMode()
        )

        mapBoxMap.loadStyleUri(mapStyleManager.getCurrentMapStyleUri(this)) {
            if (!::filledLineManager.isInitialized) {
                // Both line managers are placed below the road label layer found in the new style,
                // so route lines are drawn beneath road names.
                filledLineManager = binding.mapview.annotations.createPolylineAnnotationManager(
                    AnnotationConfig(getRoadLabelLayerId(it), "filledLineManagerId")
                )
                filledLineManager.lineCap = LineCap.ROUND
            }
            if (!::dashedLineManager.isInitialized) {
                dashedLineManager = binding.mapview.annotations.createPolylineAnnotationManager(
                    AnnotationConfig(getRoadLabelLayerId(it), "dashedLineManagerId")
                )
                // Dash pattern of 2 units drawn, then a 1 unit gap, measured in line widths.
                // drawDirectionLine uses this manager for the line that joins the user to the
                // followed route.
                dashedLineManager.lineDasharray = listOf(2.0, 1.0)
                dashedLineManager.lineCap = LineCap.ROUND
            }

            mapManager.setupMapStyle(it, mapSettingsRepository.currentMapType == MapType.TOPOGRAPHIC)

            it.addImage(
                "START_ICON",
                AppCompatResources.getDrawable(this, R.drawable.start_location_icon)!!.let {
                    // Pads the icon by 40 px on the left, top and right but not below. With the
                    // bottom icon anchor used in addFollowStartAndEnd, the icon's lower edge stays
                    // on the marked point.
                    InsetDrawable(it, 40, 40, 40, 0)
                }.getBitmap()
            )

            it.addImage(
                "MIDDLE_ICON",
                AppCompatResources.getDrawable(this, R.drawable.stop_location_icon)!!.let {
                    InsetDrawable(it, 40, 40, 40, 0)
                }.getBitmap()
            )

            it.addImage(
                "END_ICON",
                AppCompatResources.getDrawable(this, R.drawable.end_location_icon)!!.let {
                    InsetDrawable(it, 40, 40, 40, 0)
                }.getBitmap()
            )

            // The polygon manager used by the hazard polygon observer exists only on the DEBUG and
            // FISH build tracks.
            if (getCurrentBuildTrack() == BuildTrack.DEBUG || getCurrentBuildTrack() == BuildTrack.FISH) {
                if (!::polygonAnnotationManager.isInitialized) {
                    polygonAnnotationManager = binding.mapview.annotations.createPolygonAnnotationManager()
                }
            }

            if (!::pointAnnotationManager.isInitialized) {
                pointAnnotationManager = binding.mapview.annotations.createPointAnnotationManager(
                    annotationConfig = AnnotationConfig(
                        layerId = "pointAnnotationLayerId",
                        sourceId = "pointAnnotationSourceId"
                    )
                )
                // Overlapping markers are all shown instead of being hidden by the collision
                // check.
                pointAnnotationManager.iconAllowOverlap = true
            }

            mapManager.setupMapStyleLayerOrder(it)

            // Enabled again after each style load so the user location puck appears on the new
            // style.
            UserCameraManager.enableLocationComponent(this, binding.mapview, permissionsManager)
        }
    }

    /**
     * Runs once, directly from onCreate. It assigns mapBoxMap first, because the camera helpers
     * and listener methods check ::mapBoxMap.isInitialized to choose between registering directly
     * and queuing.
     */
    private fun onMapReady(mapboxMap: MapboxMap) {
        mapBoxMap = mapboxMap
        binding.mapview.apply {
            logo.enabled = false
            scalebar.enabled = false
            compass.enabled = false
            // Map ornaments are hidden. A move gesture must travel the dp_8 distance before it
            // counts as a pan.
            gestures.getGesturesManager().moveGestureDetector.setMoveThresholdResource(R.dimen.dp_8)
        }

        // Set bounds
        mapboxMap.setBounds(CameraBoundsOptions.Builder()
            .maxPitch(65.0)
            .build())

        setMapStyle()

        // Set country and region
        Handler(Looper.getMainLooper()).postDelayed({

            // After 2000 ms the location is read once; if there is still no fix, nothing happens
            // and the lookup is not retried. The first lookup has no locale and feeds the
            // analytics location. The second uses the device locale and goes to
            // OnMapReadyCountryCallback.
            userPosition?.also { position ->
                getCountryRegionCityFromPoint(
                    MAPBOX_ACCESS_TOKEN,
                    position
                ) { country, region, city ->
                    MixpanelService.SuperProperty.Location.setLocation(this, country, region, city, position)
                }

                getCountryRegionCityFromPoint(
                    MAPBOX_ACCESS_TOKEN,
                    position,
                    getLocale(this)
                ) { country, region, city ->
                    OnMapReadyCountryCallback(this@MainActivity)(country, region, city)
                }

                AppsFlyerService.Event.logLocation(this, position.latitude(), position.longitude())
            }

        }, 2000)

        // Both handlers return false, so the click is not consumed and other click listeners on
        // the map still receive it.
        mapBoxMap.addOnMapClickListener { point ->
            mapManager.handleMapClick(mapboxMap, point, isInTrackingMode)
            false
        }
        mapBoxMap.addOnMapLongClickListener { point ->
            mapManager.handleMapLongPress(point, isInTrackingMode)
            false
        }

        mapManager.setupMapboxMap(mapboxMap)

        // Listeners queued before the map existed are added now, and then the camera is turned
        // north-up.
        setRotateListeners()
        setCameraListeners()
        setCameraMoveListeners()
        setCameraZoomListeners()
        setMapRotation()

        // Setup observers for displaying/hiding content
        setupHazardsObserver()
        setupSegmentsObservers()
        setupPlacesObservers()

        // The first data load for segments, hazards and places runs 2000 ms after the map is set
        // up.
        Handler(Looper.getMainLooper()).postDelayed({
            onViewportSettled()
        }, 2000)

        // If in tracking mode, set the tracking state again after the delay.
        if (isInTrackingMode) {
            // If tracking mode was already on, the tracking camera is applied again after the same
            // delay.
            Handler(Looper.getMainLooper()).postDelayed({
                setUserTrackingMode()
            }, 2000)
        }
    }

    /**
     * Reacts to changes in premium status. A premium user gets the premium hazard types. For a
     * user who is not premium, premium-only settings are undone: a topographic map falls back to
     * the default style, safety tracking is turned off, premium hazard types are cleared, and a
     * curvy road setting becomes avoid-highway.
     */
    private fun setupIsPremiumObserver() {
        // Also told when loading ends, which leaves isPremium unchanged for a free rider.
        premiumSubscriptionRepository.isPremium.combine(premiumSubscriptionRepository.isPremiumLoading) { isPremium, _ -> isPremium }
            .asLiveData().observe(this) { isPremium ->

            // Do nothing while premium status is loading
            if (currentUserViewModel.isPremiumLoading.value == true) {
                // This check reads currentUserViewModel, a separate source from the combined
                // flows, so an update that arrives while that source is still loading is dropped.
                return@observe
            }

            if (isPremium!!) {
                // Show any premium features
                hazardWarningsRepository.togglePremiumHazardTypes()
                return@observe
            }

            if (mapSettingsRepository.currentMapType == MapType.TOPOGRAPHIC) {
                mapSettingsRepository.saveMapType(MapType.DEFAULT)
                setMapStyle()
            }

            // Safety Tracking
            SafetyTrackingManager.toggleSafetyTrackingEnabled(false)

            // Premium hazards
            hazardWarningsRepository.clearPremiumEnabledTypes()

            // Curvy roads
            val routeSettings = tripPlannerManager.routeSettings.value
            if (routeSettings?.roadType == RoadType.CURVY) {
                tripPlannerManager.updateRoadType(RoadType.AVOID_HIGHWAY)
            }
        }
    }

    private fun setupSegmentsObservers() {
        segmentsMapManager.setupSegmentsObserving()

        // A null selection is ignored. Otherwise the pick is tracked, the segment sheet opens
        // fully if it is not already shown, and after 200 ms the camera fits the segment.
        mapViewModel.selectedSegment.observe(this) { segment ->
            if (segment == null) return@observe

            MixpanelService.Event.Segments.segmentSelected(this, segment)
            if (supportFragmentManager.fragments.none { it is SegmentBottomSheetFragment }) {
                openBottomSheet(SegmentBottomSheetFragment.newInstance(), true)
            }
            // Allow sheet to fully open first
            Handler(Looper.getMainLooper()).postDelayed({
                fitCameraToSegment(segment)
            }, 200)
        }
    }

    private fun setupHazardsObserver() {
        hazardsMapManager.setupHazardObserving()

        // The hazard sheet opens half expanded and only when none is open; the camera is not moved
        // here.
        mapViewModel.selectedHazard.observe(this) { hazard ->
            if (hazard != null && supportFragmentManager.fragments.none { it is SelectHazardBottomSheetFragment }) {
                openBottomSheet(SelectHazardBottomSheetFragment.newInstance(), false)
            }
        }
    }

    private fun setupPlacesObservers() {
        placesMapManager.setupPlacesObserving()

        // The camera moves after 200 ms with the place above the sheet. Half the sheet's peek
        // height for the current orientation goes through getSizeInDp and becomes the bottom
        // padding. For example, a peek height of 600 passes 300 to getSizeInDp.
        mapViewModel.selectedPlace.asLiveData().observe(this) { place ->
            if (place == null) return@observe
            MixpanelService.Event.Places.placeSelected(this, place)
            if (supportFragmentManager.fragments.none { it is PlaceBottomSheetFragment }) {
                openBottomSheet(PlaceBottomSheetFragment.newInstance(), true)
            }

            // Scroll map camera to tapped location
            val heightRatio = (PlaceBottomSheetFragment.getPeekHeightForOrientation(resources.configuration.orientation)) / 2
            Handler(Looper.getMainLooper()).postDelayed({
                animateCameraToPoint(
                        place.location.toPoint(),
                        EdgeInsets(0.0, 0.0, getSizeInDp(this, heightRatio).toDouble(), 0.0),
                        duration = 700,
                        onEndCallback = {})
            }, 200)
        }

        // Turning places on loads them for the current viewport at once; turning them off removes
        // all places.
        mapSettingsRepository.placesVisible.asLiveData().observe(this) { visible ->
            if (visible!!) {
                placesRepository.onViewportSettled(binding.mapview)
            } else {
                placesRepository.clearAllPlaces()
            }
        }
    }

    override fun isDroppedPinActive(): Boolean =
        // If the DroppedPinFragment exists...
        supportFragmentManager.fragments.any { it is DroppedPinFragment }

    /**
     * Returns null only before the binding is inflated.
     */
    override fun getBottomSheetBehaviour(): BottomSheetBehavior<FrameLayout>? {
        if (::binding.isInitialized) {
            return BottomSheetBehavior.from(binding.bottomSheetContainer)
        }
        return null
    }

    override fun closeBottomSheet() {
        getBottomSheetBehaviour()?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * The new fragment replaces whatever the sheet container held, and its onDismiss hides the
     * sheet. fullHeight opens the sheet expanded, otherwise half expanded. Auto recentering is
     * paused and the recenter button moved to camera-none before the sheet shows, and the commit
     * and state change are posted to Main.
     */
    override fun openBottomSheet(
        bottomSheetFragment: BottomSheetFragment,
        fullHeight: Boolean,
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // Do this in the background while the map animation is going on

            // Wait for the map-covering UI animation to finish
            getCurrentMapCommunicatingFragment()?.isAnimatingMapCoveringUI?.first { !it }

            // If there is no map fragment, the wait above is skipped and the sheet opens at once.
            bottomSheetFragment.onDismiss = {
                closeBottomSheet()
            }

            autoRecenterTimerStateMachine.transition(
                AutoRecenterTimerStateAction.DID_START_INTERACTION
            )
            recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.TRANSITION_TO_CAMERA_NONE)
            this.launch(Dispatchers.Main) {
                supportFragmentManager.beginTransaction()
                    .replace(binding.bottomSheetContainer.id, bottomSheetFragment)
                    .commit()
                getBottomSheetBehaviour()?.state =
                    if (fullHeight) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
    }

    private fun setRotateListeners() {
        rotateListeners.forEach {
            mapBoxMap.addOnRotateListener(it)
        }
    }

    private fun setCameraMoveListeners() {
        cameraMoveListeners.forEach {
            mapBoxMap.addOnMoveListener(it)
        }
    }

    private fun setCameraListeners() {
        cameraTrackingListeners.forEach {
            mapBoxMap.addOnCameraChangeListener(it)
        }
    }

    private fun setCameraZoomListeners() {
        cameraZoomListeners.forEach { listener ->
            mapBoxMap.addOnScaleListener(listener)
        }
    }

    private fun updateCameraModeButton() {
        val mapCommunicatingFragment = this.getCurrentMapCommunicatingFragment()
        mapCommunicatingFragment?.updateNavigateButton()
    }

    /**
     * Re-centres the camera for navigation according to the camera angle setting, and does nothing
     * while tracking is paused. After either camera setup finishes, both state machines record a
     * recenter. The navigation fragment's button is then refreshed if that fragment is the one
     * shown on the map tab.
     */
    private fun centerCameraForNavigation() {
        if (trackingStateMachine.currentState.value != TrackingState.PAUSED) {
            when (mapSettingsRepository.cameraAngleSetting) {
                CameraAngleSetting.CLASSIC -> {
                    UserCameraManager.setCameraForNavigation(this) {
                        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
                        recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
                    }
                }

                CameraAngleSetting.DYNAMIC -> {
                    UserCameraManager.setNavigationCameraMode(!false) {
                        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
                        recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
                    }
                }

                else -> {
                    // do nothing
                }
            }


            val result = mainAdapter.fragments[2] as RootFragment
            val navFragment = result.getShowingFragment() as? NavigationFragment
            navFragment?.updateNavigateButton()
        }

    }

    /**
     * Unregisters and clears every stored observer, and also unregisters the camera routes
     * observer from UserCameraManager, so the fresh set that startNavigation registers does not
     * run alongside the old one.
     */
    private fun unregisterMapboxNavigationObservers() {
        if (::mapboxNavigation.isInitialized) {
            routeProgressObserver?.let {
                mapboxNavigation.get()?.unregisterRouteProgressObserver(it)
                routeProgressObserver = null
            }

            bannerInstructionObserver?.let {
                mapboxNavigation.get()?.unregisterBannerInstructionsObserver(it)
                bannerInstructionObserver = null
            }

            voiceInstructionsObserver?.let {
                mapboxNavigation.get()?.unregisterVoiceInstructionsObserver(it)
                voiceInstructionsObserver = null
            }

            navigationLocationObserver?.let {
                mapboxNavigation.get()?.unregisterLocationObserver(it)
                navigationLocationObserver = null
            }

            offRouteObserver?.let {
                mapboxNavigation.get()?.unregisterOffRouteObserver(it)
                offRouteObserver = null
            }

            mapboxNavigation.get()?.unregisterRoutesObserver(
                UserCameraManager.navigationCameraRoutesObserver
            )

        }
    }

    /**
     * Steps in order: set the camera for the angle setting (only when adjustCamera is true),
     * create a new arrow view, turn on navigation mode and its line styles, remove the old
     * observers, store the new ones, then start the session. The route is the current Success
     * preview converted to a navigation route; without such a preview no session is started.
     */
    override fun startNavigation(
        routeProgressObserver: RouteProgressObserver,
        bannerInstructionObserver: BannerInstructionsObserver,
        voiceInstructionsObserver: VoiceInstructionsObserver,
        adjustCamera: Boolean,
        locationObserver: LocationObserver,
        offRouteObserver: OffRouteObserver
    ) {
        try {

            if (adjustCamera) {
                when (mapSettingsRepository.cameraAngleSetting) {
                    CameraAngleSetting.CLASSIC -> {
                        UserCameraManager.setCameraForNavigation(this)
                    }

                    CameraAngleSetting.DYNAMIC -> {
                        UserCameraManager.setupNavigationCamera(this)
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            this.routeArrowView = MapboxRouteArrowView(
                RouteArrowOptions
                    .Builder(this)
                    .withAboveLayerId(getRoadLabelLayerId(mapBoxMap.style))
                    .build()
            )

            this.isInNavigationMode = true
            mapManager.updateLineStylesForNavigation(true)

            unregisterMapboxNavigationObservers()

            this.routeProgressObserver = routeProgressObserver
            this.bannerInstructionObserver = bannerInstructionObserver
            this.voiceInstructionsObserver = voiceInstructionsObserver
            this.offRouteObserver = offRouteObserver
            // Wraps the caller's observer so it can be registered and unregistered with navigation
            this.navigationLocationObserver = object : LocationObserver {
                override fun onNewRawLocation(rawLocation: Location) {
                    locationObserver.onNewRawLocation(rawLocation)
                }

                override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
                    locationObserver.onNewLocationMatcherResult(locationMatcherResult)
                }
            }
            // start navigation UI logic


                val routePreviewState =   mapViewModel.routePreviewState.value as? TripPlannerManager.RoutePreviewState.Success
            val route =
                routePreviewState?.routePreview?.directionsRoute?.toNavigationRoute(
                    RouterOrigin.Custom()
                )
                    route?.let {
                        mapboxNavigation.get()?.let { mapboxNavigationNone ->
                            mapboxNavigationNone.setNavigationRoutes(listOf(it))
                            // Passing null removes the reroute controller, so the navigation SDK
                            // does not fetch a new route when the rider leaves this one; off-route
                            // events still reach offRouteObserver.
                            mapboxNavigationNone.setRerouteController(null)

                            mapboxNavigationNone.registerRouteProgressObserver(
                                routeProgressObserver
                            )
                            mapboxNavigationNone.registerBannerInstructionsObserver(
                                bannerInstructionObserver
                            )
                            mapboxNavigationNone.registerVoiceInstructionsObserver(
                                voiceInstructionsObserver
                            )
                            mapboxNavigationNone.registerOffRouteObserver(
                                offRouteObserver
                            )
                            mapboxNavigationNone.registerRoutesObserver(
                                UserCameraManager.navigationCameraRoutesObserver
                            )
                            // The !! holds because navigationLocationObserver was assigned a few
                            // lines above.
                            mapboxNavigationNone.registerLocationObserver(navigationLocationObserver!!)
                            mapboxNavigationNone.startTripSession()
                        }
                    }


        } catch (e: Exception) {

        }
    }

    /**
     * Nothing is drawn when the value is null, the style is not loaded, or no arrow view exists
     * yet.
     */
    override fun updateRouteArrowOnRouteProgress(routeArrow: Expected<InvalidPointError, UpdateManeuverArrowValue>?) {
        if (routeArrow != null) mapBoxMap.style?.let {
            routeArrowView?.renderManeuverUpdate(
                it,
                routeArrow
            )
        }
    }

    override fun clearRouteArrows(clearValue: ClearArrowsValue) {
        mapBoxMap.style?.let {
            routeArrowView?.render(
                it,
                clearValue
            )
        }
    }

    override fun setUserTrackingMode() {
        this.isInTrackingMode = true
        UserCameraManager.setCameraForTracking(this) {
            autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
            recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
        }
        updateCameraModeButton()
    }

    /**
     * Returns early when the bar is already in the wanted state. Showing animates the height from
     * 0 to tabBarHeight only when the bar is GONE. Hiding sets GONE at once during navigation and
     * otherwise animates from tabBarHeight to 0 over 250 ms.
     */
    override fun animateTabBarVisibility(visible: Boolean) {

        if (tabBarHeight == null) {
            tabBarHeight = binding.bottomBar.height
        }

        if ((binding.bottomBar.visibility == View.VISIBLE) == visible) return

        if (visible) {
            if (binding.bottomBar.visibility == View.GONE) {
                binding.bottomBar.animateHeightFromTo(0, tabBarHeight!!, 250)
            }
        } else {
            if (isInNavigationMode) {
                binding.bottomBar.visibility = View.GONE
                return
            }
            if (binding.bottomBar.visibility == View.VISIBLE) {
                binding.bottomBar.animateHeightFromTo(tabBarHeight!!, 0, 250)
            }
        }


    }

    private fun fitCameraToSegment(segment: Segment) {

        val coordinates = segment.polyline.coordinates()
        // EdgeInsets are top, left, bottom, right; portrait pads 550 at the top and 750 at the
        // bottom. Orientations other than portrait and landscape return without moving the camera.
        val edgeInsets = when(this.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                EdgeInsets(120.0, 150.0, 500.0, 150.0)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                EdgeInsets(550.0, 200.0, 750.0, 300.0)
            }
            else -> {
                null
            }
        }?: return

        val cameraOptions = mapBoxMap.cameraForCoordinates(coordinates,
            edgeInsets,
        null,
            0.0)

        // The ease runs on the UI thread. The camera mode is then set to NONE so following the
        // user does not undo the fit, and the mode button is refreshed.
        this.runOnUiThread {
            mapBoxMap.easeTo(cameraOptions, mapAnimationOptions {
                duration(700)
            }
            )
            UserCameraManager.changeCameraMode(CameraMode.NONE,this)
            updateCameraModeButton()
        }


    }

    /**
     * Draws a dashed driving route from the user's position to the nearest point of the selected
     * route. Nothing is requested without a location or route coordinates. On a response, the
     * first route is drawn and the camera fits the selected route together with the joining line.
     */
    private fun drawDirectionLine(){
        val userPosition = userPosition
        val currentRoute = routesViewModel.route?.routeDetails?.coordinates?.map { it.toPoint() }

        val routeCoordinates = currentRoute?.let { getClosestCoordinate(ArrayList(it)) }
        val routeOptions = if( userPosition != null && routeCoordinates != null) {
            RouteOptions.builder()
                .profile(DirectionsCriteria.PROFILE_DRIVING)
                .coordinates(userPosition, null, routeCoordinates)
                .build()
        } else {
            null
        }
        routeOptions?.let { options ->
            MapboxDirections.builder().accessToken(getString(R.string.mapbox_access_token))
                .routeOptions(options)
                .build()
                .enqueueCall(object : Callback<DirectionsResponse> {

                    override fun onResponse(call: Call<DirectionsResponse>, response: Response<DirectionsResponse>) {
                        response.body()?.routes()?.firstOrNull()?.let { route ->
                            route.geometry()?.let {

                                dashedLineManager.create(
                                    PolylineAnnotationOptions()
                                        .withGeometry(LineString.fromPolyline(it, 6))
                                        .withLineColor(getColor(R.color.colorPrimary))
                                        .withLineWidth(4.0)
                                        .withLineOpacity(0.7)
                                        .withLineJoin(LineJoin.ROUND))

                                    // The joining line's points are appended after the route's own
                                    // points so the camera fit covers both.
                                    val followPoints = LineString.fromPolyline(it, 6).coordinates()
                                    val routesPoints = routesViewModel.route?.routeDetails?.coordinates?.let { coords ->
                                        ArrayList(coords.map { geoPoint -> geoPoint.toPoint() } + followPoints)
                                    }
                                    fitCameraToRoute(routesPoints)
                            }
                        }
                    }
                    override fun onFailure(call: Call<DirectionsResponse>, throwable: Throwable) {
                    }
                })
        }
    }

    override fun drawTrackingRoute(coordinates: ArrayList<Point>) {
        trackingMapManager.setTrackingLine(coordinates)
    }

    /**
     * Given points are used as they are. Without points, the method returns at once when fewer
     * than two waypoints have a location. For example, with points null, waypoints A and B located
     * and no Success preview, the camera fits A and B.
     */
    override fun fitCameraToRoute(points: ArrayList<Point>?) {
        //If points are null, uses the route preview polyline, or else the waypoints from route settings
        var myPoints: List<Point> = mapViewModel.routeSettings.value?.waypoints?.mapNotNull { it.location } ?: emptyList()
        if (myPoints.size < 2 && points == null) return
        if (points == null) {
            val routePreviewState = mapViewModel.routePreviewState.value as? TripPlannerManager.RoutePreviewState.Success
            val coordinateList = routePreviewState?.routePreview?.polyline?.let { LineString.fromPolyline(it, 6) }?.coordinates()
            if (coordinateList != null) {
                myPoints = coordinateList
            }
        } else {
            myPoints = points
        }
        // Portrait pads 550 at the top and bottom and 250 on each side. Landscape pads 120 at the
        // top, 550 on the left, 400 at the bottom and 150 on the right.
        val cameraOptions = when(resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT ->{
                mapBoxMap.cameraForCoordinates(myPoints,
                    EdgeInsets(
                        MAP_PADDING_VERTICAL, MAP_PADDING_LEFT, MAP_PADDING_VERTICAL, MAP_PADDING_RIGHT
                    ),
                    0.0,
                    0.0
                )
            }
            Configuration.ORIENTATION_LANDSCAPE ->{
                mapBoxMap.cameraForCoordinates(myPoints,
                    EdgeInsets(
                        120.0, 550.0, 400.0, 150.0
                    ),
                    0.0,
                    0.0
                )
            }
            else -> return
        }

        // Eases over MAP_EASE_DURATION (2000 ms), then leaves follow mode so the camera stays on
        // the route.
        mapBoxMap.easeTo(cameraOptions, MapAnimationOptions.Builder().duration(MAP_EASE_DURATION).build())
        UserCameraManager.changeCameraMode(CameraMode.NONE, this@MainActivity)
        updateCameraModeButton()
    }

    /**
     * Removes everything to do with the route: tracking and follow lines, the waypoints and route
     * in routeMapManager, the remove button and all point markers.
     */
    override fun clearRoute() {
        currentRoute = null
        removeLines()
        routeMapManager.clearWaypoints()
        routeMapManager.clearRoute()
        mapViewModel.setShouldShowRemoveBtn(false)
        if (::pointAnnotationManager.isInitialized) {
            pointAnnotationManager.deleteAll()
        }
    }

    /**
     * Unlike clearRoute, this keeps routeMapManager's waypoints and route and drops only the
     * follow line, its markers and the remove button.
     */
    override fun clearFollowLine() {
        if (::pointAnnotationManager.isInitialized) {
            pointAnnotationManager.deleteAll()
        }
        removeLines()
        mapViewModel.setShouldShowRemoveBtn(false)
    }

    private fun removeLines() {
        trackingMapManager.clearTrackingLine()
        // The follow-line managers are cleared only once both exist, which is after the first
        // style load; trackingMapManager clears the tracking line either way.
        if(::filledLineManager.isInitialized && ::dashedLineManager.isInitialized) {
            filledLineManager.deleteAll()
            dashedLineManager.deleteAll()
            trackingLine = null
            casingLine = null
            navigationTrackingLine = null
        }
    }

    /**
     * Follows the route held in routesViewModel. The preview and settings are cleared and the map
     * tab is reset to a fresh MapFragment. Then the route line, the start and end markers and the
     * dashed line from the user are drawn. With no route coordinates it returns after the clearing
     * and the fragment swap.
     */
    override fun drawFollowLine() {
        mapViewModel.setShouldShowRemoveBtn(true)
        mapViewModel.clearPreviewAndSettings()
        removeLines()

        mainAdapter.getItem(2).replace(MapFragment.newInstance(),R.animator.fade_in, R.animator.fade_out )

        val lineString = routesViewModel.route?.routeDetails?.coordinates?.map { it.toPoint() }?.let { routeCoordinatesList ->
            LineString.fromLngLats(routeCoordinatesList)
        }

        if (lineString == null){return}


        // Two lines share the same geometry: a 4 px line in the primary colour and a wider 6 px
        // casing line in the casing colour at lower opacity.
        filledLineManager.create(
            PolylineAnnotationOptions()
                .withGeometry(lineString)
                .withLineColor(getColor(R.color.colorPrimary))
                .withLineWidth(4.0)
                .withLineOpacity(0.8)
                .withLineJoin(LineJoin.ROUND))

        filledLineManager.create(
            PolylineAnnotationOptions()
                .withGeometry(lineString)
                .withLineColor(getColor(R.color.colorCasing))
                .withLineWidth(6.0)
                .withLineOpacity(0.4)
                .withLineJoin(LineJoin.ROUND))

        // Only the first and last points become markers, so a follow line gets exactly two
        // markers.
        val wayPoints = arrayListOf(
            lineString.coordinates().first(),
            lineString.coordinates().last()
        )
        addFollowStartAndEnd(wayPoints)
        drawDirectionLine()

    }
    /**
     * Icon per index: 0 gets START_ICON, the last gets END_ICON, and the rest get MIDDLE_ICON
     * labelled with their index. Four points give start, "1", "2", end, and a single point gets
     * the start icon. The index is also the sort key, so later points are drawn above earlier
     * ones.
     */
    private fun addFollowStartAndEnd(waypoints: ArrayList<Point>) {
        if (::pointAnnotationManager.isInitialized) {
            pointAnnotationManager.deleteAll()
        }

        waypoints.forEachIndexed { index, point ->
            val markerResource = when(index) {
                0 -> "START_ICON"
                waypoints.lastIndex -> "END_ICON"
                else -> "MIDDLE_ICON"
            }
            pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage(markerResource)
                    .withSymbolSortKey(index.toDouble())
                    .withTextField(if(index == 0|| index == waypoints.lastIndex) "" else index.toString())
                    .withTextSize(MARKER_TEXT_SIZE)
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withTextOffset(listOf(0.0,-1.75))
                    .withTextColor("#ffffff")
                    .withDraggable(false)
            )
        }
    }

    override fun showHazards(hazards: List<Hazard>) {
        hazardsMapManager.setHazards(hazards)
    }

    /**
     * Ignored during tracking or navigation and for routes with fewer than two coordinates.
     * Otherwise the view model builds the preview and the preview listeners run.
     */
    override fun previewRoute(route: Route) {
        if (!isInTrackingMode && !isInNavigationMode) {
            if (route.routeDetails.coordinates.size > 1) {
                mapViewModel.previewRoute(route)
                onPreviewRouteListeners.forEach { it.invoke() }
            }
        }
    }

    /**
     * Uses the same guards as previewRoute but needs at least two waypoints. The remove button is
     * hidden before the planned route is previewed with its editing flag.
     */
    override fun previewPlannedRoute(plannedRoute: PlannedRoute, isEditing: Boolean) {
        if (!isInTrackingMode && !isInNavigationMode) {
            if (plannedRoute.waypoints.size > 1) {
                mapViewModel.setShouldShowRemoveBtn(false)
                mapViewModel.previewPlannedRoute(plannedRoute, isEditing)
                onPreviewRouteListeners.forEach { it.invoke() }
            }
        }
    }

    /**
     * Needs a starting point with a location and neither tracking nor navigation. It then hides
     * the remove button, sets isNewRoundTrip and runs the preview listeners.
     */
    override fun previewRoundTrip(roundTripSettings: RoundTripSettings) {
        if (!isInTrackingMode && !isInNavigationMode) {
            if (roundTripSettings.startingPoint.location != null) {
                mapViewModel.setShouldShowRemoveBtn(false)
                isNewRoundTrip = true
                onPreviewRouteListeners.forEach { it() }
            }
        }
    }

    /**
     * Reloads each map data set for the current viewport only when it is switched on: segments by
     * remote config, hazards and places by the map settings.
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

    /**
     * Explorer markers are updated on every move, but only while explorer mode is visible.
     */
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every result goes to the location permissions manager, the emergency call handler and
        // the stored callback, in that order, before the contact and background location checks
        // below.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResultEmergencyCall(requestCode, grantResults, this)
        permissionRequestCallback?.invoke(requestCode, grantResults)

        // Contacts permission result
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // On a grant, loadContacts now finds the permission and opens the contact picker.
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                loadContacts()
            } else {
                // Permission not granted, show a message
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }

        // Handle background location permission
        if (permissions.firstOrNull() == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
            // Background location is recognised by the first permission in the request, not by the
            // request code.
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
            UserCameraManager.enableLocationComponent(this, binding.mapview, permissionsManager)
            onViewportSettled()
            // After a grant, a MapFragment shown on the map tab checks whether a backed-up session
            // can be resumed.
            val fragment = (mainAdapter.fragments[2] as RootFragment).getShowingFragment()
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
        // Every result is first offered to the image picker callback (when one is set),
        // MediaManager and AuthManager, whatever its codes. The checks below then handle settings,
        // contact picks and the permission screens by code.
        if (imagePickedCallback != null) {
            imageOnActivityResult(requestCode, resultCode, data, this, imagePickedCallback!!)
        }

        MediaManager.onMediaActivityResult(requestCode, resultCode, data)

        AuthManager.onActivityResult(requestCode, resultCode, data)

        // Settings results carry optional extras. findFriends opens the friends tab, and parcelled
        // profile, vehicles and parts are posted into currentUserViewModel. updatedUser is read
        // last, so it wins over the earlier profile value.
        if (resultCode == SettingsActivity.SETTINGS_RESULT && data !== null) {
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
                val vehicles = extras.getParcelableArrayList<VehicleModel>("updatedVehicles")
                if (vehicles != null) {
                    currentUserViewModel._currentUserVehicles.postValue(
                        vehicles
                    )
                }
                //update current user parts
                val parts = extras.getParcelableArrayList<PartModel>("updatedParts")
                if (parts != null) {
                    currentUserViewModel._currentUserParts.postValue(parts)
                }
                val usr = extras.getParcelable<UserModel?>("updatedUser")
                usr?.let { currentUserViewModel._currentUserProfile.postValue(it) }
            }
        }

        // The first row of the picked contact supplies the number and the name, and the contact is
        // posted only when both are present.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_CONTACT) {
            // Get the Uri of the selected contact
            val contactUri: Uri? = data!!.data

            // Query the contact's details
            if (contactUri != null) {
                val cursor: Cursor? = contentResolver.query(contactUri, null, null, null, null)
                cursor?.moveToFirst()

                // Extract the phone number and name
                val phoneNumber: String? =
                    cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                val contactName: String? =
                    cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                if (phoneNumber != null && contactName != null) {
                    sharedContactsViewModel.pickedContact.postValue(IceModel(contactName, phoneNumber))
                }
            }
        }

        // For request codes 878, 879 and 868 only the request code is checked, not the result
        // code. 878 refreshes the background location flag, 879 re-enables the location component
        // once the map exists, and 868 stores the battery optimisation state.
        if (requestCode == 878) {
            trackingPermissionRepository.setAllowsBackgroundLocation(
                isBackgroundLocationCorrect(this)
            )
        }

        if (requestCode == 879 && ::mapBoxMap.isInitialized) {
            UserCameraManager.enableLocationComponent(this, binding.mapview, permissionsManager)
            onViewportSettled()
        }

        if (requestCode == 868) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // When the app is not ignoring battery optimisations, it is still optimised, so true
            // is stored.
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
        // A pop that failed earlier in popStack is retried here.
        if (shouldPopStackOnStart) {
            shouldPopStackOnStart = false
            popStack()
        }
        // The map view follows the activity lifecycle: it is started here, and stopped, destroyed
        // and told of low memory in the matching callbacks below.
        binding.mapview.onStart()
    }


    override fun onResume() {
        super.onResume()
        purchaseManager.queryPurchasesOnResume()
        ForegroundManager.isInForeground = true
        NotificationHelper.subscribe()
        mapManager.onAppResume()
        shouldShowBackgroundTerminated()

        // When the token refresh reports that the user is no longer signed in, an alert that
        // cannot be dismissed by tapping outside is shown, and its button runs SignedOutAction.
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
        ForegroundManager.isInForeground = false
        mapManager.onAppPause()
        // Stops the spinner loop on pause; a later setLoading(true) starts it again.
        binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)
    }

    override fun onDestroy() {
        MixpanelService.destroy(this)
        // Cancelling the job stops both route collectors from setupRouteListeners.
        routeListenersJob.cancel()
        super.onDestroy()
        binding.mapview.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapview.onLowMemory()
    }

    /**
     * Switches to the map page on the UI thread. Setting the selected tab also runs the bottom bar
     * listener, which sets the same page again unless tracking is active.
     */
    override fun onFragmentInteraction() {
        runOnUiThread {
            binding.viewPager.setCurrentItem(2, /*smoothScroll = */false)
            binding.bottomBar.selectedItemId = R.id.mapTab
        }

    }

    /**
     * If the fragment manager throws, the pop is remembered and retried in onStart.
     */
    override fun popStack() {
        try {
            supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            shouldPopStackOnStart = true
        }
    }

    /**
     * Pops every entry on the back stack at once.
     */
    override fun clearBackStack() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun getCurrentRootFragment(): RootFragment {
        val global = binding.viewPager.currentItem

        return mainAdapter.getItem(global)
    }

    /**
     * Back presses are handled in this order. A visible loading screen swallows back unless the
     * top fragment is RouteDetailFragment or ActivityFeedFragment, in which case the overlay
     * closes and handling continues. Next, an open bottom sheet is hidden. With an empty back
     * stack, the current tab root may intercept; otherwise a double press exits. Otherwise the top
     * fragment handles back itself or is popped.
     */
    override fun onBackPressed() {
        // If the loading screen is visible
        if (binding.loadingScreen.root.visibility == View.VISIBLE) {
            // If the current fragment is the RouteDetailFragment or the ActivityFeedFragment,
            // close the loading screen.
            if (supportFragmentManager.fragments.lastOrNull() is RouteDetailFragment ||
                supportFragmentManager.fragments.lastOrNull() is ActivityFeedFragment
            ) {
                setLoading(false)
            } else {
                return
            }
        }

        // get back stack entry count
        val backStackEntryCount: Int = supportFragmentManager.backStackEntryCount
        if (getBottomSheetBehaviour() != null && getBottomSheetBehaviour()!!.state != BottomSheetBehavior.STATE_HIDDEN) {
            getBottomSheetBehaviour()!!.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            if (backStackEntryCount == 0) {
                val currentRootFragment = getCurrentRootFragment()
                if (currentRootFragment.isAdded) {
                    if (currentRootFragment.shouldInterceptOnBackPressed()) {
                        currentRootFragment.onBackPressed()
                    } else {
                        // Presses at 10000 ms and 11500 ms exit on the second; presses at 10000 ms
                        // and 12500 ms only show the hint again. A gap of exactly 2000 ms also
                        // exits, because only a gap above 2000 shows the hint.
                        val currentTime = System.currentTimeMillis()
                        //2secs
                        if (currentTime - onRecentBackPressedTime > 2000) {
                            onRecentBackPressedTime = currentTime
                            Toast.makeText(
                                this,
                                getString(R.string.press_back_again),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            super.onBackPressed()
                        }
                    }
                }
            } else {
                // The last fragment in the manager is treated as the top one.
                val top: Fragment? = supportFragmentManager.fragments.lastOrNull()
                if (top is BackPressHandler) {
                    top.onBackPress()
                } else {
                    supportFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onItemSelected(item: Route) {
        openRouteDetails(item)
    }

    fun openRouteDetails(route: Route, openAsModal: Boolean = false) {

        val currentUserId = AuthManager.currentUser?.uid
        // The route opens in own-route mode when its owner matches the signed-in uid, and
        // otherwise as another user's route.
        val mode =
            if (currentUserId == route.userId) RouteDetailMode.VIEW_OWN_ROUTE else RouteDetailMode.VIEW_ROUTE

        // The fragment gets only the mode and the modal flag; the route itself is handed over
        // through routesViewModel, so it is set first.
        routesViewModel.route = route

        MixpanelService.Event.Routes.ViewRouteDetailPage(
            MixpanelEntryPoints.getViewRouteDetailPageEntryPoint(),
            route
        )
            .track(this)

        // Commits allowing state loss, so it still works when reached from callbacks such as
        // navigateToRoute after the state is saved. Modal opens slide up; other opens slide in
        // from the right.
        navigateFullscreenAllowingStateLoss(
            fragment = RouteDetailFragment.newInstance(mode, openAsModal),
            enterAnimation = if (openAsModal) R.animator.slide_up else R.anim.slide_in_right,
            exitAnimation = if (openAsModal) R.animator.slide_down else R.anim.slide_out_right
        )
    }

    override fun onItemSelected(item: PlannedRoute) {
        openPlannedRouteDetails(item)
    }

    private fun openPlannedRouteDetails(plannedRoute: PlannedRoute, openAsModal: Boolean = false) {
        val currentUserId = AuthManager.currentUser?.uid
        val mode =
            if (currentUserId == plannedRoute.userId) RouteDetailMode.VIEW_OWN_ROUTE else RouteDetailMode.VIEW_ROUTE
        routesViewModel.plannedRoute = plannedRoute
        navigateFullscreenAllowingStateLoss(
            PlannedRouteDetailFragment.newInstance(mode, openAsModal),
            if (openAsModal) R.animator.slide_up else R.anim.slide_in_right,
            if (openAsModal) R.animator.slide_down else R.anim.slide_out_right
        )
    }

    override fun onRouteBlocked(item: Route) {
        val dialog = GarraroAlert.Builder(this)
            .setTitle(getString(R.string.hide_content_title))
            .setDescription(getString(R.string.hide_content_description))
            .setPrimaryButton(title = getString(R.string.Yes)) {
                // A route without an id is ignored. Otherwise its id is added to the blocked list
                // and all route lists are reloaded so the route disappears from them.
                val id = item.id ?: return@setPrimaryButton

                // add id to the blocked routes
                blockedContentRepository.blockRoute(id)

                // reload current routes and friends routes
                firestoreViewModel.reloadCurrentAllRoutes()
                firestoreViewModel.getFriendsRoutes()

                // refresh the user's routes
                firestoreViewModel.refreshUserRoutes()
            }
            .setSecondaryButton(title = getString(R.string.No))
            .build()
        dialog.show()
    }

    override fun onRouteReported(item: Route) {
        val id = item.id ?: return
        navigateFullscreen(
            fragment = ReportFragment.newInstance(ReportType.TRACKED_ROUTE, id),
            enterAnimation = R.animator.slide_up,
            exitAnimation = R.animator.slide_down
        )
    }

    /**
     * All work runs on the UI thread. Showing displays the text only when one is given, shows the
     * overlay, and replaces and loops the spinner drawable unless its animation is already
     * running. Hiding removes the overlay, ends the text animation, stops the spinner and forgets
     * its callback.
     */
    override fun setLoading(isLoading: Boolean, loadingText: String?) {
        runOnUiThread {
            if (isLoading) {
                binding.loadingScreen.spinnerText.visibility =
                    if (loadingText == null) View.GONE else View.VISIBLE
                loadingText?.let { changeLoadingText(it) }
                binding.loadingScreen.root.visibility = View.VISIBLE

                val currentDrawable = binding.loadingScreen.spinner.drawable
                // The early return keeps a running spinner going; the visibility and text changes
                // above have already been applied.
                if (currentDrawable is AnimatedVectorDrawable && currentDrawable.isRunning) {
                    // Animation is already running, no need to start it again.
                    return@runOnUiThread
                }

                binding.loadingScreen.spinner.setImageDrawable(
                    getDrawable(R.drawable.avd_square_spinner_to_empty)
                )

                this.drawableAnimationCallback =
                    binding.loadingScreen.spinner.startInfiniteDrawableAnimation()
            } else {
                binding.loadingScreen.root.visibility = View.GONE

                spinnerTextAnimator?.end()

                binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)

                this.drawableAnimationCallback = null
            }
        }
    }

    /**
     * Ends any running dots animation before starting one for the new text.
     */
    override fun changeLoadingText(text: String) {
        spinnerTextAnimator?.end()
        this.spinnerTextAnimator = binding.loadingScreen.spinnerText.startDotsAnimation(text)
    }

    /**
     * Shows a check mark instead of the spinner and reveals the text over 700 ms. When the check
     * mark animation ends, the overlay hides, the caller's callback runs, the spinner drawable is
     * put back for the next setLoading, and the callback unregisters itself.
     */
    override fun showSuccessAnimation(text: String?, onAnimationEnd: (() -> Unit)?) {
        binding.loadingScreen.root.visibility = View.VISIBLE
        spinnerTextAnimator?.end()

        binding.loadingScreen.spinner.stopDrawableAnimation(drawableAnimationCallback)

        binding.loadingScreen.spinner.visibility = View.GONE

        // Replace spinner drawable with animated check mark
        val animatedDrawable =
            AppCompatResources.getDrawable(this, R.drawable.avd_check_mark_square_white)
        binding.loadingScreen.spinner.setImageDrawable(animatedDrawable)

        // Update text content
        binding.loadingScreen.spinnerText.text = text
        binding.loadingScreen.spinnerText.visibility = if (text == null) View.GONE else View.VISIBLE

        val spannable = SpannableString.valueOf(binding.loadingScreen.spinnerText.text)

        val transparentColorSpan =
            ForegroundColorSpan(
                getColor(R.color.colorTransparent)
            )

        // Create a ValueAnimator to animate characters one by one
        val animator = ValueAnimator.ofInt(0, spannable.length)

        spinnerTextAnimator = animator.apply {
            duration = 700
            // Characters from the animated index to the end are made transparent, so the text
            // appears from left to right. For "Saved" (length 5), at value 2 the span covers 2 to
            // 5 and only "Sa" is visible; at 5 the span is empty.
            addUpdateListener { animation ->
                val currentStart = animation.animatedValue as Int
                spannable.setSpan(
                    transparentColorSpan,
                    currentStart,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Update the TextView with spannable text
                binding.loadingScreen.spinnerText.text = spannable
            }
            start()
        }


        // Set up the animation callback
        val checkMarkAnimation = animatedDrawable as? AnimatedVectorDrawable
        checkMarkAnimation?.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                binding.loadingScreen.root.visibility = View.GONE
                onAnimationEnd?.invoke()
                binding.loadingScreen.spinner.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@MainActivity,
                        R.drawable.avd_square_spinner_to_empty
                    )
                )
                checkMarkAnimation.unregisterAnimationCallback(this)
                (animatedDrawable as? AnimatedVectorDrawable)?.reset()

            }
        })
        checkMarkAnimation?.start()
        binding.loadingScreen.spinner.visibility = View.VISIBLE

    }

    override fun showErrorPopup(message: String) {
        popup.showErrorDialog(message)
    }


    override fun getPopup(): PopupDialog = popup

    /**
     * Ignored once the fragment manager is destroyed or the activity is finishing. The fragment is
     * added over the full-screen container, not replacing it, with a back stack entry, and the
     * same animations play when it is popped.
     */
    override fun navigateFullscreen(
        fragment: Fragment,
        @AnimatorRes @AnimRes enterAnimation: Int,
        @AnimatorRes @AnimRes exitAnimation: Int
    ) {
        if (supportFragmentManager.isDestroyed || isFinishing) {
            // ignore
            return
        }
        closeBottomSheet()
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                enterAnimation,
                exitAnimation,
                enterAnimation,
                exitAnimation
            )
            .add(R.id.full_screen_fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun navigateToPremium(entryPoint: EntryPoint) {
        this.navigateFullscreen(
            PremiumInfoFragment.newInstance(entryPoint, false),
            enterAnimation = R.animator.slide_up,
            exitAnimation = R.animator.slide_down
        )
    }

    override fun navigateToFriendChat(friend: Triple<String, String, String>) {
        this.navigateFullscreen(
            fragment = ChatFragment.newInstance(friendsModelId = friend.first, friendUserId = friend.second, friendName = friend.third),
            enterAnimation = R.anim.slide_in_right,
            exitAnimation = R.anim.slide_out_right
        )
    }

    /**
     * Adds the fragment into fragment_container with a back stack entry. Only enter and exit
     * animations are set, so popping it plays no custom animation.
     */
    override fun navigate(
        destination: Fragment,
        @AnimatorRes @AnimRes enterAnimation: Int,
        @AnimatorRes @AnimRes exitAnimation: Int
    ) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                enterAnimation,
                exitAnimation
            )
            .add(R.id.fragment_container, destination)
            .addToBackStack(null)
            .commit()

    }

    /**
     * Presses back once to leave the current screen, then hides the loading overlay.
     */
    public override fun onCall() {
        onBackPressed()
        setLoading(false)
    }

    override val MCImagePath: MutableLiveData<String?>
        get() = viewModel.mcImage
    override val MCImageByteArray: MutableLiveData<ByteArray?>
        get() = viewModel.mcImageByteArray

    override fun getPartImagePath(): MutableLiveData<String?> = viewModel.partImage

    override fun getPartImageByteArray(): MutableLiveData<ByteArray?> = viewModel.partImageByteArray

    override fun getVehicles(): LiveData<ArrayList<MCModel>> = currentUserViewModel.currentUserVehicles

    /**
     * Records the requesting screen before opening the picker so imageCallback can route the
     * result.
     */
    override fun handlePickimage(fragmentTag: String) {
        setImageType(fragmentTag)
        pickImage(this)
    }

    override fun resetMCImagePath() {
        viewModel.resetImagePath()
    }

    private fun setImageType(fragmentTag: String) {
        this.fragmentTag = fragmentTag
    }

    override fun resetPartImagePath() {
        viewModel.resetPartImagePath()
    }

    override fun onImportContact() {
        loadContacts()
    }

    /**
     * Without READ_CONTACTS, this only asks for it with PERMISSIONS_REQUEST_READ_CONTACTS; the
     * picker is not reopened here once it is granted.
     */
    private fun loadContacts() {
        if (checkSelfPermission(
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val uri: Uri = Uri.parse("content://contacts")
                val intent = Intent(Intent.ACTION_PICK, uri).apply {
                    type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                }
                // The chosen contact comes back under PICK_CONTACT.
                startActivityForResult(intent, PICK_CONTACT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), PERMISSIONS_REQUEST_READ_CONTACTS)
    }

    override fun navigateToProfile(userId: String) {
        val fragment: Fragment = ProfileFragment.newInstance(userId)
        navigateFullscreen(fragment, R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun navigateToSocialPost(postId: String, commentId: String?) {
        navigateFullscreen(
            SocialFeedPostDetailFragment.newInstance(postId, SocialFeedListType.NONE, commentId),
            R.anim.slide_in_right,
            R.anim.slide_out_right,
        )
    }

    override fun navigateToSafetyTrackingInfo(
        userId: String,
        userName: String
    ) {
        val fragment: Fragment = SafetyTrackingInfoFragment.newInstance(userId, userName)
        navigateFullscreen(fragment, R.anim.slide_in_right, R.anim.slide_out_right)
    }

    /**
     * Shows loading while the route loads. A missing or failed route shows the generic error toast
     * and hides loading. A found route opens its details, after fetching its comments when
     * withComments is set, and a route opened from a link opens as a modal.
     */
    override fun navigateToRoute(routeId: String, withComments: Boolean, fromAppLink: Boolean) {
        setLoading(true)
        viewModel.getRouteById(routeId) { route ->
            if (route != null) {
                if (withComments) {
                    firestoreViewModel.getRouteComments(route) { routeWithComments ->
                        openRouteDetails(routeWithComments, fromAppLink)
                    }
                } else openRouteDetails(route, fromAppLink)
            }
            if (route == null) {
                showToast(getString(R.string.something_went_wrong))
                setLoading(false)
            }
        }
    }

    /**
     * Same flow as navigateToRoute, for planned routes and without the comments step.
     */
    override fun navigateToPlannedRoute(plannedRouteId: String, fromAppLink: Boolean) {
        setLoading(true)
        FirestoreManager.getPlannedRoute(plannedRouteId) { plannedRoute ->
            if (plannedRoute != null) {
                openPlannedRouteDetails(plannedRoute, fromAppLink)
            }
            if (plannedRoute == null) {
                showToast(getString(R.string.something_went_wrong))
                setLoading(false)
            }
        }
    }

    /**
     * Missing location gives 0.0 for latitude and longitude, and missing accuracy gives 0; toInt
     * truncates accuracy, so 7.9 becomes 7. Results come back to onActivityResult with request
     * code 10101.
     */
    override fun startNewActivity(cls: Class<*>) {
        val location = userPosition
        val accuracy: Float? = getGPSAccuracy(binding.mapview)
        val latitude = location?.latitude()
        val longtitude = location?.longitude()
        val gpsAccuracy = accuracy?.toInt()
        val intent = Intent(this, cls)
        intent.putExtra("LATITUDE", latitude ?: 0.0)
        intent.putExtra("LONGITUDE", longtitude ?: 0.0)
        intent.putExtra("GPS_ACCURACY", gpsAccuracy ?: 0)
        intent.putExtra("SETTINGS_START_FRAGMENT", SettingsFragments.NONE)
        startActivityForResult(intent, 10101)
    }

    override fun startSettingsWithFragment(fragment: SettingsFragments) {
        val location = userPosition
        val accuracy: Float? = getGPSAccuracy(binding.mapview)
        val latitude = location?.latitude()
        val longtitude = location?.longitude()
        val gpsAccuracy = accuracy?.toInt()
        val intent = Intent(this, SettingsActivity::class.java)
        intent.putExtra("LATITUDE", latitude ?: 0.0)
        intent.putExtra("LONGITUDE", longtitude ?: 0.0)
        intent.putExtra("GPS_ACCURACY", gpsAccuracy ?: 0)
        intent.putExtra("SETTINGS_START_FRAGMENT", fragment.type)
        startActivityForResult(intent, 10101)
    }

    /**
     * Maps a page index to its tab id, with any other index falling back to the map tab, and acts
     * only when that tab is not already selected. The pager is set directly, then the bar, whose
     * listener sets the same page again.
     */
    private fun setViewPagerItem(index: Int) {
        val id = when (index) {
            0 -> R.id.dealTab
            1 -> R.id.routeTab
            3 -> R.id.friendsTab
            4 -> R.id.profileTab
            // Default is map fragment
            else -> R.id.mapTab
        }
        if (id != binding.bottomBar.selectedItemId) {
            binding.viewPager.setCurrentItem(index, false)
            binding.bottomBar.selectedItemId = id
        }
    }

    /**
     * Like navigateFullscreen, but without the destroyed or finishing check and with a commit that
     * tolerates saved state.
     */
    override fun navigateFullscreenAllowingStateLoss(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) {
        closeBottomSheet()
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation)
            .add(R.id.full_screen_fragment_container, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun callShareIntent() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(
                R.string.invite_friend_share_body,
                getString(R.string.invite_to_app_link)))
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        val context = this@MainActivity
        MixpanelService.Event.Friends.InviteFriends.track(context)
        AppsFlyerService.Event.inviteFriends(context)
        startActivity(shareIntent)
    }

    fun shareApp() {
        callShareIntent()
    }

    override fun showToast(text: String, length: Int) {
        var toastText = text
        // Empty text falls back to the generic error message; the toast is centred and shifted 100
        // px down.
        if (text.isEmpty()) {
            toastText = getString(R.string.something_went_wrong)
        }
        val toast = Toast.makeText(this, toastText, length)
        toast.setGravity(Gravity.CENTER, 0, 100)
        toast.show()
    }

    /**
     * Goes straight to navigateToPremium with the entry point.
     */
    fun openPremium(
        animIn: Int? = R.anim.slide_in_right,
        animOut: Int? = R.anim.slide_out_right,
        entryPoint: EntryPoint
    ) {
        navigateToPremium(entryPoint)
    }

    private fun deleteContact(item: IceModel) {
        sharedContactsViewModel.deleteContact(item)
    }

    override fun onListFragmentEdit(item: IceModel) {
        navigateFullscreen(AddEmergencyContactFragment.newInstance(item), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun onListFragmentDelete(item: IceModel) {
        // A fresh PopupDialog replaces the shared popup before the confirmation, and the contact
        // is deleted only when the user confirms.
        popup = PopupDialog(this)
        popup?.showChoiceDialog(
            getString(R.string.You_are_now_about_to_remove, item.name),
            getString(R.string.Are_you_sure),
            getString(R.string.Delete),
            getString(R.string.Cancel)
        ) {
            deleteContact(item)
        }
    }

    override fun onFindFriendClick() {
        // The result code is set before onBackPressed so it is already in place if leaving this
        // screen finishes the activity.
        setResult(FIND_FRIEND_REQUEST, Intent())
        EventService.logEvent(Event.emergencyContactFindFriendsBtn)
        onBackPressed()
        // Go to friends tab
        setViewPagerItem(3)
    }

    override fun toggleSubscribe(shouldSubscribe: Boolean, friendItem: FriendsModel): Boolean {
        // Only the local friend item changes here, and only for premium users. Other users are
        // sent to the premium screen and the item stays unchanged. The method always returns
        // false.
        onPremiumAction(EntryPoint.EMERGENCY_CONTACT_TOGGLE) {
            // Toggle from what it is now to what it should be
            friendItem.isSafetyTrackingSubscriber = shouldSubscribe
        }
        return false
    }

    /**
     * Prompts for premium if user isn't premium. Else, perform the action.
     */
    fun onPremiumAction(entryPoint: EntryPoint, action: () -> Unit) {
        // A null premium value counts as not premium, so the premium screen opens unless the
        // status is known to be true.
        val isPremium = currentUserViewModel.isPremium.value == true
        if (isPremium) action() else if (!isPremium) {
            openPremium(
                R.animator.slide_up,
                R.animator.slide_down,
                entryPoint
            )
        }
    }

    override fun handlePurchasePremiumEvent(product: PlayStoreSubscriptionOffer?, entryPoint: EntryPoint) {
        // Without a product nothing is logged. memberSince falls back to now when the profile is
        // missing, and each billing period maps to exactly one plan type.
        if (product == null) return
        val currentUser = currentUserViewModel.currentUserProfile.value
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
            firestoreViewModel.currentUserRoutes.value?.size,
            userPosition,
            entryPoint
        ).track(this)
        EventService.logEvent(Event.premiumPurchased, parameters)
        // A product with a trial is recorded as a trial plan, otherwise as premium.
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
            // Only ACTION_VIEW intents are treated as links. Without a signed-in uid the user is
            // signed out as an invalid user, which finishes this activity; otherwise the data Uri
            // is routed.
            if (Intent.ACTION_VIEW == action) {
                val currentUser = AuthManager.currentUser
                if (currentUser?.uid == null) {
                    signOut(SignOutType.INVALID_USER)
                } else {
                    handleLinkUri(data)
                }
            }
        }
    }

    /**
     * A URL that fails to parse counts as unsupported; otherwise isSupportedDeepLink decides.
     */
    override fun isSupportedAppLink(url: String?): Boolean {
        val uri = try {
            Uri.parse(url)
        } catch (exception: Exception) {
            return false
        }
        return uri.isSupportedDeepLink()
    }

    /**
     * Custom-scheme links pick an action by host, and other links are routed by app-link path. A
     * null Uri, or an unknown host or path, does nothing.
     */
    override fun handleLinkUri(uri: Uri?) {
        if (uri == null) return

        if (uri.isCustomScheme()) {
            // A lambda rather than a value, so the map tab's shown fragment is looked up after
            // clearBackStack has run.
            val mapFragment = {
                (mainAdapter.fragments[2] as RootFragment)
                    .getShowingFragment() as? MapFragment
            }

            when(uri.getCustomSchemeHost()) {
                CustomSchemeHost.START_TRACKING -> {
                    clearBackStack()
                    mapFragment()?.let {
                        clearRoute()
                        it.checkSettingsAndStart()
                    }
                }

                CustomSchemeHost.OPEN_ROUND_TRIP -> {
                    clearBackStack()
                    mapFragment()?.navigateToRoundTripGenerator()
                }

                CustomSchemeHost.OPEN_ITINERARY -> {
                    clearBackStack()
                    mapFragment()?.navigateToPlanRoute()
                }

                CustomSchemeHost.TAB_BAR -> {
                    clearBackStack()
                    // A missing or non-numeric index is ignored; a valid one selects that page
                    // through setViewPagerItem.
                    uri.getQueryParameter(CustomSchemeQueryKey.INDEX.key)
                        .also { index -> index?.toIntOrNull()
                            ?.let { setViewPagerItem(it) }
                        }
                }

                CustomSchemeHost.SOCIAL_FEED_POST -> {
                    val queryParam = uri.getQueryParameter(CustomSchemeQueryKey.POST_ID.key)
                        ?: return
                    navigateToSocialPost(queryParam, null)
                }

                CustomSchemeHost.BROWSER -> {
                    val queryParam = uri.getQueryParameter(CustomSchemeQueryKey.LINK.key)
                        ?: return
                    openDefaultBrowser(queryParam)
                }

                CustomSchemeHost.GENERATE_ROUND_TRIP -> {
                    clearBackStack()
                    // Premium users get the map root replaced by PreviewRouteFragment and a round
                    // trip fetched from the current location with the fixed settings shown. Other
                    // users see the premium screen.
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
                CustomSchemeHost.CLOSE -> popStack()
                else -> {}
            }
        } else {
            when (uri.getAppLinkPath()) {
                AppLinkPath.TRACKED_ROUTE -> {
                    // Both app-link paths take the id from the last path segment and do nothing
                    // without one. The route opens as if from a link, so as a modal.
                    val routeId = uri.lastPathSegment ?: return
                    navigateToRoute(routeId, false, true)
                }

                AppLinkPath.PLANNED_ROUTE -> {
                    val routeId = uri.lastPathSegment ?: return
                    navigateToPlannedRoute(routeId, fromAppLink = true)
                }

                // Users who are already premium get a toast instead of the premium screen.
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

    /**
     * Supported links are handled inside the app; anything else opens in an external browser.
     */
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

        // Nothing happens when no app can handle the URL.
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

    /**
     * While the tracking state is anything other than IDLE, any notification just opens the map
     * tab. Otherwise a notification without NOTIFICATION_ID is dropped. With an id, a linked
     * activity is acknowledged and the type selects the tab and screen to open.
     */
    private fun handleNotification(bundle: Bundle) {
        val currentState = trackingStateMachine.currentState.value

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

                // hasFetchedFriends makes only the first non-null friend list open the chat. The
                // friend is matched by friendsId against the notification id, and no chat opens
                // when none matches.
                var hasFetchedFriends = false
                friendsRepository.friendModels.asLiveData().observe(this@MainActivity) { friendModels ->
                    if(friendModels != null && !hasFetchedFriends) {
                        hasFetchedFriends = true

                        friendsRepository.friendModels.asLiveData().removeObservers(this)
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
                setLoading(true)
                viewModel.getRouteById(notificationId) { route ->
                    route?.let { openRouteDetails(it) }
                    // Loading is hidden here only when the route was not found.
                    route ?: setLoading(false)
                }

                setViewPagerItem(1)
            }
            // Comment notifications open the route with its comments and like notifications open
            // it without them; both then select the routes tab.
            NotificationType.COMMENT_USER_RIDE -> {
                navigateToRoute(notificationId, true)
                setViewPagerItem(1)
            }
            NotificationType.LIKE_ROUTE -> {
                navigateToRoute(notificationId, false)
                setViewPagerItem(1)
            }
            // The safety tracking page opens in a full-screen web view built from the notification
            // id, and the friends tab is selected beneath it.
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
            // extraId is passed as the comment id; the mention, upload and like types below open
            // the post without it.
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

    /**
     * Clears the trip planner, ends any tracking, wipes preferences except the
     * notification-permission flag, and logs out of analytics. It then starts StartingActivity in
     * a fresh task and finishes this one.
     */
    fun signOut(signOutType: SignOutType) {
        // Clear preview and settings before logging out
        tripPlannerManager.clearPreviewAndSettings()

        // Ensure tracking is stopped on logout
        TrackingServiceManager.endTracking(this)

        // Preserve preferences we actually want
        clearSharedPref()

        MixpanelService.Event.Authentication.logout(this, signOutType)
        MixpanelService.reset(this)
        val intent = Intent(this, StartingActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes this activity's task, so back cannot return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Clears all sharedPreferences except for "hasAskedNotificationPermission".
     */
    private fun clearSharedPref() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val hasAskedNotificationPermission =
            prefs.getBoolean("hasAskedNotificationPermission", false)
        prefs.edit().clear().putBoolean("hasAskedNotificationPermission", hasAskedNotificationPermission).apply()
    }

    override fun setTab(index: Int) {
        setViewPagerItem(index)
    }

    /**
     * setTab switches the pager at once, so getCurrentRootFragment already returns the routes
     * root. The top tab bar moves only if the shown fragment is RoutesFragment.
     */
    override fun goToSpecificRouteTab(routeTabIndex: Int) {
        // Switch tab and scroll to the proper tab bar index:
        setTab(1)
        val routesTabFragment = (getCurrentRootFragment() as? RoutesRootFragment)?.getShowingFragment()
        (routesTabFragment as? RoutesFragment)?.goToTopTabBarIndex(routeTabIndex)
    }

    /**
     * fragmentTag must not be null, because the !! throws otherwise.
     */
    override fun handlePickImage(fragmentTag: String?) {
        setImageType(fragmentTag!!)
        pickImage(this)
    }

    /**
     * Handles intents delivered to an existing instance the way onCreate handles its first one:
     * tracking UI first, then notification extras, then links.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent?.action == "SHOW_TRACKING_UI") {
            shouldShowTracking = true
            setViewPagerItem(2)
        }

        checkExtras(intent)

        intent?.let { handleLinkIntent(it) }

    }

    override fun searchResultSelected(
        point: Point,
        bbox: BoundingBox?,
        waypointSource: WaypointSource
    ) {
        mapManager.handleLocationSearch(
            centerPoint = point,
            waypointSource=waypointSource,
            bbox=bbox
        )
    }



    /**
     * getOrCreateBadge creates the badge when needed. The count is set and the badge is shown only
     * above zero, so 0 hides it.
     */
    override fun updateTabBadgeAt(position: Int, number: Int) {
        binding.bottomBar.getOrCreateBadge(binding.bottomBar.menu.getItem(position).itemId).apply {
            this.number = number
            isVisible = number > 0
        }
    }

    override fun addBadgeToTabAt(position: Int) {
        binding.bottomBar.getOrCreateBadge(binding.bottomBar.menu.getItem(position).itemId).isVisible = false
    }

    /**
     * Always returns null here.
     */
    override fun getUserPositionHash(precision: Int): String? = null

    /**
     * Keys and request codes shared with callers. PICK_CONTACT and
     * PERMISSIONS_REQUEST_READ_CONTACTS tie loadContacts to onActivityResult and
     * onRequestPermissionsResult.
     */
    companion object {
        const val LATITUDE = "LATITUDE"
        const val LONGITUDE = "LONGITUDE"
        const val GPS_ACCURACY = "GPS_ACCURACY"
        private const val PICK_CONTACT = 55
        private const val PERMISSIONS_REQUEST_READ_CONTACTS = 3000
        private const val START_ICON = "START_ICON"
        private const val END_ICON = "END_ICON"
        private const val MIDDLE_ICON = "MIDDLE_ICON"
        const val SETTINGS_START_FRAGMENT = "SETTINGS_START_FRAGMENT"
        private const val CENTER_TAB_INDEX = 2
        private const val FIND_FRIEND_REQUEST = 1010
        private const val MARKER_TEXT_SIZE = 16.0
        private const val TRACKING_LINE_WIDTH = 6.0
        private const val CASING_LINE_WIDTH = 12.0
        private const val MAP_PADDING_LEFT = 250.0
        private const val MAP_PADDING_RIGHT = 250.0
        private const val MAP_PADDING_VERTICAL = 550.0
        private const val MAP_EASE_DURATION = 2000L
        private const val CAMERA_ANIMATION_DURATION = 1000

        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
