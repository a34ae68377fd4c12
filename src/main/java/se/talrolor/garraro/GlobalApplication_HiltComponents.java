/*
 * Declares the Dagger component tree that Hilt uses to inject this app. SingletonC is the root and
 * owns ServiceC and ActivityRetainedC; ActivityRetainedC owns ActivityC and ViewModelC; ActivityC
 * owns FragmentC and ViewC; FragmentC owns ViewWithFragmentC. A parent makes a child reachable by
 * installing a builder module whose subcomponents attribute names that child, and each @Binds maps
 * Hilt's builder interface onto the child's Builder so Hilt's component managers can build
 * children on demand. A child sees every binding of its ancestors, never the reverse, so a
 * dependency must be installed at or above the level of every class that injects it.
 */
package se.talrolor.garraro;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import se.talrolor.garraro.data.di.AudioManagerModule;
import se.talrolor.garraro.data.di.DispatcherModule;
import se.talrolor.garraro.data.di.ExplorerPoiModule;
import se.talrolor.garraro.data.di.FirebaseModule;
import se.talrolor.garraro.data.di.HazardWarningsModule;
import se.talrolor.garraro.data.di.MapboxModule;
import se.talrolor.garraro.data.di.RetrofitModule;
import se.talrolor.garraro.data.di.RouteRequesterModule;
import se.talrolor.garraro.data.di.SegmentsModule;
import se.talrolor.garraro.data.managers.TrackingService_GeneratedInjector;
import se.talrolor.garraro.data.utils.FirestoreViewModel_HiltModules;
import se.talrolor.garraro.data.workers.CrashLogFileUploadWorker_HiltModule;
import se.talrolor.garraro.data.workers.RideTrackingFileUploadWorker_HiltModule;
import se.talrolor.garraro.data.workers.ScheduledFreeTrialNotificationWorker_HiltModule;
import se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel_HiltModules;
import se.talrolor.garraro.ui.alarm.AlarmFragment_GeneratedInjector;
import se.talrolor.garraro.ui.alarm.AlarmViewModel_HiltModules;
import se.talrolor.garraro.ui.common.CurrentUserViewModel_HiltModules;
import se.talrolor.garraro.ui.friends.AllUsersFragment_GeneratedInjector;
import se.talrolor.garraro.ui.hazards.DefineHazardFragment_GeneratedInjector;
import se.talrolor.garraro.ui.hazards.HazardTypeSettingsFragment_GeneratedInjector;
import se.talrolor.garraro.ui.hazards.HazardTypeSettingsViewModel_HiltModules;
import se.talrolor.garraro.ui.hazards.PlaceHazardFragment_GeneratedInjector;
import se.talrolor.garraro.ui.hazards.PlaceHazardViewModel_HiltModules;
import se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetFragment_GeneratedInjector;
import se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetViewModel_HiltModules;
import se.talrolor.garraro.ui.main.InfoPopupFragment_GeneratedInjector;
import se.talrolor.garraro.ui.main.MainActivity_GeneratedInjector;
import se.talrolor.garraro.ui.map.MapFragment_GeneratedInjector;
import se.talrolor.garraro.ui.map.MapSettingsFragment_GeneratedInjector;
import se.talrolor.garraro.ui.map.MapSettingsViewModel_HiltModules;
import se.talrolor.garraro.ui.map.MapViewModel_HiltModules;
import se.talrolor.garraro.ui.map.SegmentBottomSheetFragment_GeneratedInjector;
import se.talrolor.garraro.ui.map.SegmentBottomSheetViewModel_HiltModules;
import se.talrolor.garraro.ui.onboarding.LandingFragment_GeneratedInjector;
import se.talrolor.garraro.ui.onboarding.LandingViewModel_HiltModules;
import se.talrolor.garraro.ui.onboarding.OnboardingFragment_GeneratedInjector;
import se.talrolor.garraro.ui.onboarding.OnboardingViewModel_HiltModules;
import se.talrolor.garraro.ui.onboarding.StartingActivityViewModel_HiltModules;
import se.talrolor.garraro.ui.onboarding.StartingActivity_GeneratedInjector;
import se.talrolor.garraro.ui.onboarding.emergencyServices.IceContactsFragment_GeneratedInjector;
import se.talrolor.garraro.ui.onboarding.screens.QuestionnaireViewModel_HiltModules;
import se.talrolor.garraro.ui.onboarding.screens.UserInfoNameViewModel_HiltModules;
import se.talrolor.garraro.ui.permission.PermissionFlowViewModel_HiltModules;
import se.talrolor.garraro.ui.places.EditPlaceMapLocationFragment_GeneratedInjector;
import se.talrolor.garraro.ui.places.EditPlaceMapLocationViewModel_HiltModules;
import se.talrolor.garraro.ui.places.PlaceBottomSheetFragment_GeneratedInjector;
import se.talrolor.garraro.ui.places.PlaceBottomSheetViewModel_HiltModules;
import se.talrolor.garraro.ui.places.RemovePlaceFragment_GeneratedInjector;
import se.talrolor.garraro.ui.places.RemovePlaceViewModel_HiltModules;
import se.talrolor.garraro.ui.places.SuggestPlaceFragment_GeneratedInjector;
import se.talrolor.garraro.ui.places.SuggestPlaceViewModel_HiltModules;
import se.talrolor.garraro.ui.planroute.DroppedPinFragment_GeneratedInjector;
import se.talrolor.garraro.ui.planroute.DroppedPinViewModel_HiltModules;
import se.talrolor.garraro.ui.planroute.NavigationFragment_GeneratedInjector;
import se.talrolor.garraro.ui.planroute.NavigationViewModel_HiltModules;
import se.talrolor.garraro.ui.planroute.PlanRouteFragment_GeneratedInjector;
import se.talrolor.garraro.ui.planroute.PlanRouteViewModel_HiltModules;
import se.talrolor.garraro.ui.planroute.PreviewRouteFragment_GeneratedInjector;
import se.talrolor.garraro.ui.planroute.PreviewRouteViewModel_HiltModules;
import se.talrolor.garraro.ui.planroute.RouteSettingsBottomSheetDialogFragment_GeneratedInjector;
import se.talrolor.garraro.ui.planroute.RouteSettingsBottomSheetViewModel_HiltModules;
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment_GeneratedInjector;
import se.talrolor.garraro.ui.premium.PremiumCancelViewModel_HiltModules;
import se.talrolor.garraro.ui.premium.PremiumViewModel_HiltModules;
import se.talrolor.garraro.ui.premium.SubscriptionSaleFragment_GeneratedInjector;
import se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel_HiltModules;
import se.talrolor.garraro.ui.profile.ProfileFriendListViewModel_HiltModules;
import se.talrolor.garraro.ui.profile.ProfileFriendList_GeneratedInjector;
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorFragment_GeneratedInjector;
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel_HiltModules;
import se.talrolor.garraro.ui.routes.FilterRoutesViewModel_HiltModules;
import se.talrolor.garraro.ui.routes.PlannedRouteDetailFragment_GeneratedInjector;
import se.talrolor.garraro.ui.routes.PlannedRouteDetailViewModel_HiltModules;
import se.talrolor.garraro.ui.routes.SaveRouteFragment_GeneratedInjector;
import se.talrolor.garraro.ui.routes.SaveRouteViewModel_HiltModules;
import se.talrolor.garraro.ui.routes.TrackedAndPlannedRoutesRootFragment_GeneratedInjector;
import se.talrolor.garraro.ui.routes.UploadMenuRoutesRootFragment_GeneratedInjector;
import se.talrolor.garraro.ui.safetytracking.SafetyTrackingFragment_GeneratedInjector;
import se.talrolor.garraro.ui.settings.DeleteAccountBottomSheetDialogFragment_GeneratedInjector;
import se.talrolor.garraro.ui.settings.DeleteAccountBottomSheetViewModel_HiltModules;
import se.talrolor.garraro.ui.settings.SettingsActivity_GeneratedInjector;
import se.talrolor.garraro.ui.settings.SettingsActivity_HeaderFragment_GeneratedInjector;
import se.talrolor.garraro.ui.shareroute.ShareRouteFragment_GeneratedInjector;
import se.talrolor.garraro.ui.shareroute.ShareRouteViewModel_HiltModules;
import se.talrolor.garraro.ui.shareroute.ShareToFriendsFragment_GeneratedInjector;
import se.talrolor.garraro.ui.shareroute.ShareToFriendsViewModel_HiltModules;
import se.talrolor.garraro.ui.socialfeed.SocialFeedViewModel_HiltModules;
import se.talrolor.garraro.ui.viewmodels.RideUploadViewModel_HiltModules;

