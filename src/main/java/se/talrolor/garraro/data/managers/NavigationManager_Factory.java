/*
 * Creates NavigationManager objects for Dagger from five providers: Context, TripPlannerManager,
 * TripPlannerRepository, FirebaseRemoteConfigManager and a CoroutineDispatcher. The constructor
 * and create only keep the providers. get resolves all five in that order and hands them to
 * newInstance, the one place the NavigationManager constructor is called. The dispatcher is
 * whatever CoroutineDispatcher binding the provider delivers, so where NavigationManager's
 * coroutine work runs is decided outside this class.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.TripPlannerRepository;

public final class NavigationManager_Factory implements Factory<NavigationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  private final Provider<TripPlannerRepository> tripPlannerRepositoryProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Only one dispatcher is taken here, whereas the places, segments and rain radar map factories
   * each take a second one for main-thread work.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public NavigationManager_Factory(Provider<Context> contextProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<TripPlannerRepository> tripPlannerRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
    this.tripPlannerRepositoryProvider = tripPlannerRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NavigationManager get() {
    // Every call resolves all five providers afresh and returns a new NavigationManager; this
    // factory caches nothing. The order must mirror newInstance, with Context first and the
    // dispatcher last.
    return newInstance(contextProvider.get(), tripPlannerManagerProvider.get(), tripPlannerRepositoryProvider.get(), remoteConfigManagerProvider.get(), dispatcherProvider.get());
  }

  public static NavigationManager_Factory create(Provider<Context> contextProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<TripPlannerRepository> tripPlannerRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NavigationManager_Factory(contextProvider, tripPlannerManagerProvider, tripPlannerRepositoryProvider, remoteConfigManagerProvider, dispatcherProvider);
  }

  public static NavigationManager newInstance(Context context, TripPlannerManager tripPlannerManager,
      TripPlannerRepository tripPlannerRepository,
      FirebaseRemoteConfigManager remoteConfigManager, CoroutineDispatcher dispatcher) {
    return new NavigationManager(context, tripPlannerManager, tripPlannerRepository, remoteConfigManager, dispatcher);
  }
}
