/*
 * Fills the injectable fields of a MainActivity from 28 javax.inject Providers, using Dagger's
 * MembersInjector contract. The providers arrive once, through the constructor or the static
 * create factory, and are kept as final fields. No value is obtained from them until injectMembers
 * runs. injectMembers then asks each provider for a value in a fixed order and hands it to a
 * matching public static setter, which assigns one field of the activity. The MapboxNavigation
 * provider is the exception: it is wrapped in a Lazy, so the navigation object is only built when
 * the activity first asks for it.
 */
package se.talrolor.garraro.ui.main;

import com.mapbox.navigation.core.MapboxNavigation;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine;
import se.talrolor.garraro.data.machines.TrackingStateMachine;
import se.talrolor.garraro.data.managers.ExplorerModeManager;
import se.talrolor.garraro.data.managers.FileDeletionManager;
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.HazardsMapManager;
import se.talrolor.garraro.data.managers.MapManager;
import se.talrolor.garraro.data.managers.MapStyleManager;
import se.talrolor.garraro.data.managers.PlacesMapManager;
import se.talrolor.garraro.data.managers.PurchaseManager;
import se.talrolor.garraro.data.managers.RouteMapManager;
import se.talrolor.garraro.data.managers.SegmentsMapManager;
import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.managers.StartupPopupManager;
import se.talrolor.garraro.data.managers.TrackingMapManager;
import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.BlockedContentRepository;
import se.talrolor.garraro.data.repositories.FriendsRepository;
import se.talrolor.garraro.data.repositories.HazardWarningsRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;
import se.talrolor.garraro.data.repositories.PlacesRepository;
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;
import se.talrolor.garraro.data.repositories.PublicUserRepository;
import se.talrolor.garraro.data.repositories.SegmentsRepository;
import se.talrolor.garraro.data.repositories.SubscriptionsRepository;
import se.talrolor.garraro.data.repositories.TrackingPermissionRepository;

