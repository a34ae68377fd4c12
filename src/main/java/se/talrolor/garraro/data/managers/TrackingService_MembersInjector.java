/*
 * Fills in the dependency fields of an already created TrackingService rather than building one.
 * injectMembers reads each of the six providers once and passes the value to a matching static
 * method that assigns one field directly, so those fields on TrackingService must be visible
 * within this package. The static methods can also be called alone to set a single field.
 */
package se.talrolor.garraro.data.managers;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.TrackingStateMachine;
import se.talrolor.garraro.data.repositories.CurrentRideRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;

/**
 * Holds one provider per injected field; the providers are stored, never called, at construction.
 */
public final class TrackingService_MembersInjector implements MembersInjector<TrackingService> {
  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<LoggingManager> loggingManagerProvider;

  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  private final Provider<AudioPlaybackManager> audioPlaybackManagerProvider;

  private final Provider<HazardWarningsManager> hazardWarningsManagerProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  public TrackingService_MembersInjector(
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<LoggingManager> loggingManagerProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AudioPlaybackManager> audioPlaybackManagerProvider,
      Provider<HazardWarningsManager> hazardWarningsManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.loggingManagerProvider = loggingManagerProvider;
    this.trackingStateMachineProvider = trackingStateMachineProvider;
    this.audioPlaybackManagerProvider = audioPlaybackManagerProvider;
    this.hazardWarningsManagerProvider = hazardWarningsManagerProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface. It only stores the providers, and none
   * of them is called until injectMembers runs.
   */
  public static MembersInjector<TrackingService> create(
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<LoggingManager> loggingManagerProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AudioPlaybackManager> audioPlaybackManagerProvider,
      Provider<HazardWarningsManager> hazardWarningsManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    return new TrackingService_MembersInjector(currentRideRepositoryProvider, loggingManagerProvider, trackingStateMachineProvider, audioPlaybackManagerProvider, hazardWarningsManagerProvider, mapSettingsRepositoryProvider);
  }

  /**
   * Does not construct the service, so the caller must pass an existing instance. A null instance
   * fails at the first field assignment with a NullPointerException.
   */
  @Override
  public void injectMembers(TrackingService instance) {
    // Fields are set in this fixed order, each from a fresh provider call. A second injectMembers
    // on the same service overwrites every field with whatever the providers return then.
    injectCurrentRideRepository(instance, currentRideRepositoryProvider.get());
    injectLoggingManager(instance, loggingManagerProvider.get());
    injectTrackingStateMachine(instance, trackingStateMachineProvider.get());
    injectAudioPlaybackManager(instance, audioPlaybackManagerProvider.get());
    injectHazardWarningsManager(instance, hazardWarningsManagerProvider.get());
    injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the service holding null
   * for this field.
   */
  public static void injectCurrentRideRepository(TrackingService instance,
      CurrentRideRepository currentRideRepository) {
    instance.currentRideRepository = currentRideRepository;
  }

  public static void injectLoggingManager(TrackingService instance,
      LoggingManager loggingManager) {
    instance.loggingManager = loggingManager;
  }

  public static void injectTrackingStateMachine(TrackingService instance,
      TrackingStateMachine trackingStateMachine) {
    // Like the other inject methods, this sets the field even if the service already holds a
    // value, replacing it.
    instance.trackingStateMachine = trackingStateMachine;
  }

  public static void injectAudioPlaybackManager(TrackingService instance,
      AudioPlaybackManager audioPlaybackManager) {
    instance.audioPlaybackManager = audioPlaybackManager;
  }

  public static void injectHazardWarningsManager(TrackingService instance,
      HazardWarningsManager hazardWarningsManager) {
    instance.hazardWarningsManager = hazardWarningsManager;
  }

  public static void injectMapSettingsRepository(TrackingService instance,
      MapSettingsRepository mapSettingsRepository) {
    instance.mapSettingsRepository = mapSettingsRepository;
  }
}
