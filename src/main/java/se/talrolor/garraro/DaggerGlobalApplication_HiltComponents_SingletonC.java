/*
 * Wires the app's object graph for Hilt. A root singleton component builds and caches the shared
 * managers, repositories and services. Child components are created from it through builders that
 * hand down references to their parents: retained-activity, activity, fragment, view, view model
 * and service. An inject method on the matching component fills an Android class by setting its
 * fields through that class's MembersInjector, and most of those values come from the singleton's
 * providers. Each provider is a SwitchingProvider whose integer id selects a constructor case. The
 * first get() builds the object and, recursively, its dependencies.
 */
package se.talrolor.garraro;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mapbox.navigation.core.MapboxNavigation;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import se.talrolor.garraro.data.dataSources.CustomRoutingDataSource;
import se.talrolor.garraro.data.dataSources.HazardWarningsRemoteDataSource;
import se.talrolor.garraro.data.dataSources.ImagesDataSource;
import se.talrolor.garraro.data.dataSources.PlacesRemoteDataSource;
import se.talrolor.garraro.data.dataSources.SegmentsRemoteDataSource;
import se.talrolor.garraro.data.di.AudioManagerModule;
import se.talrolor.garraro.data.di.AudioManagerModule_ProvideAudioManagerFactory;
import se.talrolor.garraro.data.di.DispatcherModule;
import se.talrolor.garraro.data.di.DispatcherModule_ProvidesDefaultDispatcherFactory;
import se.talrolor.garraro.data.di.DispatcherModule_ProvidesMainDispatcherFactory;
import se.talrolor.garraro.data.di.ExplorerPoiModule;
import se.talrolor.garraro.data.di.ExplorerPoiModule_ProvideExplorerPoiProvidersFactory;
import se.talrolor.garraro.data.di.ExplorerPoiProvider;
import se.talrolor.garraro.data.di.FirebaseModule;
import se.talrolor.garraro.data.di.FirebaseModule_ProvideRemoteConfigFactory;
import se.talrolor.garraro.data.di.MapboxModule;
import se.talrolor.garraro.data.di.MapboxModule_ProvideMapboxNavigationFactory;
import se.talrolor.garraro.data.di.RainViewerAPI;
import se.talrolor.garraro.data.di.RetrofitModule;
import se.talrolor.garraro.data.di.RetrofitModule_ProvideRainViewerApiFactory;
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine;
import se.talrolor.garraro.data.machines.TrackingStateMachine;
import se.talrolor.garraro.data.managers.AudioPlaybackManager;
import se.talrolor.garraro.data.managers.AuthTokenManager;
import se.talrolor.garraro.data.managers.AutoRecenterTimerManager;
import se.talrolor.garraro.data.managers.ExplorerModeManager;
import se.talrolor.garraro.data.managers.FileDeletionManager;
import se.talrolor.garraro.data.managers.FileLoggingManager;
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.HazardWarningsManager;
import se.talrolor.garraro.data.managers.HazardsMapManager;
import se.talrolor.garraro.data.managers.LoggingManager;
import se.talrolor.garraro.data.managers.MapManager;
import se.talrolor.garraro.data.managers.MapStyleManager;
import se.talrolor.garraro.data.managers.NavigationManager;
import se.talrolor.garraro.data.managers.PinMapManager;
import se.talrolor.garraro.data.managers.PlacesMapManager;
import se.talrolor.garraro.data.managers.PurchaseManager;
import se.talrolor.garraro.data.managers.RainRadarApiManager;
import se.talrolor.garraro.data.managers.RainRadarMapManager;
import se.talrolor.garraro.data.managers.RouteMapManager;
import se.talrolor.garraro.data.managers.SegmentsMapManager;
import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.managers.StartupPopupManager;
import se.talrolor.garraro.data.managers.TopographicMapManager;
import se.talrolor.garraro.data.managers.TrackingMapManager;
import se.talrolor.garraro.data.managers.TrackingService;
import se.talrolor.garraro.data.managers.TrackingService_MembersInjector;
import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.BlockedContentRepository;
import se.talrolor.garraro.data.repositories.CurrentRideRepository;
import se.talrolor.garraro.data.repositories.CurrentUserRepository;
import se.talrolor.garraro.data.repositories.FriendsRepository;
import se.talrolor.garraro.data.repositories.HazardWarningsRepository;
import se.talrolor.garraro.data.repositories.ImagesRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;
import se.talrolor.garraro.data.repositories.PlacesRepository;
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;
import se.talrolor.garraro.data.repositories.PublicUserRepository;
import se.talrolor.garraro.data.repositories.SegmentsRepository;
import se.talrolor.garraro.data.repositories.SubscriptionsRepository;
import se.talrolor.garraro.data.repositories.TrackedRidesRepository;
import se.talrolor.garraro.data.repositories.TrackingPermissionRepository;
import se.talrolor.garraro.data.repositories.TripPlannerRepository;
import se.talrolor.garraro.data.services.BillingClientService;
import se.talrolor.garraro.data.services.MapboxRouteRequesterService;
import se.talrolor.garraro.data.services.RevenueCatService;
import se.talrolor.garraro.data.utils.FirestoreViewModel;
import se.talrolor.garraro.data.utils.FirestoreViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.data.workers.CrashLogFileUploadWorker;
import se.talrolor.garraro.data.workers.CrashLogFileUploadWorker_AssistedFactory;
import se.talrolor.garraro.data.workers.RideTrackingFileUploadWorker;
import se.talrolor.garraro.data.workers.RideTrackingFileUploadWorker_AssistedFactory;
import se.talrolor.garraro.data.workers.ScheduledFreeTrialNotificationWorker;
import se.talrolor.garraro.data.workers.ScheduledFreeTrialNotificationWorker_AssistedFactory;
import se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel;
import se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.alarm.AlarmFragment;
import se.talrolor.garraro.ui.alarm.AlarmFragment_MembersInjector;
import se.talrolor.garraro.ui.alarm.AlarmViewModel;
import se.talrolor.garraro.ui.alarm.AlarmViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.common.CurrentUserViewModel;
import se.talrolor.garraro.ui.common.CurrentUserViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.friends.AllUsersFragment;
import se.talrolor.garraro.ui.friends.AllUsersFragment_MembersInjector;
import se.talrolor.garraro.ui.hazards.DefineHazardFragment;
import se.talrolor.garraro.ui.hazards.DefineHazardFragment_MembersInjector;
import se.talrolor.garraro.ui.hazards.HazardTypeSettingsFragment;
import se.talrolor.garraro.ui.hazards.HazardTypeSettingsViewModel;
import se.talrolor.garraro.ui.hazards.HazardTypeSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.hazards.PlaceHazardFragment;
import se.talrolor.garraro.ui.hazards.PlaceHazardFragment_MembersInjector;
import se.talrolor.garraro.ui.hazards.PlaceHazardViewModel;
import se.talrolor.garraro.ui.hazards.PlaceHazardViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetFragment;
import se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetViewModel;
import se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.main.InfoPopupFragment;
import se.talrolor.garraro.ui.main.MainActivity;
import se.talrolor.garraro.ui.main.MainActivity_MembersInjector;
import se.talrolor.garraro.ui.map.MapCommunicatingFragment_MembersInjector;
import se.talrolor.garraro.ui.map.MapFragment;
import se.talrolor.garraro.ui.map.MapFragment_MembersInjector;
import se.talrolor.garraro.ui.map.MapSettingsFragment;
import se.talrolor.garraro.ui.map.MapSettingsFragment_MembersInjector;
import se.talrolor.garraro.ui.map.MapSettingsViewModel;
import se.talrolor.garraro.ui.map.MapSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.map.MapViewModel;
import se.talrolor.garraro.ui.map.MapViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.map.SegmentBottomSheetFragment;
import se.talrolor.garraro.ui.map.SegmentBottomSheetViewModel;
import se.talrolor.garraro.ui.map.SegmentBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.onboarding.LandingFragment;
import se.talrolor.garraro.ui.onboarding.LandingViewModel;
import se.talrolor.garraro.ui.onboarding.LandingViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.onboarding.OnboardingFragment;
import se.talrolor.garraro.ui.onboarding.OnboardingViewModel;
import se.talrolor.garraro.ui.onboarding.OnboardingViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.onboarding.StartingActivity;
import se.talrolor.garraro.ui.onboarding.StartingActivityViewModel;
import se.talrolor.garraro.ui.onboarding.StartingActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.onboarding.StartingActivity_MembersInjector;
import se.talrolor.garraro.ui.onboarding.emergencyServices.IceContactsFragment;
import se.talrolor.garraro.ui.onboarding.screens.QuestionnaireViewModel;
import se.talrolor.garraro.ui.onboarding.screens.QuestionnaireViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.onboarding.screens.UserInfoNameViewModel;
import se.talrolor.garraro.ui.onboarding.screens.UserInfoNameViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.permission.PermissionFlowViewModel;
import se.talrolor.garraro.ui.permission.PermissionFlowViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.places.EditPlaceMapLocationFragment;
import se.talrolor.garraro.ui.places.EditPlaceMapLocationViewModel;
import se.talrolor.garraro.ui.places.EditPlaceMapLocationViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.places.PlaceBottomSheetFragment;
import se.talrolor.garraro.ui.places.PlaceBottomSheetViewModel;
import se.talrolor.garraro.ui.places.PlaceBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.places.RemovePlaceFragment;
import se.talrolor.garraro.ui.places.RemovePlaceViewModel;
import se.talrolor.garraro.ui.places.RemovePlaceViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.places.SuggestPlaceFragment;
import se.talrolor.garraro.ui.places.SuggestPlaceViewModel;
import se.talrolor.garraro.ui.places.SuggestPlaceViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.planroute.DroppedPinFragment;
import se.talrolor.garraro.ui.planroute.DroppedPinViewModel;
import se.talrolor.garraro.ui.planroute.DroppedPinViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.planroute.NavigationFragment;
import se.talrolor.garraro.ui.planroute.NavigationFragment_MembersInjector;
import se.talrolor.garraro.ui.planroute.NavigationViewModel;
import se.talrolor.garraro.ui.planroute.NavigationViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.planroute.PlanRouteFragment;
import se.talrolor.garraro.ui.planroute.PlanRouteViewModel;
import se.talrolor.garraro.ui.planroute.PlanRouteViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.planroute.PreviewRouteFragment;
import se.talrolor.garraro.ui.planroute.PreviewRouteFragment_MembersInjector;
import se.talrolor.garraro.ui.planroute.PreviewRouteViewModel;
import se.talrolor.garraro.ui.planroute.PreviewRouteViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.planroute.RouteSettingsBottomSheetDialogFragment;
import se.talrolor.garraro.ui.planroute.RouteSettingsBottomSheetViewModel;
import se.talrolor.garraro.ui.planroute.RouteSettingsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment;
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment_MembersInjector;
import se.talrolor.garraro.ui.premium.PremiumCancelViewModel;
import se.talrolor.garraro.ui.premium.PremiumCancelViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.premium.PremiumViewModel;
import se.talrolor.garraro.ui.premium.PremiumViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.premium.SubscriptionSaleFragment;
import se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel;
import se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.profile.ProfileFriendList;
import se.talrolor.garraro.ui.profile.ProfileFriendListViewModel;
import se.talrolor.garraro.ui.profile.ProfileFriendListViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorFragment;
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel;
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.routes.FilterRoutesViewModel;
import se.talrolor.garraro.ui.routes.FilterRoutesViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.routes.PlannedRouteDetailFragment;
import se.talrolor.garraro.ui.routes.PlannedRouteDetailFragment_MembersInjector;
import se.talrolor.garraro.ui.routes.PlannedRouteDetailViewModel;
import se.talrolor.garraro.ui.routes.PlannedRouteDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.routes.SaveRouteFragment;
import se.talrolor.garraro.ui.routes.SaveRouteFragment_MembersInjector;
import se.talrolor.garraro.ui.routes.SaveRouteViewModel;
import se.talrolor.garraro.ui.routes.SaveRouteViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.routes.TrackedAndPlannedRoutesRootFragment;
import se.talrolor.garraro.ui.routes.UploadMenuRoutesRootFragment;
import se.talrolor.garraro.ui.safetytracking.SafetyTrackingFragment;
import se.talrolor.garraro.ui.safetytracking.SafetyTrackingFragment_MembersInjector;
import se.talrolor.garraro.ui.settings.DeleteAccountBottomSheetDialogFragment;
import se.talrolor.garraro.ui.settings.DeleteAccountBottomSheetViewModel;
import se.talrolor.garraro.ui.settings.DeleteAccountBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.settings.SettingsActivity;
import se.talrolor.garraro.ui.settings.SettingsActivity_HeaderFragment_MembersInjector;
import se.talrolor.garraro.ui.settings.SettingsActivity_MembersInjector;
import se.talrolor.garraro.ui.shareroute.ShareRouteFragment;
import se.talrolor.garraro.ui.shareroute.ShareRouteViewModel;
import se.talrolor.garraro.ui.shareroute.ShareRouteViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.shareroute.ShareToFriendsFragment;
import se.talrolor.garraro.ui.shareroute.ShareToFriendsViewModel;
import se.talrolor.garraro.ui.shareroute.ShareToFriendsViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.socialfeed.SocialFeedViewModel;
import se.talrolor.garraro.ui.socialfeed.SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.garraro.ui.viewmodels.RideUploadViewModel;
import se.talrolor.garraro.ui.viewmodels.RideUploadViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Entry point for the whole graph: code outside this class only reaches the components through
 * builder(), and every child component below is private and reached through the builder methods
 * the parent components expose.
 */