/**
 * Only silences unchecked, raw-type and Kotlin internal-usage warnings; removing it changes no
 * runtime behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Each provider field is final and set once in the constructor. The injector holds no other
  // state, so one instance can inject several activities, each receiving whatever the providers
  // return at that moment.
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  // injectMembers never calls this provider directly. It hands it to DoubleCheck.lazy, so its get
  // runs only when the activity first reads the Lazy.
  private final Provider<MapboxNavigation> mapboxNavigationProvider;

  // The shared preferences manager is requested third, right after the Lazy for navigation is
  // created.
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FriendsRepository> friendsRepositoryProvider;

  private final Provider<FileDeletionManager> fileDeletionManagerProvider;

  private final Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider;

  private final Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

  // Tracking state is injected as a plain instance, not a Lazy, so its provider runs before
  // injectMembers returns.
  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  // Read right after subscriptionsRepositoryProvider and before purchaseManagerProvider, so the
  // three subscription and purchase values are injected one after another.
  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<BlockedContentRepository> blockedContentRepositoryProvider;

  private final Provider<StartupPopupManager> startupPopupManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  // The general map manager is read just before the five layer-specific map managers declared
  // below it.
  private final Provider<MapManager> mapManagerProvider;

  private final Provider<SegmentsMapManager> segmentsMapManagerProvider;

  private final Provider<RouteMapManager> routeMapManagerProvider;

  private final Provider<HazardsMapManager> hazardsMapManagerProvider;

  private final Provider<PlacesMapManager> placesMapManagerProvider;

  private final Provider<TrackingMapManager> trackingMapManagerProvider;

  // This provider and the next supply the two recenter state machines, which are injected back to
  // back after the tracking map manager.
  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  private final Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider;

  private final Provider<SegmentsRepository> segmentsRepositoryProvider;

  private final Provider<MapStyleManager> mapStyleManagerProvider;

  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  // The public user and places repositories follow the trip planner in both the field list and the
  // injection order.
  private final Provider<PublicUserRepository> publicUserRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  // Last of the 28 providers and also the last value requested, so it is read only if every
  // earlier get succeeded.
  private final Provider<ExplorerModeManager> explorerModeManagerProvider;

  // Only stores the providers. Nothing is requested from them here and none is checked for null,
  // so a null provider shows up as a NullPointerException inside injectMembers rather than at
  // construction.
  public MainActivity_MembersInjector(Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<MapboxNavigation> mapboxNavigationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FriendsRepository> friendsRepositoryProvider,
      Provider<FileDeletionManager> fileDeletionManagerProvider,
      Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<BlockedContentRepository> blockedContentRepositoryProvider,
      Provider<StartupPopupManager> startupPopupManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<MapManager> mapManagerProvider,
      Provider<SegmentsMapManager> segmentsMapManagerProvider,
      Provider<RouteMapManager> routeMapManagerProvider,
      Provider<HazardsMapManager> hazardsMapManagerProvider,
      Provider<PlacesMapManager> placesMapManagerProvider,
      Provider<TrackingMapManager> trackingMapManagerProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<SegmentsRepository> segmentsRepositoryProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<PublicUserRepository> publicUserRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<ExplorerModeManager> explorerModeManagerProvider) {
    // Every field is final, so each must be assigned exactly once here; dropping one of these
    // lines is a compile error rather than a silent null.
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.mapboxNavigationProvider = mapboxNavigationProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.friendsRepositoryProvider = friendsRepositoryProvider;
    this.fileDeletionManagerProvider = fileDeletionManagerProvider;
    this.trackingPermissionRepositoryProvider = trackingPermissionRepositoryProvider;
    this.hazardWarningsRepositoryProvider = hazardWarningsRepositoryProvider;
    this.trackingStateMachineProvider = trackingStateMachineProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.blockedContentRepositoryProvider = blockedContentRepositoryProvider;
    this.startupPopupManagerProvider = startupPopupManagerProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.mapManagerProvider = mapManagerProvider;
    this.segmentsMapManagerProvider = segmentsMapManagerProvider;
    this.routeMapManagerProvider = routeMapManagerProvider;
    this.hazardsMapManagerProvider = hazardsMapManagerProvider;
    this.placesMapManagerProvider = placesMapManagerProvider;
    this.trackingMapManagerProvider = trackingMapManagerProvider;
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
    this.recenterButtonUIStateMachineProvider = recenterButtonUIStateMachineProvider;
    this.segmentsRepositoryProvider = segmentsRepositoryProvider;
    this.mapStyleManagerProvider = mapStyleManagerProvider;
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
    this.publicUserRepositoryProvider = publicUserRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.explorerModeManagerProvider = explorerModeManagerProvider;
  }

  // Static factory that forwards its 28 arguments unchanged to the constructor. Each call returns
  // a new injector and, like the constructor, requests no values.
  public static MembersInjector<MainActivity> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<MapboxNavigation> mapboxNavigationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FriendsRepository> friendsRepositoryProvider,
      Provider<FileDeletionManager> fileDeletionManagerProvider,
      Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<BlockedContentRepository> blockedContentRepositoryProvider,
      Provider<StartupPopupManager> startupPopupManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<MapManager> mapManagerProvider,
      Provider<SegmentsMapManager> segmentsMapManagerProvider,
      Provider<RouteMapManager> routeMapManagerProvider,
      Provider<HazardsMapManager> hazardsMapManagerProvider,
      Provider<PlacesMapManager> placesMapManagerProvider,
      Provider<TrackingMapManager> trackingMapManagerProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<SegmentsRepository> segmentsRepositoryProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<PublicUserRepository> publicUserRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<ExplorerModeManager> explorerModeManagerProvider) {
    // Arguments are positional and match the constructor's parameter order. Because every Provider
    // has its own type argument, swapping two of them fails to compile.
    return new MainActivity_MembersInjector(mapSettingsRepositoryProvider, mapboxNavigationProvider, sharedPrefManagerProvider, friendsRepositoryProvider, fileDeletionManagerProvider, trackingPermissionRepositoryProvider, hazardWarningsRepositoryProvider, trackingStateMachineProvider, subscriptionsRepositoryProvider, premiumSubscriptionRepositoryProvider, purchaseManagerProvider, blockedContentRepositoryProvider, startupPopupManagerProvider, firebaseRemoteConfigManagerProvider, mapManagerProvider, segmentsMapManagerProvider, routeMapManagerProvider, hazardsMapManagerProvider, placesMapManagerProvider, trackingMapManagerProvider, autoRecenterTimerStateMachineProvider, recenterButtonUIStateMachineProvider, segmentsRepositoryProvider, mapStyleManagerProvider, tripPlannerManagerProvider, publicUserRepositoryProvider, placesRepositoryProvider, explorerModeManagerProvider);
  }

  // Requests one value per provider and assigns it before moving to the next. Order matters on
  // failure: if the 15th request, mapManagerProvider.get(), throws, the first 14 fields are
  // already assigned, while mapManager and the 13 fields after it keep their previous values.
  @Override
  public void injectMembers(MainActivity instance) {
    // The provider's get is evaluated before the setter dereferences instance, so a null activity
    // throws only after this first value has been obtained.
    injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it on the first get and returns
    // that cached object on later calls, so no MapboxNavigation is built during injection.
    injectMapboxNavigation(instance, DoubleCheck.lazy(mapboxNavigationProvider));
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
    injectFriendsRepository(instance, friendsRepositoryProvider.get());
    injectFileDeletionManager(instance, fileDeletionManagerProvider.get());
    injectTrackingPermissionRepository(instance, trackingPermissionRepositoryProvider.get());
    injectHazardWarningsRepository(instance, hazardWarningsRepositoryProvider.get());
    // Like every line here except the MapboxNavigation one, this calls get immediately, so any
    // work the provider does to produce its value happens during injection.
    injectTrackingStateMachine(instance, trackingStateMachineProvider.get());
    injectSubscriptionsRepository(instance, subscriptionsRepositoryProvider.get());
    injectPremiumSubscriptionRepository(instance, premiumSubscriptionRepositoryProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectBlockedContentRepository(instance, blockedContentRepositoryProvider.get());
    injectStartupPopupManager(instance, startupPopupManagerProvider.get());
    injectFirebaseRemoteConfigManager(instance, firebaseRemoteConfigManagerProvider.get());
    // Start of the map-manager block: the general manager, then the segments, route, hazards,
    // places and tracking managers, in that order.
    injectMapManager(instance, mapManagerProvider.get());
    injectSegmentsMapManager(instance, segmentsMapManagerProvider.get());
    injectRouteMapManager(instance, routeMapManagerProvider.get());
    injectHazardsMapManager(instance, hazardsMapManagerProvider.get());
    injectPlacesMapManager(instance, placesMapManagerProvider.get());
    injectTrackingMapManager(instance, trackingMapManagerProvider.get());
    // Both recenter state machines are obtained in this one pass; neither is lazy.
    injectAutoRecenterTimerStateMachine(instance, autoRecenterTimerStateMachineProvider.get());
    injectRecenterButtonUIStateMachine(instance, recenterButtonUIStateMachineProvider.get());
    injectSegmentsRepository(instance, segmentsRepositoryProvider.get());
    injectMapStyleManager(instance, mapStyleManagerProvider.get());
    injectTripPlannerManager(instance, tripPlannerManagerProvider.get());
    injectPublicUserRepository(instance, publicUserRepositoryProvider.get());
    injectPlacesRepository(instance, placesRepositoryProvider.get());
    // Last step; once it returns, all 28 fields have been assigned during this call.
    injectExplorerModeManager(instance, explorerModeManagerProvider.get());
  }

  // Each static setter writes one field directly, so MainActivity's matching field must be visible
  // to this class in the same package; making it private breaks compilation. No null check is
  // made, so a null argument is stored as is.
  public static void injectMapSettingsRepository(MainActivity instance,
      MapSettingsRepository mapSettingsRepository) {
    instance.mapSettingsRepository = mapSettingsRepository;
  }

  // Takes the Lazy itself rather than a MapboxNavigation, so calling this setter never creates the
  // navigation object; the activity must call get on the field to obtain one.
  public static void injectMapboxNavigation(MainActivity instance,
      Lazy<MapboxNavigation> mapboxNavigation) {
    instance.mapboxNavigation = mapboxNavigation;
  }

  public static void injectSharedPrefManager(MainActivity instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  // The value comes from friendsRepositoryProvider.get(), which injectMembers calls fourth in its
  // sequence.
  public static void injectFriendsRepository(MainActivity instance,
      FriendsRepository friendsRepository) {
    instance.friendsRepository = friendsRepository;
  }

  public static void injectFileDeletionManager(MainActivity instance,
      FileDeletionManager fileDeletionManager) {
    instance.fileDeletionManager = fileDeletionManager;
  }

  // Setters are public and static, so a caller that already holds a value can set this single
  // field without a provider or a full injectMembers pass.
  public static void injectTrackingPermissionRepository(MainActivity instance,
      TrackingPermissionRepository trackingPermissionRepository) {
    instance.trackingPermissionRepository = trackingPermissionRepository;
  }

  public static void injectHazardWarningsRepository(MainActivity instance,
      HazardWarningsRepository hazardWarningsRepository) {
    instance.hazardWarningsRepository = hazardWarningsRepository;
  }

  public static void injectTrackingStateMachine(MainActivity instance,
      TrackingStateMachine trackingStateMachine) {
    instance.trackingStateMachine = trackingStateMachine;
  }

  public static void injectSubscriptionsRepository(MainActivity instance,
      SubscriptionsRepository subscriptionsRepository) {
    instance.subscriptionsRepository = subscriptionsRepository;
  }

  public static void injectPremiumSubscriptionRepository(MainActivity instance,
      PremiumSubscriptionRepository premiumSubscriptionRepository) {
    instance.premiumSubscriptionRepository = premiumSubscriptionRepository;
  }

  // Overwrites any earlier value; calling it twice keeps only the second purchase manager.
  public static void injectPurchaseManager(MainActivity instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectBlockedContentRepository(MainActivity instance,
      BlockedContentRepository blockedContentRepository) {
    instance.blockedContentRepository = blockedContentRepository;
  }

  public static void injectStartupPopupManager(MainActivity instance,
      StartupPopupManager startupPopupManager) {
    instance.startupPopupManager = startupPopupManager;
  }

  public static void injectFirebaseRemoteConfigManager(MainActivity instance,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager) {
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManager;
  }

  // Sets the general map manager only. The layer-specific managers each have their own setter
  // below and are not derived from this one.
  public static void injectMapManager(MainActivity instance, MapManager mapManager) {
    instance.mapManager = mapManager;
  }

  public static void injectSegmentsMapManager(MainActivity instance,
      SegmentsMapManager segmentsMapManager) {
    instance.segmentsMapManager = segmentsMapManager;
  }

  // injectMembers calls this setter third in the map-manager block, after the general and segments
  // managers.
  public static void injectRouteMapManager(MainActivity instance, RouteMapManager routeMapManager) {
    instance.routeMapManager = routeMapManager;
  }

  public static void injectHazardsMapManager(MainActivity instance,
      HazardsMapManager hazardsMapManager) {
    instance.hazardsMapManager = hazardsMapManager;
  }

  public static void injectPlacesMapManager(MainActivity instance,
      PlacesMapManager placesMapManager) {
    instance.placesMapManager = placesMapManager;
  }

  public static void injectTrackingMapManager(MainActivity instance,
      TrackingMapManager trackingMapManager) {
    instance.trackingMapManager = trackingMapManager;
  }

  // The two recenter setters are independent; setting one leaves the other field untouched.
  public static void injectAutoRecenterTimerStateMachine(MainActivity instance,
      AutoRecenterTimerStateMachine autoRecenterTimerStateMachine) {
    instance.autoRecenterTimerStateMachine = autoRecenterTimerStateMachine;
  }

  public static void injectRecenterButtonUIStateMachine(MainActivity instance,
      RecenterButtonUIStateMachine recenterButtonUIStateMachine) {
    instance.recenterButtonUIStateMachine = recenterButtonUIStateMachine;
  }

  public static void injectSegmentsRepository(MainActivity instance,
      SegmentsRepository segmentsRepository) {
    // This segments data repository is distinct from the segments map manager set earlier;
    // injectMembers assigns the two in separate steps.
    instance.segmentsRepository = segmentsRepository;
  }

  public static void injectMapStyleManager(MainActivity instance,
      MapStyleManager mapStyleManager) {
    instance.mapStyleManager = mapStyleManager;
  }

  public static void injectTripPlannerManager(MainActivity instance,
      TripPlannerManager tripPlannerManager) {
    instance.tripPlannerManager = tripPlannerManager;
  }

  public static void injectPublicUserRepository(MainActivity instance,
      PublicUserRepository publicUserRepository) {
    instance.publicUserRepository = publicUserRepository;
  }

  public static void injectPlacesRepository(MainActivity instance,
      PlacesRepository placesRepository) {
    instance.placesRepository = placesRepository;
  }

  // Final setter, matching the last provider requested in injectMembers; like the rest, it returns
  // nothing and does no validation.
  public static void injectExplorerModeManager(MainActivity instance,
      ExplorerModeManager explorerModeManager) {
    instance.explorerModeManager = explorerModeManager;
  }
}
