/*
 * Builds AuthTokenManager objects for Dagger, pairing a PremiumSubscriptionRepository with a
 * CoroutineDispatcher. Both are kept as providers and read only when get runs, which then
 * delegates to newInstance. create serves callers that hold providers, and newInstance serves
 * callers that already hold ready values.
 */
package se.talrolor.garraro.data.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;

public final class AuthTokenManager_Factory implements Factory<AuthTokenManager> {
  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AuthTokenManager_Factory(
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call asks both providers again, repository before dispatcher, and returns a new
   * AuthTokenManager from newInstance.
   */
  @Override
  public AuthTokenManager get() {
    return newInstance(premiumSubscriptionRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static AuthTokenManager_Factory create(
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AuthTokenManager_Factory(premiumSubscriptionRepositoryProvider, dispatcherProvider);
  }

  public static AuthTokenManager newInstance(
      PremiumSubscriptionRepository premiumSubscriptionRepository, CoroutineDispatcher dispatcher) {
    return new AuthTokenManager(premiumSubscriptionRepository, dispatcher);
  }
}
