/*
 * Builds PremiumSubscriptionRepository objects from a CoroutineDispatcher and a SharedPrefManager.
 * get() reads them from its providers and passes them through newInstance to the constructor, so
 * each call makes a new repository.
 */
package se.talrolor.garraro.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.managers.SharedPrefManager;

/**
 * The repository type built here is itself a dependency of the hazard-warnings and startup-popup
 * factories, which take it through their own providers.
 */
public final class PremiumSubscriptionRepository_Factory implements Factory<PremiumSubscriptionRepository> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public PremiumSubscriptionRepository_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public PremiumSubscriptionRepository get() {
    return newInstance(dispatcherProvider.get(), sharedPrefManagerProvider.get());
  }

  public static PremiumSubscriptionRepository_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new PremiumSubscriptionRepository_Factory(dispatcherProvider, sharedPrefManagerProvider);
  }

  /**
   * Takes the dispatcher first, then the SharedPrefManager, matching the constructor.
   */
  public static PremiumSubscriptionRepository newInstance(CoroutineDispatcher dispatcher,
      SharedPrefManager sharedPrefManager) {
    return new PremiumSubscriptionRepository(dispatcher, sharedPrefManager);
  }
}