public final class DaggerGlobalApplication_HiltComponents_SingletonC {
  /**
   * Private so no instance of the outer class ever exists; it serves only as a namespace for the
   * nested builders and component implementations.
   */
  private DaggerGlobalApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder, so two calls followed by build() would produce two
   * independent singleton graphs with separate caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules the root component needs before build(); only the application-context
   * module is stored, the others are accepted and dropped.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() refuses to proceed while
     * it is null because every Context-taking case in SingletonCImpl's SwitchingProvider reads it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects a null module immediately with a NullPointerException rather than letting the
     * failure surface later at build() or at the first Context lookup; returns this for chaining.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder audioManagerModule(AudioManagerModule audioManagerModule) {
      // The argument is still null-checked even though nothing keeps it, so passing null fails
      // here with a NullPointerException; the same pattern repeats in the other deprecated setters
      // below.
      Preconditions.checkNotNull(audioManagerModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder explorerPoiModule(ExplorerPoiModule explorerPoiModule) {
      Preconditions.checkNotNull(explorerPoiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder mapboxModule(MapboxModule mapboxModule) {
      Preconditions.checkNotNull(mapboxModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    /**
     * Produces the root component; the whole singleton provider table is wired inside the
     * SingletonCImpl constructor, but no dependency is constructed until something first calls
     * get() on a provider.
     */
    public GlobalApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called, which is the only required input for this builder.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The module is handed to SingletonCImpl, which keeps it for
      // ApplicationContextModule_ProvideContextFactory.provideContext calls in the Context-taking
      // cases.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the component that outlives configuration changes of an activity; it carries the
   * singleton reference so the retained component and everything below it share one
   * SingletonCImpl.
   */
  private static final class ActivityRetainedCBuilder implements GlobalApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Must be set through savedStateHandleHolder(...) before build(); it is the only
     * caller-supplied input of this builder.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here with a NullPointerException, so the later checkBuilderRequirement
      // can only fail if this setter was skipped altogether.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never supplied; the holder is then passed
      // to ActivityRetainedCImpl's initialize step.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for a per-activity component; it holds both ancestors so the resulting ActivityCImpl
   * can pass them on to fragment, view and ViewModel builders.
   */
  private static final class ActivityCBuilder implements GlobalApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity instance the component is built for; build() fails with IllegalStateException
     * while it is still null.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ActivityC build() {
      // Ensures activity(...) was called; the new ActivityCImpl is tied to the same retained
      // component that created this builder.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a per-fragment component; it takes the singleton, retained and activity components
   * so fragment injection can delegate ViewModel factory work to the owning activity component.
   */
  private static final class FragmentCBuilder implements GlobalApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // After the fragment is confirmed non-null, the three parent references are copied into the
      // new FragmentCImpl unchanged, so a fragment component shares its activity's retained
      // component.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views attached through a fragment; unlike ViewCBuilder it also carries the
   * FragmentCImpl that created it.
   */
  private static final class ViewWithFragmentCBuilder implements GlobalApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Confirms view(...) was called before handing all four ancestors to the new component.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for views whose component hangs directly off an activity, with no fragment in the
   * chain.
   */
  private static final class ViewCBuilder implements GlobalApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for a ViewModel-scoped component; it hangs off the retained component, not the
   * activity, which is what lets ViewModels survive activity recreation.
   */
  private static final class ViewModelCBuilder implements GlobalApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ViewModelC build() {
      // Both the SavedStateHandle and the ViewModelLifecycle are mandatory; a missing one throws
      // IllegalStateException naming its class, checked in this order.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a per-service component; services sit directly below the singleton, with no
   * activity ancestors.
   */
  private static final class ServiceCBuilder implements GlobalApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The new ServiceCImpl only keeps the singleton reference, so service injection can reach
      // nothing but singleton bindings.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for fragment-attached views; it defines no inject methods or bindings of its own and
   * only keeps the ancestor references it was built with.
   */
  private static final class ViewWithFragmentCImpl extends GlobalApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept so nested code can name this component the same way it names its
     * ancestors.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Per-fragment component: its inject methods set fields on specific fragment classes, taking
   * nearly all values from the singleton's cached providers.
   */
  private static final class FragmentCImpl extends GlobalApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference handed to ViewWithFragmentCBuilder so views created inside this fragment know
     * their fragment component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, so every fragment in an activity receives the same
     * ViewModel key set and a factory backed by a ViewModelCBuilder on the same retained
     * component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Creates a fresh builder each call, carrying this fragment component as the view's parent.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Public inject entry points forward to private helper methods; the helpers return the
     * instance, but the value is dropped here.
     */
    @Override
    public void injectAlarmFragment(AlarmFragment arg0) {
      injectAlarmFragment2(arg0);
    }

    @Override
    public void injectAllUsersFragment(AllUsersFragment arg0) {
      injectAllUsersFragment2(arg0);
    }

    @Override
    public void injectDefineHazardFragment(DefineHazardFragment arg0) {
      injectDefineHazardFragment2(arg0);
    }

    /**
     * Empty body: this fragment type has no injected fields here, so the call changes nothing; the
     * same holds for the other empty inject methods below.
     */
    @Override
    public void injectHazardTypeSettingsFragment(HazardTypeSettingsFragment arg0) {
    }

    @Override
    public void injectPlaceHazardFragment(PlaceHazardFragment arg0) {
      injectPlaceHazardFragment2(arg0);
    }

    @Override
    public void injectSelectHazardBottomSheetFragment(SelectHazardBottomSheetFragment arg0) {
    }

    @Override
    public void injectIceContactsFragment(IceContactsFragment arg0) {
    }

    @Override
    public void injectInfoPopupFragment(InfoPopupFragment arg0) {
    }

    @Override
    public void injectLandingFragment(LandingFragment arg0) {
    }

    @Override
    public void injectOnboardingFragment(OnboardingFragment arg0) {
    }

    @Override
    public void injectMapFragment(MapFragment arg0) {
      injectMapFragment2(arg0);
    }

    @Override
    public void injectMapSettingsFragment(MapSettingsFragment arg0) {
      injectMapSettingsFragment2(arg0);
    }

    @Override
    public void injectSegmentBottomSheetFragment(SegmentBottomSheetFragment arg0) {
    }

    @Override
    public void injectNavigationFragment(NavigationFragment arg0) {
      injectNavigationFragment2(arg0);
    }

    @Override
    public void injectPlanRouteFragment(PlanRouteFragment arg0) {
    }

    @Override
    public void injectPreviewRouteFragment(PreviewRouteFragment arg0) {
      injectPreviewRouteFragment2(arg0);
    }

    @Override
    public void injectRouteSettingsBottomSheetDialogFragment(RouteSettingsBottomSheetDialogFragment arg0) {
    }

    @Override
    public void injectSearchPlaceFragment(SearchPlaceFragment arg0) {
      injectSearchPlaceFragment2(arg0);
    }

    @Override
    public void injectDroppedPinFragment(DroppedPinFragment arg0) {
    }

    @Override
    public void injectPlannedRouteDetailFragment(PlannedRouteDetailFragment arg0) {
      injectPlannedRouteDetailFragment2(arg0);
    }

    @Override
    public void injectSaveRouteFragment(SaveRouteFragment arg0) {
      injectSaveRouteFragment2(arg0);
    }

    @Override
    public void injectTrackedAndPlannedRoutesRootFragment(
        TrackedAndPlannedRoutesRootFragment arg0) {
    }

    @Override
    public void injectUploadMenuRoutesRootFragment(UploadMenuRoutesRootFragment arg0) {
    }

    @Override
    public void injectShareRouteFragment(ShareRouteFragment arg0) {
    }

    @Override
    public void injectShareToFriendsFragment(ShareToFriendsFragment arg0) {
    }

    @Override
    public void injectPlaceBottomSheetFragment(PlaceBottomSheetFragment arg0) {
    }

    @Override
    public void injectRemovePlaceFragment(RemovePlaceFragment arg0) {
    }

    @Override
    public void injectEditPlaceMapLocationFragment(EditPlaceMapLocationFragment arg0) {
    }

    @Override
    public void injectSafetyTrackingFragment(SafetyTrackingFragment arg0) {
      injectSafetyTrackingFragment2(arg0);
    }

    @Override
    public void injectDeleteAccountBottomSheetDialogFragment(
        DeleteAccountBottomSheetDialogFragment arg0) {
    }

    @Override
    public void injectSettingsActivity_HeaderFragment(SettingsActivity.HeaderFragment arg0) {
      injectHeaderFragment2(arg0);
    }

    @Override
    public void injectProfileFriendList(ProfileFriendList arg0) {
    }

    @Override
    public void injectRoundTripGeneratorFragment(RoundTripGeneratorFragment arg0) {
    }

    @Override
    public void injectSubscriptionSaleFragment(SubscriptionSaleFragment arg0) {
    }

    @Override
    public void injectSuggestPlaceFragment(SuggestPlaceFragment arg0) {
    }

    /**
     * Gives AlarmFragment the app-wide TrackingStateMachine, the same instance MainActivity,
     * SettingsActivity and TrackingService receive, so state changes made through one are visible
     * to all.
     */
    private AlarmFragment injectAlarmFragment2(AlarmFragment instance) {
      AlarmFragment_MembersInjector.injectTrackingStateMachine(instance, singletonCImpl.trackingStateMachineProvider.get());
      return instance;
    }

    /**
     * The BlockedContentRepository is a single cached instance also used by several ViewModels and
     * by FriendsRepository.
     */
    private AllUsersFragment injectAllUsersFragment2(AllUsersFragment instance) {
      AllUsersFragment_MembersInjector.injectBlockedContentRepository(instance, singletonCImpl.blockedContentRepositoryProvider.get());
      return instance;
    }

    /**
     * Hands over the shared AutoRecenterTimerStateMachine; the first get() on it anywhere in the
     * app also builds the TrackingStateMachine and MapSettingsRepository it depends on (case 41 of
     * the singleton provider).
     */
    private DefineHazardFragment injectDefineHazardFragment2(DefineHazardFragment instance) {
      DefineHazardFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, singletonCImpl.autoRecenterTimerStateMachineProvider.get());
      return instance;
    }

    private PlaceHazardFragment injectPlaceHazardFragment2(PlaceHazardFragment instance) {
      PlaceHazardFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, singletonCImpl.autoRecenterTimerStateMachineProvider.get());
      return instance;
    }

    /**
     * The first five calls go through MapCommunicatingFragment_MembersInjector and are repeated in
     * the same order for NavigationFragment and PreviewRouteFragment; the last two set fields
     * specific to MapFragment. Every value is a cached singleton.
     */
    private MapFragment injectMapFragment2(MapFragment instance) {
      MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, singletonCImpl.mapSettingsRepositoryProvider.get());
      MapCommunicatingFragment_MembersInjector.injectTrackingStateMachine(instance, singletonCImpl.trackingStateMachineProvider.get());
      MapCommunicatingFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, singletonCImpl.autoRecenterTimerStateMachineProvider.get());
      MapCommunicatingFragment_MembersInjector.injectRecenterButtonUIStateMachine(instance, singletonCImpl.recenterButtonUIStateMachineProvider.get());
      // Calling get() here can trigger a chain of construction on first use: TripPlannerManager
      // (case 30) builds TripPlannerRepository (case 31), which builds MapboxRouteRequesterService
      // (case 32) and a new CustomRoutingDataSource.
      MapCommunicatingFragment_MembersInjector.injectTripPlannerManager(instance, singletonCImpl.tripPlannerManagerProvider.get());
      MapFragment_MembersInjector.injectCurrentRideRepository(instance, singletonCImpl.currentRideRepositoryProvider.get());
      MapFragment_MembersInjector.injectSharedPrefManager(instance, singletonCImpl.sharedPrefManagerProvider.get());
      return instance;
    }

    private MapSettingsFragment injectMapSettingsFragment2(MapSettingsFragment instance) {
      MapSettingsFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, singletonCImpl.autoRecenterTimerStateMachineProvider.get());
      return instance;
    }

    /**
     * Same five shared map-related fields as MapFragment, followed by the ride repository and
     * shared preferences via NavigationFragment's own injector.
     */
    private NavigationFragment injectNavigationFragment2(NavigationFragment instance) {
      MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, singletonCImpl.mapSettingsRepositoryProvider.get());
      MapCommunicatingFragment_MembersInjector.injectTrackingStateMachine(instance, singletonCImpl.trackingStateMachineProvider.get());
      MapCommunicatingFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, singletonCImpl.autoRecenterTimerStateMachineProvider.get());
      MapCommunicatingFragment_MembersInjector.injectRecenterButtonUIStateMachine(instance, singletonCImpl.recenterButtonUIStateMachineProvider.get());
      MapCommunicatingFragment_MembersInjector.injectTripPlannerManager(instance, singletonCImpl.tripPlannerManagerProvider.get());
      NavigationFragment_MembersInjector.injectCurrentRideRepository(instance, singletonCImpl.currentRideRepositoryProvider.get());
      NavigationFragment_MembersInjector.injectSharedPrefManager(instance, singletonCImpl.sharedPrefManagerProvider.get());
      return instance;
    }

    /**
     * Receives the shared map-related fields but, unlike MapFragment and NavigationFragment, no
     * CurrentRideRepository.
     */
    private PreviewRouteFragment injectPreviewRouteFragment2(PreviewRouteFragment instance) {
      MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, singletonCImpl.mapSettingsRepositoryProvider.get());
      MapCommunicatingFragment_MembersInjector.injectTrackingStateMachine(instance, singletonCImpl.trackingStateMachineProvider.get());
      MapCommunicatingFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, singletonCImpl.autoRecenterTimerStateMachineProvider.get());
      MapCommunicatingFragment_MembersInjector.injectRecenterButtonUIStateMachine(instance, singletonCImpl.recenterButtonUIStateMachineProvider.get());
      MapCommunicatingFragment_MembersInjector.injectTripPlannerManager(instance, singletonCImpl.tripPlannerManagerProvider.get());
      PreviewRouteFragment_MembersInjector.injectSharedPrefManager(instance, singletonCImpl.sharedPrefManagerProvider.get());
      return instance;
    }

    /**
     * Only the auto-recenter state machine is injected; the instance is the same one handed to
     * MapFragment, SearchPlaceFragment and the other map screens.
     */
    private SearchPlaceFragment injectSearchPlaceFragment2(SearchPlaceFragment instance) {
      SearchPlaceFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, singletonCImpl.autoRecenterTimerStateMachineProvider.get());
      return instance;
    }

    /**
     * Mixes a cached singleton with an uncached object: the route requester is shared, while the
     * routing data source is built fresh for every injection.
     */
    private PlannedRouteDetailFragment injectPlannedRouteDetailFragment2(
        PlannedRouteDetailFragment instance) {
      PlannedRouteDetailFragment_MembersInjector.injectMapboxRouteRequesterService(instance, singletonCImpl.mapboxRouteRequesterServiceProvider.get());
      // customRoutingDataSource() constructs a new CustomRoutingDataSource on each call, so this
      // fragment's instance is separate from the one held by TripPlannerRepository.
      PlannedRouteDetailFragment_MembersInjector.injectCustomRoutingApi(instance, singletonCImpl.customRoutingDataSource());
      return instance;
    }

    private SaveRouteFragment injectSaveRouteFragment2(SaveRouteFragment instance) {
      SaveRouteFragment_MembersInjector.injectSharedPrefManager(instance, singletonCImpl.sharedPrefManagerProvider.get());
      return instance;
    }

    /**
     * Both state machines are shared singletons; TrackingStateMachine must exist before
     * AutoRecenterTimerStateMachine can be built, and the provider chain handles that ordering on
     * the first get().
     */
    private SafetyTrackingFragment injectSafetyTrackingFragment2(SafetyTrackingFragment instance) {
      SafetyTrackingFragment_MembersInjector.injectTrackingStateMachine(instance, singletonCImpl.trackingStateMachineProvider.get());
      SafetyTrackingFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, singletonCImpl.autoRecenterTimerStateMachineProvider.get());
      return instance;
    }

    /**
     * Injects the settings header with the shared PurchaseManager and FirebaseRemoteConfigManager;
     * building PurchaseManager on first use pulls in billing, subscriptions, RevenueCatService and
     * preferences.
     */
    private SettingsActivity.HeaderFragment injectHeaderFragment2(SettingsActivity.HeaderFragment instance) {
      SettingsActivity_HeaderFragment_MembersInjector.injectPurchaseManager(instance, singletonCImpl.purchaseManagerProvider.get());
      SettingsActivity_HeaderFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.firebaseRemoteConfigManagerProvider.get());
      return instance;
    }
  }

  /**
   * Per-ViewModel component: it exposes a map from ViewModel class name to a provider, and each
   * provider builds a new ViewModel from singleton dependencies every time it is asked.
   */
  private static final class ViewModelCImpl extends GlobalApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of these ViewModel providers is wrapped in DoubleCheck, so repeated get() calls give
     * distinct ViewModel instances; reuse across configuration changes is left to the
     * ViewModelStore that asks for them.
     */
    private Provider<ActivityFeedViewModel> activityFeedViewModelProvider;

    private Provider<AlarmViewModel> alarmViewModelProvider;

    private Provider<CurrentUserViewModel> currentUserViewModelProvider;

    private Provider<DeleteAccountBottomSheetViewModel> deleteAccountBottomSheetViewModelProvider;

    private Provider<DroppedPinViewModel> droppedPinViewModelProvider;

    private Provider<EditPlaceMapLocationViewModel> editPlaceMapLocationViewModelProvider;

    private Provider<FilterRoutesViewModel> filterRoutesViewModelProvider;

    private Provider<FirestoreViewModel> firestoreViewModelProvider;

    private Provider<HazardTypeSettingsViewModel> hazardTypeSettingsViewModelProvider;

    private Provider<LandingViewModel> landingViewModelProvider;

    private Provider<MapSettingsViewModel> mapSettingsViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<NavigationViewModel> navigationViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<PermissionFlowViewModel> permissionFlowViewModelProvider;

    private Provider<PlaceBottomSheetViewModel> placeBottomSheetViewModelProvider;

    private Provider<PlaceHazardViewModel> placeHazardViewModelProvider;

    private Provider<PlanRouteViewModel> planRouteViewModelProvider;

    private Provider<PlannedRouteDetailViewModel> plannedRouteDetailViewModelProvider;

    private Provider<PremiumCancelViewModel> premiumCancelViewModelProvider;

    private Provider<PremiumViewModel> premiumViewModelProvider;

    private Provider<PreviewRouteViewModel> previewRouteViewModelProvider;

    private Provider<ProfileFriendListViewModel> profileFriendListViewModelProvider;

    private Provider<QuestionnaireViewModel> questionnaireViewModelProvider;

    private Provider<RemovePlaceViewModel> removePlaceViewModelProvider;

    private Provider<RideUploadViewModel> rideUploadViewModelProvider;

    private Provider<RoundTripGeneratorViewModel> roundTripGeneratorViewModelProvider;

    private Provider<RouteSettingsBottomSheetViewModel> routeSettingsBottomSheetViewModelProvider;

    private Provider<SaveRouteViewModel> saveRouteViewModelProvider;

    private Provider<SegmentBottomSheetViewModel> segmentBottomSheetViewModelProvider;

    private Provider<SelectHazardBottomSheetViewModel> selectHazardBottomSheetViewModelProvider;

    private Provider<ShareRouteViewModel> shareRouteViewModelProvider;

    private Provider<ShareToFriendsViewModel> shareToFriendsViewModelProvider;

    private Provider<SocialFeedViewModel> socialFeedViewModelProvider;

    private Provider<StartingActivityViewModel> startingActivityViewModelProvider;

    private Provider<SubscriptionSaleViewModel> subscriptionSaleViewModelProvider;

    private Provider<SuggestPlaceViewModel> suggestPlaceViewModelProvider;

    private Provider<UserInfoNameViewModel> userInfoNameViewModelProvider;

    /**
     * Built once per ViewModel request by ViewModelCBuilder; all 38 providers are created eagerly
     * in initialize, but each only constructs its ViewModel when get() is called.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      // initialize runs before the constructor returns, so getHiltViewModelMap never sees a null
      // provider field.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Unscoped binding: each call builds a new ImagesDataSource around the cached
     * AuthTokenManager; it is only used for SuggestPlaceViewModel (case 36).
     */
    private ImagesDataSource imagesDataSource() {
      return new ImagesDataSource(singletonCImpl.authTokenManagerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The trailing integer is the case number in this component's SwitchingProvider.get; ids 0
      // to 37 follow the field order, so ids 0, 1 and 2 build ActivityFeedViewModel,
      // AlarmViewModel and CurrentUserViewModel respectively.
      this.activityFeedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.alarmViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.currentUserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.deleteAccountBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.droppedPinViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.editPlaceMapLocationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.filterRoutesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.firestoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.hazardTypeSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.landingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.mapSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.mapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.navigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.permissionFlowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.placeBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.placeHazardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.planRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.plannedRouteDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.premiumCancelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.premiumViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.previewRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.profileFriendListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.questionnaireViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.removePlaceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.rideUploadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.roundTripGeneratorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.routeSettingsBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.saveRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.segmentBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.selectHazardBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.shareRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.shareToFriendsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.socialFeedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.startingActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.subscriptionSaleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.suggestPlaceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      // The last id, 37, matches the last case in SwitchingProvider.get; an id with no case would
      // only fail with AssertionError when that provider's get() is first called.
      this.userInfoNameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
    }

    /**
     * Hilt's ViewModel factory looks up the requested ViewModel's class name in this map; a key
     * that does not match the class's fully qualified name means that ViewModel cannot be created
     * through this component.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The expected size 38 matches the number of put calls. The raw (Provider) casts are needed
      // because Java generics are invariant: a Provider<MapViewModel> is not a
      // Provider<ViewModel>, so each field is widened through the raw type to fit the map's value
      // type.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(38).put("se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel", ((Provider) activityFeedViewModelProvider)).put("se.talrolor.garraro.ui.alarm.AlarmViewModel", ((Provider) alarmViewModelProvider)).put("se.talrolor.garraro.ui.common.CurrentUserViewModel", ((Provider) currentUserViewModelProvider)).put("se.talrolor.garraro.ui.settings.DeleteAccountBottomSheetViewModel", ((Provider) deleteAccountBottomSheetViewModelProvider)).put("se.talrolor.garraro.ui.planroute.DroppedPinViewModel", ((Provider) droppedPinViewModelProvider)).put("se.talrolor.garraro.ui.places.EditPlaceMapLocationViewModel", ((Provider) editPlaceMapLocationViewModelProvider)).put("se.talrolor.garraro.ui.routes.FilterRoutesViewModel", ((Provider) filterRoutesViewModelProvider)).put("se.talrolor.garraro.data.utils.FirestoreViewModel", ((Provider) firestoreViewModelProvider)).put("se.talrolor.garraro.ui.hazards.HazardTypeSettingsViewModel", ((Provider) hazardTypeSettingsViewModelProvider)).put("se.talrolor.garraro.ui.onboarding.LandingViewModel", ((Provider) landingViewModelProvider)).put("se.talrolor.garraro.ui.map.MapSettingsViewModel", ((Provider) mapSettingsViewModelProvider)).put("se.talrolor.garraro.ui.map.MapViewModel", ((Provider) mapViewModelProvider)).put("se.talrolor.garraro.ui.planroute.NavigationViewModel", ((Provider) navigationViewModelProvider)).put("se.talrolor.garraro.ui.onboarding.OnboardingViewModel", ((Provider) onboardingViewModelProvider)).put("se.talrolor.garraro.ui.permission.PermissionFlowViewModel", ((Provider) permissionFlowViewModelProvider)).put("se.talrolor.garraro.ui.places.PlaceBottomSheetViewModel", ((Provider) placeBottomSheetViewModelProvider)).put("se.talrolor.garraro.ui.hazards.PlaceHazardViewModel", ((Provider) placeHazardViewModelProvider)).put("se.talrolor.garraro.ui.planroute.PlanRouteViewModel", ((Provider) planRouteViewModelProvider)).put("se.talrolor.garraro.ui.routes.PlannedRouteDetailViewModel", ((Provider) plannedRouteDetailViewModelProvider)).put("se.talrolor.garraro.ui.premium.PremiumCancelViewModel", ((Provider) premiumCancelViewModelProvider)).put("se.talrolor.garraro.ui.premium.PremiumViewModel", ((Provider) premiumViewModelProvider)).put("se.talrolor.garraro.ui.planroute.PreviewRouteViewModel", ((Provider) previewRouteViewModelProvider)).put("se.talrolor.garraro.ui.profile.ProfileFriendListViewModel", ((Provider) profileFriendListViewModelProvider)).put("se.talrolor.garraro.ui.onboarding.screens.QuestionnaireViewModel", ((Provider) questionnaireViewModelProvider)).put("se.talrolor.garraro.ui.places.RemovePlaceViewModel", ((Provider) removePlaceViewModelProvider)).put("se.talrolor.garraro.ui.viewmodels.RideUploadViewModel", ((Provider) rideUploadViewModelProvider)).put("se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel", ((Provider) roundTripGeneratorViewModelProvider)).put("se.talrolor.garraro.ui.planroute.RouteSettingsBottomSheetViewModel", ((Provider) routeSettingsBottomSheetViewModelProvider)).put("se.talrolor.garraro.ui.routes.SaveRouteViewModel", ((Provider) saveRouteViewModelProvider)).put("se.talrolor.garraro.ui.map.SegmentBottomSheetViewModel", ((Provider) segmentBottomSheetViewModelProvider)).put("se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetViewModel", ((Provider) selectHazardBottomSheetViewModelProvider)).put("se.talrolor.garraro.ui.shareroute.ShareRouteViewModel", ((Provider) shareRouteViewModelProvider)).put("se.talrolor.garraro.ui.shareroute.ShareToFriendsViewModel", ((Provider) shareToFriendsViewModelProvider)).put("se.talrolor.garraro.ui.socialfeed.SocialFeedViewModel", ((Provider) socialFeedViewModelProvider)).put("se.talrolor.garraro.ui.onboarding.StartingActivityViewModel", ((Provider) startingActivityViewModelProvider)).put("se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel", ((Provider) subscriptionSaleViewModelProvider)).put("se.talrolor.garraro.ui.places.SuggestPlaceViewModel", ((Provider) suggestPlaceViewModelProvider)).put("se.talrolor.garraro.ui.onboarding.screens.UserInfoNameViewModel", ((Provider) userInfoNameViewModelProvider)).build();
    }

    /**
     * Empty because none of these ViewModels is created through an assisted factory; all of them
     * come from getHiltViewModelMap.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One class serves every ViewModel binding: the id chosen at construction selects the
     * constructor call, which avoids a separate provider class per ViewModel.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction and never changed, so a given provider always builds the same
       * ViewModel type.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The (T) casts are unchecked because of erasure, so a mismatched id is not caught here; the
       * wrong object would only throw ClassCastException where the caller uses it as the expected
       * type.
       */
      @Override
      public T get() {
        // Every case reads singleton providers at call time rather than capturing instances, so
        // shared dependencies are built lazily on the first ViewModel that needs them.
        switch (id) {
          case 0: // se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel 
          // The BlockedContentRepository passed here is the same cached instance given to
          // ProfileFriendListViewModel, SocialFeedViewModel and MainActivity.
          return (T) new ActivityFeedViewModel(singletonCImpl.blockedContentRepositoryProvider.get());

          case 1: // se.talrolor.garraro.ui.alarm.AlarmViewModel 
          return (T) new AlarmViewModel(singletonCImpl.audioPlaybackManagerProvider.get());

          case 2: // se.talrolor.garraro.ui.common.CurrentUserViewModel 
          // Six shared dependencies; the first CurrentUserViewModel built in the app can trigger
          // construction of the subscription and map-style singletons if nothing has requested
          // them yet.
          return (T) new CurrentUserViewModel(singletonCImpl.sharedPrefManagerProvider.get(), singletonCImpl.blockedContentRepositoryProvider.get(), singletonCImpl.premiumSubscriptionRepositoryProvider.get(), singletonCImpl.subscriptionsRepositoryProvider.get(), singletonCImpl.mapStyleManagerProvider.get(), singletonCImpl.publicUserRepositoryProvider.get());

          case 3: // se.talrolor.garraro.ui.settings.DeleteAccountBottomSheetViewModel 
          return (T) new DeleteAccountBottomSheetViewModel(singletonCImpl.sharedPrefManagerProvider.get());

          case 4: // se.talrolor.garraro.ui.planroute.DroppedPinViewModel 
          // TripPlannerManager and NavigationManager are both singletons, so the route state a
          // DroppedPinViewModel changes is the state NavigationViewModel and PlanRouteViewModel
          // see.
          return (T) new DroppedPinViewModel(singletonCImpl.tripPlannerManagerProvider.get(), singletonCImpl.navigationManagerProvider.get(), singletonCImpl.routeMapManagerProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get());

          case 5: // se.talrolor.garraro.ui.places.EditPlaceMapLocationViewModel 
          return (T) new EditPlaceMapLocationViewModel(singletonCImpl.mapStyleManagerProvider.get());

          case 6: // se.talrolor.garraro.ui.routes.FilterRoutesViewModel 
          return (T) new FilterRoutesViewModel(singletonCImpl.sharedPrefManagerProvider.get());

          case 7: // se.talrolor.garraro.data.utils.FirestoreViewModel 
          return (T) new FirestoreViewModel(singletonCImpl.trackedRidesRepositoryProvider.get(), singletonCImpl.friendsRepositoryProvider.get(), singletonCImpl.blockedContentRepositoryProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.premiumSubscriptionRepositoryProvider.get());

          case 8: // se.talrolor.garraro.ui.hazards.HazardTypeSettingsViewModel 
          return (T) new HazardTypeSettingsViewModel(singletonCImpl.hazardWarningsRepositoryProvider.get(), singletonCImpl.sharedPrefManagerProvider.get(), singletonCImpl.premiumSubscriptionRepositoryProvider.get());

          case 9: // se.talrolor.garraro.ui.onboarding.LandingViewModel 
          return (T) new LandingViewModel(singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.currentUserRepositoryProvider.get(), singletonCImpl.sharedPrefManagerProvider.get());

          case 10: // se.talrolor.garraro.ui.map.MapSettingsViewModel 
          return (T) new MapSettingsViewModel(singletonCImpl.mapSettingsRepositoryProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.autoRecenterTimerStateMachineProvider.get(), singletonCImpl.hazardWarningsRepositoryProvider.get(), singletonCImpl.premiumSubscriptionRepositoryProvider.get(), singletonCImpl.trackingStateMachineProvider.get());

          case 11: // se.talrolor.garraro.ui.map.MapViewModel 
          // MapViewModel takes the most dependencies of any case here; all eleven are singleton
          // providers, so it shares hazard, map-settings, recenter and explorer-mode state with
          // MainActivity and the navigation screens.
          return (T) new MapViewModel(singletonCImpl.hazardWarningsRepositoryProvider.get(), singletonCImpl.hazardWarningsManagerProvider.get(), singletonCImpl.trackingPermissionRepositoryProvider.get(), singletonCImpl.mapSettingsRepositoryProvider.get(), singletonCImpl.segmentsRepositoryProvider.get(), singletonCImpl.placesRepositoryProvider.get(), singletonCImpl.recenterButtonUIStateMachineProvider.get(), singletonCImpl.autoRecenterTimerManagerProvider.get(), singletonCImpl.tripPlannerManagerProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.explorerModeManagerProvider.get());

          case 12: // se.talrolor.garraro.ui.planroute.NavigationViewModel 
          return (T) new NavigationViewModel(singletonCImpl.navigationManagerProvider.get(), singletonCImpl.hazardWarningsRepositoryProvider.get(), singletonCImpl.hazardWarningsManagerProvider.get(), singletonCImpl.trackingPermissionRepositoryProvider.get(), singletonCImpl.mapSettingsRepositoryProvider.get(), singletonCImpl.audioPlaybackManagerProvider.get(), singletonCImpl.recenterButtonUIStateMachineProvider.get(), singletonCImpl.autoRecenterTimerManagerProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.explorerModeManagerProvider.get());

          case 13: // se.talrolor.garraro.ui.onboarding.OnboardingViewModel 
          return (T) new OnboardingViewModel(singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.currentUserRepositoryProvider.get(), singletonCImpl.premiumSubscriptionRepositoryProvider.get(), singletonCImpl.sharedPrefManagerProvider.get());

          case 14: // se.talrolor.garraro.ui.permission.PermissionFlowViewModel 
          return (T) new PermissionFlowViewModel(singletonCImpl.trackingPermissionRepositoryProvider.get());

          case 15: // se.talrolor.garraro.ui.places.PlaceBottomSheetViewModel 
          return (T) new PlaceBottomSheetViewModel(singletonCImpl.placesRepositoryProvider.get(), singletonCImpl.tripPlannerManagerProvider.get());

          case 16: // se.talrolor.garraro.ui.hazards.PlaceHazardViewModel 
          return (T) new PlaceHazardViewModel(singletonCImpl.hazardWarningsRepositoryProvider.get(), singletonCImpl.mapStyleManagerProvider.get(), singletonCImpl.mapSettingsRepositoryProvider.get(), singletonCImpl.topographicMapManagerProvider.get());

          case 17: // se.talrolor.garraro.ui.planroute.PlanRouteViewModel 
          return (T) new PlanRouteViewModel(singletonCImpl.tripPlannerManagerProvider.get(), singletonCImpl.premiumSubscriptionRepositoryProvider.get());

          case 18: // se.talrolor.garraro.ui.routes.PlannedRouteDetailViewModel 
          return (T) new PlannedRouteDetailViewModel(singletonCImpl.tripPlannerManagerProvider.get());

          case 19: // se.talrolor.garraro.ui.premium.PremiumCancelViewModel 
          return (T) new PremiumCancelViewModel(singletonCImpl.firebaseRemoteConfigManagerProvider.get());

          case 20: // se.talrolor.garraro.ui.premium.PremiumViewModel 
          return (T) new PremiumViewModel(singletonCImpl.purchaseManagerProvider.get(), singletonCImpl.subscriptionsRepositoryProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get());

          case 21: // se.talrolor.garraro.ui.planroute.PreviewRouteViewModel 
          return (T) new PreviewRouteViewModel(singletonCImpl.trackingPermissionRepositoryProvider.get(), singletonCImpl.hazardWarningsRepositoryProvider.get(), singletonCImpl.mapSettingsRepositoryProvider.get(), singletonCImpl.tripPlannerManagerProvider.get());

          case 22: // se.talrolor.garraro.ui.profile.ProfileFriendListViewModel 
          return (T) new ProfileFriendListViewModel(singletonCImpl.blockedContentRepositoryProvider.get());

          case 23: // se.talrolor.garraro.ui.onboarding.screens.QuestionnaireViewModel 
          return (T) new QuestionnaireViewModel(singletonCImpl.sharedPrefManagerProvider.get());

          case 24: // se.talrolor.garraro.ui.places.RemovePlaceViewModel 
          // The dispatcher comes straight from DispatcherModule's static method on every
          // construction; it is not cached by this component.
          return (T) new RemovePlaceViewModel(singletonCImpl.placesRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 25: // se.talrolor.garraro.ui.viewmodels.RideUploadViewModel 
          return (T) new RideUploadViewModel(singletonCImpl.trackedRidesRepositoryProvider.get());

          case 26: // se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel 
          return (T) new RoundTripGeneratorViewModel(singletonCImpl.tripPlannerManagerProvider.get());

          case 27: // se.talrolor.garraro.ui.planroute.RouteSettingsBottomSheetViewModel 
          return (T) new RouteSettingsBottomSheetViewModel(singletonCImpl.tripPlannerManagerProvider.get(), singletonCImpl.premiumSubscriptionRepositoryProvider.get());

          case 28: // se.talrolor.garraro.ui.routes.SaveRouteViewModel 
          return (T) new SaveRouteViewModel(singletonCImpl.currentRideRepositoryProvider.get(), singletonCImpl.trackedRidesRepositoryProvider.get(), singletonCImpl.sharedPrefManagerProvider.get());

          case 29: // se.talrolor.garraro.ui.map.SegmentBottomSheetViewModel 
          return (T) new SegmentBottomSheetViewModel(singletonCImpl.segmentsRepositoryProvider.get(), singletonCImpl.tripPlannerManagerProvider.get());

          case 30: // se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetViewModel 
          return (T) new SelectHazardBottomSheetViewModel(singletonCImpl.hazardWarningsRepositoryProvider.get(), singletonCImpl.publicUserRepositoryProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get());

          case 31: // se.talrolor.garraro.ui.shareroute.ShareRouteViewModel 
          return (T) new ShareRouteViewModel(singletonCImpl.mapStyleManagerProvider.get());

          case 32: // se.talrolor.garraro.ui.shareroute.ShareToFriendsViewModel 
          return (T) new ShareToFriendsViewModel(singletonCImpl.friendsRepositoryProvider.get());

          case 33: // se.talrolor.garraro.ui.socialfeed.SocialFeedViewModel 
          return (T) new SocialFeedViewModel(singletonCImpl.friendsRepositoryProvider.get(), singletonCImpl.blockedContentRepositoryProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get());

          case 34: // se.talrolor.garraro.ui.onboarding.StartingActivityViewModel 
          return (T) new StartingActivityViewModel(singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.currentUserRepositoryProvider.get());

          case 35: // se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel 
          return (T) new SubscriptionSaleViewModel(singletonCImpl.subscriptionsRepositoryProvider.get(), singletonCImpl.imagesRepositoryProvider.get(), singletonCImpl.purchaseManagerProvider.get());

          case 36: // se.talrolor.garraro.ui.places.SuggestPlaceViewModel 
          // Mixes three kinds of dependency: two cached singletons, a new ImagesDataSource from
          // this ViewModel component, and a dispatcher taken directly from DispatcherModule.
          return (T) new SuggestPlaceViewModel(singletonCImpl.placesRepositoryProvider.get(), viewModelCImpl.imagesDataSource(), singletonCImpl.mapStyleManagerProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 37: // se.talrolor.garraro.ui.onboarding.screens.UserInfoNameViewModel 
          return (T) new UserInfoNameViewModel(singletonCImpl.currentUserRepositoryProvider.get(), singletonCImpl.sharedPrefManagerProvider.get());

          // Reached only if an id outside 0 to 37 was passed in; the AssertionError carries the
          // bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component: it injects the three activity types, supplies the ViewModel key set
   * and factory, and creates builders for fragments and views that inherit its ancestors.
   */
  private static final class ActivityCImpl extends GlobalApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to FragmentCBuilder and ViewCBuilder so children can call back into
     * this component, as FragmentCImpl.getHiltInternalFactoryFactory does.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Combines the key set with a new ViewModelCBuilder; a fresh factory-factory is built on every
     * call rather than cached.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The ViewModelCBuilder is tied to the retained component, not this activity component, so
      // ViewModels built through it depend only on singleton-level objects.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Set of ViewModel keys this activity can resolve; it lists the same 38 ViewModels as
     * ViewModelCImpl's map, and a ViewModel must appear in both to be built by Hilt.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // Each key comes from its KeyModule's provide() call; ImmutableSet.of rejects null elements
      // with NullPointerException, so every provide() must return a non-null key.
      return ImmutableSet.<String>of(ActivityFeedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AlarmViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CurrentUserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeleteAccountBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DroppedPinViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditPlaceMapLocationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FilterRoutesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FirestoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HazardTypeSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LandingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MapSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NavigationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PermissionFlowViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlaceBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlaceHazardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlanRouteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlannedRouteDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PremiumCancelViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PremiumViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreviewRouteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileFriendListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QuestionnaireViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RemovePlaceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RideUploadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RoundTripGeneratorViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RouteSettingsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SaveRouteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SegmentBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SelectHazardBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ShareRouteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ShareToFriendsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StartingActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubscriptionSaleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SuggestPlaceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserInfoNameViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Returns a new builder each call; the caller must set both the SavedStateHandle and the
     * ViewModelLifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * New fragment builders carry this activity component, so all fragments hosted here share its
     * ViewModel factory setup.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Activity inject methods forward to helpers that set each field through the activity's
     * MembersInjector.
     */
    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void injectStartingActivity(StartingActivity arg0) {
      injectStartingActivity2(arg0);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity arg0) {
      injectSettingsActivity2(arg0);
    }

    /**
     * MainActivity receives 28 dependencies. All but MapboxNavigation are resolved eagerly, so on
     * a cold start injecting this activity builds most of the singleton graph, including all map
     * managers and their repositories.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectMapSettingsRepository(instance, singletonCImpl.mapSettingsRepositoryProvider.get());
      // MapboxNavigation is wrapped in a Lazy: it is not constructed until the activity calls
      // get(), and since the underlying provider is already DoubleCheck-scoped, every get()
      // returns the one app-wide instance.
      MainActivity_MembersInjector.injectMapboxNavigation(instance, DoubleCheck.lazy(singletonCImpl.provideMapboxNavigationProvider));
      MainActivity_MembersInjector.injectSharedPrefManager(instance, singletonCImpl.sharedPrefManagerProvider.get());
      MainActivity_MembersInjector.injectFriendsRepository(instance, singletonCImpl.friendsRepositoryProvider.get());
      MainActivity_MembersInjector.injectFileDeletionManager(instance, singletonCImpl.fileDeletionManagerProvider.get());
      MainActivity_MembersInjector.injectTrackingPermissionRepository(instance, singletonCImpl.trackingPermissionRepositoryProvider.get());
      MainActivity_MembersInjector.injectHazardWarningsRepository(instance, singletonCImpl.hazardWarningsRepositoryProvider.get());
      MainActivity_MembersInjector.injectTrackingStateMachine(instance, singletonCImpl.trackingStateMachineProvider.get());
      MainActivity_MembersInjector.injectSubscriptionsRepository(instance, singletonCImpl.subscriptionsRepositoryProvider.get());
      MainActivity_MembersInjector.injectPremiumSubscriptionRepository(instance, singletonCImpl.premiumSubscriptionRepositoryProvider.get());
      MainActivity_MembersInjector.injectPurchaseManager(instance, singletonCImpl.purchaseManagerProvider.get());
      MainActivity_MembersInjector.injectBlockedContentRepository(instance, singletonCImpl.blockedContentRepositoryProvider.get());
      MainActivity_MembersInjector.injectStartupPopupManager(instance, singletonCImpl.startupPopupManagerProvider.get());
      MainActivity_MembersInjector.injectFirebaseRemoteConfigManager(instance, singletonCImpl.firebaseRemoteConfigManagerProvider.get());
      MainActivity_MembersInjector.injectMapManager(instance, singletonCImpl.mapManagerProvider.get());
      MainActivity_MembersInjector.injectSegmentsMapManager(instance, singletonCImpl.segmentsMapManagerProvider.get());
      MainActivity_MembersInjector.injectRouteMapManager(instance, singletonCImpl.routeMapManagerProvider.get());
      MainActivity_MembersInjector.injectHazardsMapManager(instance, singletonCImpl.hazardsMapManagerProvider.get());
      MainActivity_MembersInjector.injectPlacesMapManager(instance, singletonCImpl.placesMapManagerProvider.get());
      MainActivity_MembersInjector.injectTrackingMapManager(instance, singletonCImpl.trackingMapManagerProvider.get());
      MainActivity_MembersInjector.injectAutoRecenterTimerStateMachine(instance, singletonCImpl.autoRecenterTimerStateMachineProvider.get());
      MainActivity_MembersInjector.injectRecenterButtonUIStateMachine(instance, singletonCImpl.recenterButtonUIStateMachineProvider.get());
      MainActivity_MembersInjector.injectSegmentsRepository(instance, singletonCImpl.segmentsRepositoryProvider.get());
      MainActivity_MembersInjector.injectMapStyleManager(instance, singletonCImpl.mapStyleManagerProvider.get());
      MainActivity_MembersInjector.injectTripPlannerManager(instance, singletonCImpl.tripPlannerManagerProvider.get());
      MainActivity_MembersInjector.injectPublicUserRepository(instance, singletonCImpl.publicUserRepositoryProvider.get());
      MainActivity_MembersInjector.injectPlacesRepository(instance, singletonCImpl.placesRepositoryProvider.get());
      MainActivity_MembersInjector.injectExplorerModeManager(instance, singletonCImpl.explorerModeManagerProvider.get());
      // Returned for chaining only; injectMainActivity discards the value.
      return instance;
    }

    /**
     * StartingActivity gets only subscription, preference and RevenueCat dependencies, so
     * injecting it does not build the map managers.
     */
    private StartingActivity injectStartingActivity2(StartingActivity instance) {
      StartingActivity_MembersInjector.injectSubscriptionsRepository(instance, singletonCImpl.subscriptionsRepositoryProvider.get());
      StartingActivity_MembersInjector.injectSharedPrefManager(instance, singletonCImpl.sharedPrefManagerProvider.get());
      // The same RevenueCatService instance is injected into GlobalApplication and passed to
      // PurchaseManager (case 22), so all three see one client object.
      StartingActivity_MembersInjector.injectRevenueCatService(instance, singletonCImpl.revenueCatServiceProvider.get());
      return instance;
    }

    /**
     * Settings receives the ride repositories and the shared TrackingStateMachine along with
     * preferences and subscriptions.
     */
    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectCurrentRideRepository(instance, singletonCImpl.currentRideRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectTrackedRidesRepository(instance, singletonCImpl.trackedRidesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectSharedPrefManager(instance, singletonCImpl.sharedPrefManagerProvider.get());
      SettingsActivity_MembersInjector.injectTrackingStateMachine(instance, singletonCImpl.trackingStateMachineProvider.get());
      SettingsActivity_MembersInjector.injectSubscriptionsRepository(instance, singletonCImpl.subscriptionsRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Component for views attached directly to an activity; it has no inject methods or bindings and
   * only keeps ancestor references.
   */
  private static final class ViewCImpl extends GlobalApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Component that survives activity recreation; it owns a cached ActivityRetainedLifecycle and is
   * the parent of both activity and ViewModel components.
   */
  private static final class ActivityRetainedCImpl extends GlobalApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck so one ActivityRetainedLifecycle exists per retained component,
     * returned by every getActivityRetainedLifecycle call.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // initialize must run before any child builder is handed out, since
      // getActivityRetainedLifecycle reads the provider field it assigns.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The SwitchingProvider's id 0 is the only case in this component's switch; the DoubleCheck
      // wrapper turns it from build-per-call into build-once.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each activity instance gets a new ActivityCBuilder, but all of them point to this same
     * retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call builds the lifecycle through the factory; later calls return the cached
     * object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch pattern as the singleton and ViewModel providers, limited here to one
     * binding.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates to the library factory's static method; any id other than 0 throws
          // AssertionError with the id.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-service component; its only member-injection target is TrackingService.
   */
  private static final class ServiceCImpl extends GlobalApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Forwards to the helper that sets six fields, all from singleton providers.
     */
    @Override
    public void injectTrackingService(TrackingService arg0) {
      injectTrackingService2(arg0);
    }

    /**
     * TrackingService shares the CurrentRideRepository, TrackingStateMachine and
     * HazardWarningsManager instances used by the UI, which keeps the running service and the
     * screens on one copy of ride and tracking state.
     */
    private TrackingService injectTrackingService2(TrackingService instance) {
      TrackingService_MembersInjector.injectCurrentRideRepository(instance, singletonCImpl.currentRideRepositoryProvider.get());
      TrackingService_MembersInjector.injectLoggingManager(instance, singletonCImpl.loggingManagerProvider.get());
      TrackingService_MembersInjector.injectTrackingStateMachine(instance, singletonCImpl.trackingStateMachineProvider.get());
      TrackingService_MembersInjector.injectAudioPlaybackManager(instance, singletonCImpl.audioPlaybackManagerProvider.get());
      TrackingService_MembersInjector.injectHazardWarningsManager(instance, singletonCImpl.hazardWarningsManagerProvider.get());
      TrackingService_MembersInjector.injectMapSettingsRepository(instance, singletonCImpl.mapSettingsRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Root component holding one cached provider per shared type; every other component reaches
   * shared objects through its fields.
   */
  private static final class SingletonCImpl extends GlobalApplication_HiltComponents.SingletonC {
    /**
     * Kept for the lifetime of the component; each Context-taking case resolves the application
     * Context from it at construction time.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference passed into every SwitchingProvider so cases can read sibling provider fields
     * lazily at get() time.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every field below is assigned once in initialize and never reassigned; all are declared
     * non-final only because they are set outside the constructor body.
     */
    private Provider<SharedPrefManager> sharedPrefManagerProvider;

    /**
     * The three worker assisted-factory fields use SingleCheck instead of DoubleCheck; SingleCheck
     * caches without locking, so under concurrent first calls the factory might be created more
     * than once, which the stateless anonymous factories tolerate.
     */
    private Provider<CrashLogFileUploadWorker_AssistedFactory> crashLogFileUploadWorker_AssistedFactoryProvider;

    private Provider<FileLoggingManager> fileLoggingManagerProvider;

    private Provider<TrackedRidesRepository> trackedRidesRepositoryProvider;

    private Provider<RideTrackingFileUploadWorker_AssistedFactory> rideTrackingFileUploadWorker_AssistedFactoryProvider;

    private Provider<ScheduledFreeTrialNotificationWorker_AssistedFactory> scheduledFreeTrialNotificationWorker_AssistedFactoryProvider;

    private Provider<RevenueCatService> revenueCatServiceProvider;

    private Provider<FirebaseRemoteConfig> provideRemoteConfigProvider;

    private Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

    private Provider<FriendsRepository> friendsRepositoryProvider;

    private Provider<FileDeletionManager> fileDeletionManagerProvider;

    private Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider;

    private Provider<AuthTokenManager> authTokenManagerProvider;

    private Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

    private Provider<TrackingStateMachine> trackingStateMachineProvider;

    private Provider<BillingClientService> billingClientServiceProvider;

    private Provider<ImagesRepository> imagesRepositoryProvider;

    private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    private Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

    private Provider<PurchaseManager> purchaseManagerProvider;

    private Provider<BlockedContentRepository> blockedContentRepositoryProvider;

    private Provider<StartupPopupManager> startupPopupManagerProvider;

    private Provider<SegmentsRepository> segmentsRepositoryProvider;

    private Provider<SegmentsMapManager> segmentsMapManagerProvider;

    private Provider<RouteMapManager> routeMapManagerProvider;

    private Provider<MapManager> mapManagerProvider;

    private Provider<MapboxRouteRequesterService> mapboxRouteRequesterServiceProvider;

    private Provider<TripPlannerRepository> tripPlannerRepositoryProvider;

    private Provider<TripPlannerManager> tripPlannerManagerProvider;

    private Provider<PinMapManager> pinMapManagerProvider;

    private Provider<HazardsMapManager> hazardsMapManagerProvider;

    private Provider<TopographicMapManager> topographicMapManagerProvider;

    private Provider<RainViewerAPI> provideRainViewerApiProvider;

    private Provider<RainRadarApiManager> rainRadarApiManagerProvider;

    private Provider<RainRadarMapManager> rainRadarMapManagerProvider;

    private Provider<PlacesRepository> placesRepositoryProvider;

    private Provider<PlacesMapManager> placesMapManagerProvider;

    private Provider<TrackingMapManager> trackingMapManagerProvider;

    private Provider<List<ExplorerPoiProvider>> provideExplorerPoiProvidersProvider;

    private Provider<MapboxNavigation> provideMapboxNavigationProvider;

    private Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

    private Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

    private Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider;

    private Provider<PublicUserRepository> publicUserRepositoryProvider;

    private Provider<ExplorerModeManager> explorerModeManagerProvider;

    private Provider<CurrentRideRepository> currentRideRepositoryProvider;

    private Provider<AudioManager> provideAudioManagerProvider;

    private Provider<AudioPlaybackManager> audioPlaybackManagerProvider;

    private Provider<NavigationManager> navigationManagerProvider;

    private Provider<MapStyleManager> mapStyleManagerProvider;

    private Provider<CurrentUserRepository> currentUserRepositoryProvider;

    private Provider<HazardWarningsManager> hazardWarningsManagerProvider;

    private Provider<AutoRecenterTimerManager> autoRecenterTimerManagerProvider;

    private Provider<LoggingManager> loggingManagerProvider;

    /**
     * Called only from Builder.build(), which has already ensured the module is non-null.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // All provider fields are assigned before the constructor returns, so no inject method can
      // observe a null provider.
      initialize(applicationContextModuleParam);

    }

    /**
     * Only wraps SwitchingProviders; nothing is constructed here. Because each case reads sibling
     * fields when its get() runs, the assignment order inside this method does not matter as long
     * as every field is set before the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Id 1 builds SharedPrefManager. Example: the first sharedPrefManagerProvider.get() runs
      // case 1, creating a SharedPrefManager from the application Context; DoubleCheck stores it,
      // and every later get() from any component returns that same object.
      this.sharedPrefManagerProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefManager>(singletonCImpl, 1));
      // The ids do not follow field order; the only rule is that each id names the case that
      // builds this field's type. Giving this field id 4 instead of 0, for instance, would return
      // a FileLoggingManager where a worker factory is expected, failing with ClassCastException
      // at use.
      this.crashLogFileUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CrashLogFileUploadWorker_AssistedFactory>(singletonCImpl, 0));
      this.fileLoggingManagerProvider = DoubleCheck.provider(new SwitchingProvider<FileLoggingManager>(singletonCImpl, 4));
      this.trackedRidesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TrackedRidesRepository>(singletonCImpl, 3));
      this.rideTrackingFileUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<RideTrackingFileUploadWorker_AssistedFactory>(singletonCImpl, 2));
      this.scheduledFreeTrialNotificationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ScheduledFreeTrialNotificationWorker_AssistedFactory>(singletonCImpl, 5));
      this.revenueCatServiceProvider = DoubleCheck.provider(new SwitchingProvider<RevenueCatService>(singletonCImpl, 6));
      // The FirebaseRemoteConfig instance (case 9) is wrapped so FirebaseRemoteConfigManager and
      // anything else asking for it receive one object.
      this.provideRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseRemoteConfig>(singletonCImpl, 9));
      this.firebaseRemoteConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseRemoteConfigManager>(singletonCImpl, 8));
      this.mapSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MapSettingsRepository>(singletonCImpl, 7));
      // Scoped here and handed out lazily to MainActivity, so MapboxNavigation is created at most
      // once and only when first needed.
      this.provideMapboxNavigationProvider = DoubleCheck.provider(new SwitchingProvider<MapboxNavigation>(singletonCImpl, 10));
      this.blockedContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BlockedContentRepository>(singletonCImpl, 12));
      this.friendsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FriendsRepository>(singletonCImpl, 11));
      this.fileDeletionManagerProvider = DoubleCheck.provider(new SwitchingProvider<FileDeletionManager>(singletonCImpl, 13));
      this.trackingPermissionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TrackingPermissionRepository>(singletonCImpl, 14));
      this.premiumSubscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PremiumSubscriptionRepository>(singletonCImpl, 16));
      this.authTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthTokenManager>(singletonCImpl, 17));
      this.hazardWarningsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HazardWarningsRepository>(singletonCImpl, 15));
      // The single TrackingStateMachine shared by MainActivity, SettingsActivity, several
      // fragments, TrackingService, MapSettingsViewModel and AutoRecenterTimerStateMachine.
      this.trackingStateMachineProvider = DoubleCheck.provider(new SwitchingProvider<TrackingStateMachine>(singletonCImpl, 18));
      this.billingClientServiceProvider = DoubleCheck.provider(new SwitchingProvider<BillingClientService>(singletonCImpl, 20));
      this.imagesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ImagesRepository>(singletonCImpl, 21));
      this.subscriptionsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionsRepository>(singletonCImpl, 19));
      this.purchaseManagerProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseManager>(singletonCImpl, 22));
      this.startupPopupManagerProvider = DoubleCheck.provider(new SwitchingProvider<StartupPopupManager>(singletonCImpl, 23));
      this.segmentsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SegmentsRepository>(singletonCImpl, 26));
      this.segmentsMapManagerProvider = DoubleCheck.provider(new SwitchingProvider<SegmentsMapManager>(singletonCImpl, 25));
      this.mapStyleManagerProvider = DoubleCheck.provider(new SwitchingProvider<MapStyleManager>(singletonCImpl, 27));
      this.routeMapManagerProvider = DoubleCheck.provider(new SwitchingProvider<RouteMapManager>(singletonCImpl, 28));
      this.mapManagerProvider = DoubleCheck.provider(new SwitchingProvider<MapManager>(singletonCImpl, 24));
      this.mapboxRouteRequesterServiceProvider = DoubleCheck.provider(new SwitchingProvider<MapboxRouteRequesterService>(singletonCImpl, 32));
      this.tripPlannerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TripPlannerRepository>(singletonCImpl, 31));
      this.tripPlannerManagerProvider = DoubleCheck.provider(new SwitchingProvider<TripPlannerManager>(singletonCImpl, 30));
      this.pinMapManagerProvider = DoubleCheck.provider(new SwitchingProvider<PinMapManager>(singletonCImpl, 29));
      this.hazardsMapManagerProvider = DoubleCheck.provider(new SwitchingProvider<HazardsMapManager>(singletonCImpl, 33));
      this.topographicMapManagerProvider = DoubleCheck.provider(new SwitchingProvider<TopographicMapManager>(singletonCImpl, 34));
      this.provideRainViewerApiProvider = DoubleCheck.provider(new SwitchingProvider<RainViewerAPI>(singletonCImpl, 37));
      this.rainRadarApiManagerProvider = DoubleCheck.provider(new SwitchingProvider<RainRadarApiManager>(singletonCImpl, 36));
      this.rainRadarMapManagerProvider = DoubleCheck.provider(new SwitchingProvider<RainRadarMapManager>(singletonCImpl, 35));
      this.placesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlacesRepository>(singletonCImpl, 39));
      this.placesMapManagerProvider = DoubleCheck.provider(new SwitchingProvider<PlacesMapManager>(singletonCImpl, 38));
      this.trackingMapManagerProvider = DoubleCheck.provider(new SwitchingProvider<TrackingMapManager>(singletonCImpl, 40));
      this.autoRecenterTimerStateMachineProvider = DoubleCheck.provider(new SwitchingProvider<AutoRecenterTimerStateMachine>(singletonCImpl, 41));
      this.recenterButtonUIStateMachineProvider = DoubleCheck.provider(new SwitchingProvider<RecenterButtonUIStateMachine>(singletonCImpl, 42));
      this.publicUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PublicUserRepository>(singletonCImpl, 43));
      // The list of explorer POI providers is itself scoped, so ExplorerModeManager and any other
      // consumer see the same list instance.
      this.provideExplorerPoiProvidersProvider = DoubleCheck.provider(new SwitchingProvider<List<ExplorerPoiProvider>>(singletonCImpl, 45));
      this.explorerModeManagerProvider = DoubleCheck.provider(new SwitchingProvider<ExplorerModeManager>(singletonCImpl, 44));
      this.currentRideRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CurrentRideRepository>(singletonCImpl, 46));
      this.provideAudioManagerProvider = DoubleCheck.provider(new SwitchingProvider<AudioManager>(singletonCImpl, 48));
      this.audioPlaybackManagerProvider = DoubleCheck.provider(new SwitchingProvider<AudioPlaybackManager>(singletonCImpl, 47));
      this.navigationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NavigationManager>(singletonCImpl, 49));
      this.currentUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CurrentUserRepository>(singletonCImpl, 50));
      this.hazardWarningsManagerProvider = DoubleCheck.provider(new SwitchingProvider<HazardWarningsManager>(singletonCImpl, 51));
      this.autoRecenterTimerManagerProvider = DoubleCheck.provider(new SwitchingProvider<AutoRecenterTimerManager>(singletonCImpl, 52));
      // Last binding, id 53; the singleton switch covers ids 0 to 53.
      this.loggingManagerProvider = DoubleCheck.provider(new SwitchingProvider<LoggingManager>(singletonCImpl, 53));
    }

    /**
     * No module contributes a value, so the set is empty and Hilt applies its default behaviour
     * for the fragment getContext flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Every retained component created from here shares this singleton component's cached
     * providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Services get a builder that links only to this singleton component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Application-level injection; it sets the WorkManager worker factory and the RevenueCat
     * client.
     */
    @Override
    public void injectGlobalApplication(GlobalApplication arg0) {
      injectGlobalApplication2(arg0);
    }

    /**
     * The worker factory is built fresh for this call, while RevenueCatService comes from its
     * cached provider.
     */
    private GlobalApplication injectGlobalApplication2(GlobalApplication instance) {
      // The factory resolves a worker class name to one of the three assisted factories; a worker
      // class missing from the map cannot be created through this factory.
      GlobalApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      GlobalApplication_MembersInjector.injectRevenueCatService(instance, revenueCatServiceProvider.get());
      return instance;
    }

    /**
     * Map from worker class name to a provider of its assisted factory, rebuilt on every call;
     * hiltWorkerFactory() is its only caller.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Raw (Provider) casts widen each specific factory provider to the wildcard
      // WorkerAssistedFactory type, which invariant generics would otherwise reject. Keys must
      // equal the workers' fully qualified class names for lookup to succeed.
      return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("se.talrolor.garraro.data.workers.CrashLogFileUploadWorker", ((Provider) crashLogFileUploadWorker_AssistedFactoryProvider), "se.talrolor.garraro.data.workers.RideTrackingFileUploadWorker", ((Provider) rideTrackingFileUploadWorker_AssistedFactoryProvider), "se.talrolor.garraro.data.workers.ScheduledFreeTrialNotificationWorker", ((Provider) scheduledFreeTrialNotificationWorker_AssistedFactoryProvider));
    }

    /**
     * Not cached: each call wraps a newly built map. It is only called during GlobalApplication
     * injection, so in practice one factory exists per injection.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Unscoped: every call builds a new data source. It is only used when constructing the scoped
     * HazardWarningsRepository, so effectively one instance lives inside that repository.
     */
    private HazardWarningsRemoteDataSource hazardWarningsRemoteDataSource() {
      return new HazardWarningsRemoteDataSource(firebaseRemoteConfigManagerProvider.get());
    }

    /**
     * New per call; used by SegmentsRepository (case 26), which is scoped, so the data source
     * lives as long as that repository.
     */
    private SegmentsRemoteDataSource segmentsRemoteDataSource() {
      return new SegmentsRemoteDataSource(firebaseRemoteConfigManagerProvider.get(), authTokenManagerProvider.get());
    }

    /**
     * New per call and used in two places, TripPlannerRepository and PlannedRouteDetailFragment
     * injection, which therefore hold different CustomRoutingDataSource objects.
     */
    private CustomRoutingDataSource customRoutingDataSource() {
      return new CustomRoutingDataSource(firebaseRemoteConfigManagerProvider.get(), authTokenManagerProvider.get());
    }

    /**
     * New per call, consumed only by the scoped PlacesRepository (case 39).
     */
    private PlacesRemoteDataSource placesRemoteDataSource() {
      return new PlacesRemoteDataSource(firebaseRemoteConfigManagerProvider.get(), authTokenManagerProvider.get());
    }

    /**
     * Single provider class for all 54 singleton-level bindings; the id picks which constructor or
     * module method runs, and the caching wrapper in initialize decides how often that happens.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Construction is recursive: a case calls get() on other providers, which may run their own
       * cases first. The scoped wrappers make sure each shared dependency is built at most once.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // se.talrolor.garraro.data.workers.CrashLogFileUploadWorker_AssistedFactory 
          // Anonymous assisted factory: WorkManager supplies Context and WorkerParameters per run,
          // and the factory adds the cached SharedPrefManager, producing a new worker each time
          // create is called.
          return (T) new CrashLogFileUploadWorker_AssistedFactory() {
            @Override
              public CrashLogFileUploadWorker create(Context arg0, WorkerParameters arg1) {
              // The shared preferences provider is read at create time, not when the factory is
              // made, so the first worker run may be what triggers SharedPrefManager construction.
              return new CrashLogFileUploadWorker(arg0, arg1, singletonCImpl.sharedPrefManagerProvider.get());
              }
            };

          case 1: // se.talrolor.garraro.data.managers.SharedPrefManager 
          // Depends only on the application Context, so SharedPrefManager is the base of many
          // chains; MapSettingsRepository, TrackingStateMachine and most managers reach it.
          return (T) new SharedPrefManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // se.talrolor.garraro.data.workers.RideTrackingFileUploadWorker_AssistedFactory 
          return (T) new RideTrackingFileUploadWorker_AssistedFactory() {
            @Override
              public RideTrackingFileUploadWorker create(Context arg0, WorkerParameters arg1) {
              // The tracked-rides repository is passed as a Lazy, so a worker run that never calls
              // get() does not construct TrackedRidesRepository or its FileLoggingManager.
              return new RideTrackingFileUploadWorker(arg0, arg1, DoubleCheck.lazy(singletonCImpl.trackedRidesRepositoryProvider), singletonCImpl.sharedPrefManagerProvider.get());
              }
            };

          case 3: // se.talrolor.garraro.data.repositories.TrackedRidesRepository 
          // Requires both SharedPrefManager (case 1) and FileLoggingManager (case 4); whichever is
          // not yet built is constructed first.
          return (T) new TrackedRidesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefManagerProvider.get(), singletonCImpl.fileLoggingManagerProvider.get());

          case 4: // se.talrolor.garraro.data.managers.FileLoggingManager 
          return (T) new FileLoggingManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // se.talrolor.garraro.data.workers.ScheduledFreeTrialNotificationWorker_AssistedFactory 
          return (T) new ScheduledFreeTrialNotificationWorker_AssistedFactory() {
            @Override
              public ScheduledFreeTrialNotificationWorker create(Context arg0, WorkerParameters arg1) {
              return new ScheduledFreeTrialNotificationWorker(arg0, arg1, singletonCImpl.sharedPrefManagerProvider.get());
              }
            };

          case 6: // se.talrolor.garraro.data.services.RevenueCatService 
          return (T) new RevenueCatService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // se.talrolor.garraro.data.repositories.MapSettingsRepository 
          return (T) new MapSettingsRepository(singletonCImpl.sharedPrefManagerProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get());

          case 8: // se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager 
          // Builds the manager around the cached FirebaseRemoteConfig, so every manager reading
          // remote config shares one underlying config object.
          return (T) new FirebaseRemoteConfigManager(singletonCImpl.provideRemoteConfigProvider.get());

          case 9: // com.google.firebase.remoteconfig.FirebaseRemoteConfig 
          // Obtained from FirebaseModule's static method; DoubleCheck stores whatever it returns,
          // so later lookups go through the first result.
          return (T) FirebaseModule_ProvideRemoteConfigFactory.provideRemoteConfig();

          case 10: // com.mapbox.navigation.core.MapboxNavigation 
          // Needs the Context and SharedPrefManager; reached through the provider field, which is
          // only consumed lazily by MainActivity.
          return (T) MapboxModule_ProvideMapboxNavigationFactory.provideMapboxNavigation(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefManagerProvider.get());

          case 11: // se.talrolor.garraro.data.repositories.FriendsRepository 
          // Takes the shared BlockedContentRepository, so friends data and blocked-content
          // filtering operate on one repository instance.
          return (T) new FriendsRepository(singletonCImpl.blockedContentRepositoryProvider.get());

          case 12: // se.talrolor.garraro.data.repositories.BlockedContentRepository 
          // No dependencies; the scoped wrapper still makes it a single shared instance.
          return (T) new BlockedContentRepository();

          case 13: // se.talrolor.garraro.data.managers.FileDeletionManager 
          return (T) new FileDeletionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefManagerProvider.get());

          case 14: // se.talrolor.garraro.data.repositories.TrackingPermissionRepository 
          return (T) new TrackingPermissionRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // se.talrolor.garraro.data.repositories.HazardWarningsRepository 
          // The most-connected repository: building it also builds a
          // HazardWarningsRemoteDataSource, PremiumSubscriptionRepository,
          // FirebaseRemoteConfigManager and AuthTokenManager, and AuthTokenManager depends on
          // PremiumSubscriptionRepository, which is built only once thanks to its scope.
          return (T) new HazardWarningsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.hazardWarningsRemoteDataSource(), singletonCImpl.sharedPrefManagerProvider.get(), singletonCImpl.premiumSubscriptionRepositoryProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.authTokenManagerProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 16: // se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository 
          return (T) new PremiumSubscriptionRepository(DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), singletonCImpl.sharedPrefManagerProvider.get());

          case 17: // se.talrolor.garraro.data.managers.AuthTokenManager 
          // Example chain: the first get() on authTokenManagerProvider runs case 17, which asks
          // for premiumSubscriptionRepositoryProvider (case 16), which asks for
          // sharedPrefManagerProvider (case 1). The three objects are built in reverse order:
          // SharedPrefManager, then PremiumSubscriptionRepository, then AuthTokenManager.
          return (T) new AuthTokenManager(singletonCImpl.premiumSubscriptionRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 18: // se.talrolor.garraro.data.machines.TrackingStateMachine 
          return (T) new TrackingStateMachine(singletonCImpl.mapSettingsRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 19: // se.talrolor.garraro.data.repositories.SubscriptionsRepository 
          // SubscriptionsRepository needs BillingClientService (case 20) and ImagesRepository
          // (case 21), both scoped, so PurchaseManager and MainActivity later get the same billing
          // client.
          return (T) new SubscriptionsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.billingClientServiceProvider.get(), singletonCImpl.imagesRepositoryProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 20: // se.talrolor.garraro.data.services.BillingClientService 
          return (T) new BillingClientService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 21: // se.talrolor.garraro.data.repositories.ImagesRepository 
          return (T) new ImagesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // se.talrolor.garraro.data.managers.PurchaseManager 
          // PurchaseManager sits on top of billing, subscriptions, premium state, RevenueCat and
          // preferences; requesting it first can build all of those.
          return (T) new PurchaseManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.premiumSubscriptionRepositoryProvider.get(), singletonCImpl.billingClientServiceProvider.get(), singletonCImpl.subscriptionsRepositoryProvider.get(), singletonCImpl.revenueCatServiceProvider.get(), singletonCImpl.sharedPrefManagerProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 23: // se.talrolor.garraro.data.managers.StartupPopupManager 
          return (T) new StartupPopupManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.subscriptionsRepositoryProvider.get(), singletonCImpl.premiumSubscriptionRepositoryProvider.get(), singletonCImpl.sharedPrefManagerProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher());

          case 24: // se.talrolor.garraro.data.managers.MapManager 
          // MapManager collects eight map managers plus AuthTokenManager, and its first get()
          // constructs any of them not already built, including SegmentsRepository,
          // HazardWarningsRepository and PlacesRepository further down.
          return (T) new MapManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.segmentsMapManagerProvider.get(), singletonCImpl.routeMapManagerProvider.get(), singletonCImpl.pinMapManagerProvider.get(), singletonCImpl.hazardsMapManagerProvider.get(), singletonCImpl.topographicMapManagerProvider.get(), singletonCImpl.rainRadarMapManagerProvider.get(), singletonCImpl.placesMapManagerProvider.get(), singletonCImpl.trackingMapManagerProvider.get(), singletonCImpl.authTokenManagerProvider.get());

          case 25: // se.talrolor.garraro.data.managers.SegmentsMapManager 
          return (T) new SegmentsMapManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.segmentsRepositoryProvider.get(), singletonCImpl.mapSettingsRepositoryProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.mapStyleManagerProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher());

          case 26: // se.talrolor.garraro.data.repositories.SegmentsRepository 
          // Receives a new SegmentsRemoteDataSource; because this case runs once under
          // DoubleCheck, only one such data source backs the repository.
          return (T) new SegmentsRepository(singletonCImpl.segmentsRemoteDataSource(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 27: // se.talrolor.garraro.data.managers.MapStyleManager 
          return (T) new MapStyleManager(singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.mapSettingsRepositoryProvider.get());

          case 28: // se.talrolor.garraro.data.managers.RouteMapManager 
          return (T) new RouteMapManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29: // se.talrolor.garraro.data.managers.PinMapManager 
          // PinMapManager depends on TripPlannerManager, so building the map manager set also
          // starts the trip-planning chain (cases 30, 31 and 32).
          return (T) new PinMapManager(singletonCImpl.tripPlannerManagerProvider.get());

          case 30: // se.talrolor.garraro.data.managers.TripPlannerManager 
          // TripPlannerManager is the shared trip state; ViewModels and map-communicating
          // fragments all reach this one instance.
          return (T) new TripPlannerManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.tripPlannerRepositoryProvider.get(), singletonCImpl.sharedPrefManagerProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 31: // se.talrolor.garraro.data.repositories.TripPlannerRepository 
          // The routing data source here is built by customRoutingDataSource() during this case
          // and kept by the scoped repository.
          return (T) new TripPlannerRepository(singletonCImpl.mapboxRouteRequesterServiceProvider.get(), singletonCImpl.customRoutingDataSource());

          case 32: // se.talrolor.garraro.data.services.MapboxRouteRequesterService 
          return (T) new MapboxRouteRequesterService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefManagerProvider.get());

          case 33: // se.talrolor.garraro.data.managers.HazardsMapManager 
          return (T) new HazardsMapManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.hazardWarningsRepositoryProvider.get(), singletonCImpl.mapStyleManagerProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher());

          case 34: // se.talrolor.garraro.data.managers.TopographicMapManager 
          return (T) new TopographicMapManager(singletonCImpl.firebaseRemoteConfigManagerProvider.get());

          case 35: // se.talrolor.garraro.data.managers.RainRadarMapManager 
          return (T) new RainRadarMapManager(singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.rainRadarApiManagerProvider.get(), singletonCImpl.mapSettingsRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher());

          case 36: // se.talrolor.garraro.data.managers.RainRadarApiManager 
          return (T) new RainRadarApiManager(singletonCImpl.provideRainViewerApiProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 37: // se.talrolor.garraro.data.di.RainViewerAPI 
          return (T) RetrofitModule_ProvideRainViewerApiFactory.provideRainViewerApi();

          case 38: // se.talrolor.garraro.data.managers.PlacesMapManager 
          return (T) new PlacesMapManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.placesRepositoryProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.mapStyleManagerProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher());

          case 39: // se.talrolor.garraro.data.repositories.PlacesRepository 
          return (T) new PlacesRepository(DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), singletonCImpl.placesRemoteDataSource());

          case 40: // se.talrolor.garraro.data.managers.TrackingMapManager 
          return (T) new TrackingMapManager();

          case 41: // se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine 
          // Requires TrackingStateMachine (case 18) and MapSettingsRepository (case 7); both are
          // scoped, so the timer machine observes the same tracking state the service changes.
          return (T) new AutoRecenterTimerStateMachine(singletonCImpl.trackingStateMachineProvider.get(), singletonCImpl.mapSettingsRepositoryProvider.get());

          case 42: // se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine 
          // Depends on the auto-recenter machine, so the recenter button state, the timer machine
          // and AutoRecenterTimerManager (case 52) form one shared chain.
          return (T) new RecenterButtonUIStateMachine(singletonCImpl.mapSettingsRepositoryProvider.get(), singletonCImpl.autoRecenterTimerStateMachineProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 43: // se.talrolor.garraro.data.repositories.PublicUserRepository 
          return (T) new PublicUserRepository();

          case 44: // se.talrolor.garraro.data.managers.ExplorerModeManager 
          // ExplorerModeManager receives the shared provider list from case 45, which is built
          // from the scoped segments and places repositories.
          return (T) new ExplorerModeManager(singletonCImpl.provideExplorerPoiProvidersProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), singletonCImpl.mapSettingsRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 45: // java.util.List<se.talrolor.garraro.data.di.ExplorerPoiProvider> 
          // The list is produced by ExplorerPoiModule from the two repositories;
          // SegmentsRepository and PlacesRepository are built first if nothing has requested them
          // yet.
          return (T) ExplorerPoiModule_ProvideExplorerPoiProvidersFactory.provideExplorerPoiProviders(singletonCImpl.segmentsRepositoryProvider.get(), singletonCImpl.placesRepositoryProvider.get());

          case 46: // se.talrolor.garraro.data.repositories.CurrentRideRepository 
          return (T) new CurrentRideRepository(singletonCImpl.sharedPrefManagerProvider.get(), singletonCImpl.fileLoggingManagerProvider.get());

          case 47: // se.talrolor.garraro.data.managers.AudioPlaybackManager 
          // Uses the cached AudioManager from case 48 and MapSettingsRepository;
          // HazardWarningsManager, TrackingService and the alarm and navigation ViewModels share
          // this playback manager.
          return (T) new AudioPlaybackManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.mapSettingsRepositoryProvider.get(), singletonCImpl.provideAudioManagerProvider.get());

          case 48: // android.media.AudioManager 
          // Resolved once through AudioManagerModule with the application Context and cached by
          // DoubleCheck.
          return (T) AudioManagerModule_ProvideAudioManagerFactory.provideAudioManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 49: // se.talrolor.garraro.data.managers.NavigationManager 
          return (T) new NavigationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.tripPlannerManagerProvider.get(), singletonCImpl.tripPlannerRepositoryProvider.get(), singletonCImpl.firebaseRemoteConfigManagerProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 50: // se.talrolor.garraro.data.repositories.CurrentUserRepository 
          return (T) new CurrentUserRepository();

          case 51: // se.talrolor.garraro.data.managers.HazardWarningsManager 
          return (T) new HazardWarningsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.hazardWarningsRepositoryProvider.get(), singletonCImpl.audioPlaybackManagerProvider.get(), singletonCImpl.mapSettingsRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 52: // se.talrolor.garraro.data.managers.AutoRecenterTimerManager 
          // Combines the two recenter state machines; both are scoped, so the manager drives the
          // same instances the map fragments and MainActivity hold.
          return (T) new AutoRecenterTimerManager(singletonCImpl.autoRecenterTimerStateMachineProvider.get(), singletonCImpl.recenterButtonUIStateMachineProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 53: // se.talrolor.garraro.data.managers.LoggingManager 
          return (T) new LoggingManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefManagerProvider.get());

          // Reached only for an id outside 0 to 53; since ids are fixed in initialize, this fires
          // on the first get() of a provider built with a bad id, reporting that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