/**
 * Serves only as a namespace for the nested modules and components, which Dagger reads through
 * their annotations; their nested names, such as GlobalApplication_HiltComponents.FragmentC, tie
 * the whole tree to one place.
 */
public final class GlobalApplication_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated, since every member is a
   * static nested type or interface.
   */
  private GlobalApplication_HiltComponents() {
  }

  /**
   * Installed in SingletonC's module list, this declares ServiceC a child of the application
   * component. For example, a binding from FirebaseModule, also installed in SingletonC, is
   * therefore visible when TrackingService is injected through ServiceC.
   */
  @Module(
      subcomponents = GlobalApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC.Builder under Hilt's ServiceComponentBuilder type, which SingletonC hands
     * out through ServiceComponentManager.ServiceComponentBuilderEntryPoint; without this binding
     * that entry point could not reach the concrete builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Also installed in SingletonC, making ActivityRetainedC a direct child of the application
   * component; every activity-level and ViewModel-level component descends from it.
   */
  @Module(
      subcomponents = GlobalApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds the concrete builder to ActivityRetainedComponentBuilder, the type SingletonC returns
     * through the activity-retained builder entry point it extends.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = GlobalApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Supplies the builder that ActivityRetainedC exposes through
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Places ViewModelC under ActivityRetainedC as a sibling of ActivityC, so ViewModels can use
   * activity-retained and singleton bindings but never activity, fragment or view bindings.
   */
  @Module(
      subcomponents = GlobalApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets the ViewModel factory ask for a ViewModelComponentBuilder and receive
     * ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a ViewC sees activity bindings and everything above them, but
   * nothing bound at fragment level.
   */
  @Module(
      subcomponents = GlobalApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Backs the builder ActivityC exposes through
     * ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, making every fragment component a child of its hosting activity's
   * component.
   */
  @Module(
      subcomponents = GlobalApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Backs ActivityC's FragmentComponentManager.FragmentComponentBuilderEntryPoint, through which
     * Hilt builds a FragmentC for each fragment.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so ViewWithFragmentC sits at the bottom of the tree, under a fragment
   * rather than directly under an activity as ViewC does.
   */
  @Module(
      subcomponents = GlobalApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Backs FragmentC's ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Declares no modules and no injector interfaces, so everything it supplies comes from FragmentC
   * and the components above it, plus the view its builder receives.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder; through ViewWithFragmentComponentBuilder it takes the view
     * instance before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          AudioManagerModule.class,
          CrashLogFileUploadWorker_HiltModule.class,
          DispatcherModule.class,
          ExplorerPoiModule.class,
          FirebaseModule.class,
          GlobalApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          GlobalApplication_HiltComponents.ServiceCBuilderModule.class,
          HazardWarningsModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          MapboxModule.class,
          RetrofitModule.class,
          RideTrackingFileUploadWorker_HiltModule.class,
          RouteRequesterModule.class,
          ScheduledFreeTrialNotificationWorker_HiltModule.class,
          SegmentsModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements GlobalApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ActivityFeedViewModel_HiltModules.KeyModule.class,
          AlarmViewModel_HiltModules.KeyModule.class,
          CurrentUserViewModel_HiltModules.KeyModule.class,
          DeleteAccountBottomSheetViewModel_HiltModules.KeyModule.class,
          DroppedPinViewModel_HiltModules.KeyModule.class,
          EditPlaceMapLocationViewModel_HiltModules.KeyModule.class,
          FilterRoutesViewModel_HiltModules.KeyModule.class,
          FirestoreViewModel_HiltModules.KeyModule.class,
          HazardTypeSettingsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LandingViewModel_HiltModules.KeyModule.class,
          MapSettingsViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          NavigationViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          PermissionFlowViewModel_HiltModules.KeyModule.class,
          PlaceBottomSheetViewModel_HiltModules.KeyModule.class,
          PlaceHazardViewModel_HiltModules.KeyModule.class,
          PlanRouteViewModel_HiltModules.KeyModule.class,
          PlannedRouteDetailViewModel_HiltModules.KeyModule.class,
          PremiumCancelViewModel_HiltModules.KeyModule.class,
          PremiumViewModel_HiltModules.KeyModule.class,
          PreviewRouteViewModel_HiltModules.KeyModule.class,
          ProfileFriendListViewModel_HiltModules.KeyModule.class,
          QuestionnaireViewModel_HiltModules.KeyModule.class,
          RemovePlaceViewModel_HiltModules.KeyModule.class,
          RideUploadViewModel_HiltModules.KeyModule.class,
          RoundTripGeneratorViewModel_HiltModules.KeyModule.class,
          RouteSettingsBottomSheetViewModel_HiltModules.KeyModule.class,
          SaveRouteViewModel_HiltModules.KeyModule.class,
          SegmentBottomSheetViewModel_HiltModules.KeyModule.class,
          SelectHazardBottomSheetViewModel_HiltModules.KeyModule.class,
          ShareRouteViewModel_HiltModules.KeyModule.class,
          ShareToFriendsViewModel_HiltModules.KeyModule.class,
          SocialFeedViewModel_HiltModules.KeyModule.class,
          StartingActivityViewModel_HiltModules.KeyModule.class,
          SubscriptionSaleViewModel_HiltModules.KeyModule.class,
          SuggestPlaceViewModel_HiltModules.KeyModule.class,
          UserInfoNameViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    // Builds one ActivityRetainedC; SingletonC exposes it through the activity-retained builder
    // entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component that injects MainActivity, StartingActivity and SettingsActivity
   * through their injector interfaces and hands out fragment and view builders. It carries no
   * scope annotation, so no binding installed here can have an activity scope. The default
   * ViewModel factory entry points it extends give each activity the Hilt-aware factory that
   * consults the keys held by its parent.
   */
  @Subcomponent(
      modules = {
          GlobalApplication_HiltComponents.FragmentCBuilderModule.class,
          GlobalApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      StartingActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent {
    // Built from ActivityRetainedC, so each activity instance gets a fresh ActivityC while sharing
    // the retained parent across recreation.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the binding side of the ViewModel module pairs plus HiltViewModelFactory's ViewModel
   * module, and the factory reads the ViewModel providers through ViewModelFactoriesEntryPoint. A
   * fresh ViewModelC is built for each ViewModel the factory creates, so unscoped bindings here
   * are never shared between two ViewModels.
   */
  @Subcomponent(
      modules = {
          ActivityFeedViewModel_HiltModules.BindsModule.class,
          AlarmViewModel_HiltModules.BindsModule.class,
          CurrentUserViewModel_HiltModules.BindsModule.class,
          DeleteAccountBottomSheetViewModel_HiltModules.BindsModule.class,
          DroppedPinViewModel_HiltModules.BindsModule.class,
          EditPlaceMapLocationViewModel_HiltModules.BindsModule.class,
          FilterRoutesViewModel_HiltModules.BindsModule.class,
          FirestoreViewModel_HiltModules.BindsModule.class,
          HazardTypeSettingsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LandingViewModel_HiltModules.BindsModule.class,
          MapSettingsViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          NavigationViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          PermissionFlowViewModel_HiltModules.BindsModule.class,
          PlaceBottomSheetViewModel_HiltModules.BindsModule.class,
          PlaceHazardViewModel_HiltModules.BindsModule.class,
          PlanRouteViewModel_HiltModules.BindsModule.class,
          PlannedRouteDetailViewModel_HiltModules.BindsModule.class,
          PremiumCancelViewModel_HiltModules.BindsModule.class,
          PremiumViewModel_HiltModules.BindsModule.class,
          PreviewRouteViewModel_HiltModules.BindsModule.class,
          ProfileFriendListViewModel_HiltModules.BindsModule.class,
          QuestionnaireViewModel_HiltModules.BindsModule.class,
          RemovePlaceViewModel_HiltModules.BindsModule.class,
          RideUploadViewModel_HiltModules.BindsModule.class,
          RoundTripGeneratorViewModel_HiltModules.BindsModule.class,
          RouteSettingsBottomSheetViewModel_HiltModules.BindsModule.class,
          SaveRouteViewModel_HiltModules.BindsModule.class,
          SegmentBottomSheetViewModel_HiltModules.BindsModule.class,
          SelectHazardBottomSheetViewModel_HiltModules.BindsModule.class,
          ShareRouteViewModel_HiltModules.BindsModule.class,
          ShareToFriendsViewModel_HiltModules.BindsModule.class,
          SocialFeedViewModel_HiltModules.BindsModule.class,
          StartingActivityViewModel_HiltModules.BindsModule.class,
          SubscriptionSaleViewModel_HiltModules.BindsModule.class,
          SuggestPlaceViewModel_HiltModules.BindsModule.class,
          UserInfoNameViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Dagger implements this; the Hilt builder interface it extends takes the ViewModel's
    // SavedStateHandle before build().
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for views injected directly against their activity; with no modules and no injector
   * interfaces, its bindings all come from ActivityC and the components above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Receives the View through ViewComponentBuilder before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          GlobalApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements TrackedAndPlannedRoutesRootFragment_GeneratedInjector,
      AlarmFragment_GeneratedInjector,
      AllUsersFragment_GeneratedInjector,
      DefineHazardFragment_GeneratedInjector,
      HazardTypeSettingsFragment_GeneratedInjector,
      PlaceHazardFragment_GeneratedInjector,
      SelectHazardBottomSheetFragment_GeneratedInjector,
      InfoPopupFragment_GeneratedInjector,
      MapFragment_GeneratedInjector,
      MapSettingsFragment_GeneratedInjector,
      SegmentBottomSheetFragment_GeneratedInjector,
      LandingFragment_GeneratedInjector,
      OnboardingFragment_GeneratedInjector,
      IceContactsFragment_GeneratedInjector,
      EditPlaceMapLocationFragment_GeneratedInjector,
      PlaceBottomSheetFragment_GeneratedInjector,
      RemovePlaceFragment_GeneratedInjector,
      SuggestPlaceFragment_GeneratedInjector,
      DroppedPinFragment_GeneratedInjector,
      NavigationFragment_GeneratedInjector,
      PlanRouteFragment_GeneratedInjector,
      PreviewRouteFragment_GeneratedInjector,
      RouteSettingsBottomSheetDialogFragment_GeneratedInjector,
      SearchPlaceFragment_GeneratedInjector,
      SubscriptionSaleFragment_GeneratedInjector,
      ProfileFriendList_GeneratedInjector,
      RoundTripGeneratorFragment_GeneratedInjector,
      PlannedRouteDetailFragment_GeneratedInjector,
      SaveRouteFragment_GeneratedInjector,
      UploadMenuRoutesRootFragment_GeneratedInjector,
      SafetyTrackingFragment_GeneratedInjector,
      DeleteAccountBottomSheetDialogFragment_GeneratedInjector,
      SettingsActivity_HeaderFragment_GeneratedInjector,
      ShareRouteFragment_GeneratedInjector,
      ShareToFriendsFragment_GeneratedInjector,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      DefaultViewModelFactories.FragmentEntryPoint,
      FragmentComponent,
      GeneratedComponent {
    // Built through ActivityC's fragment builder entry point, taking the Fragment instance; each
    // fragment instance gets its own FragmentC.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of SingletonC used for TrackingService; with no modules and no scope annotation of its
   * own, the service can only receive bindings installed in SingletonC's modules.
   */
  @Subcomponent
  public abstract static class ServiceC implements TrackingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Takes the Service instance before build(); Hilt's service manager obtains this builder from
     * SingletonC through the bound ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
