/*
 * Produces TripPlannerManager objects from four providers: a Context, a TripPlannerRepository, a
 * SharedPrefManager and a CoroutineDispatcher. get() asks each provider for a value in that order
 * and passes the values to newInstance, which calls the constructor, so every get() yields a new
 * manager. create() and the constructor only store the providers.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.TripPlannerRepository;

public final class TripPlannerManager_Factory implements Factory<TripPlannerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TripPlannerRepository> tripPlannerRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TripPlannerManager_Factory(Provider<Context> contextProvider,
      Provider<TripPlannerRepository> tripPlannerRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.tripPlannerRepositoryProvider = tripPlannerRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TripPlannerManager get() {
    // Providers are read on every call. If a provider is unscoped, each manager gets its own
    // dependency instance; if it is scoped, the managers share one.
    return newInstance(contextProvider.get(), tripPlannerRepositoryProvider.get(), sharedPrefManagerProvider.get(), dispatcherProvider.get());
  }

  public static TripPlannerManager_Factory create(Provider<Context> contextProvider,
      Provider<TripPlannerRepository> tripPlannerRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TripPlannerManager_Factory(contextProvider, tripPlannerRepositoryProvider, sharedPrefManagerProvider, dispatcherProvider);
  }

  /**
   * Lets code that already holds the four dependencies build a manager without providers. Argument
   * order mirrors the constructor.
   */
  public static TripPlannerManager newInstance(Context context,
      TripPlannerRepository tripPlannerRepository, SharedPrefManager sharedPrefManager,
      CoroutineDispatcher dispatcher) {
    return new TripPlannerManager(context, tripPlannerRepository, sharedPrefManager, dispatcher);
  }
}
