/*
 * Produces HazardWarningsRepository objects for Dagger. The factory stores seven providers; each
 * get() asks every one for a value, in field order, and passes the values to newInstance, which
 * calls the repository constructor, so every get() makes a new repository. create() and the public
 * constructor only store the providers, so no dependency is resolved until get() runs.
 */
package se.talrolor.garraro.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.interfaces.HazardWarningsApi;
import se.talrolor.garraro.data.managers.AuthTokenManager;
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.SharedPrefManager;

/**
 * All seven provider types are distinct, so a wrong argument order in create() or the constructor
 * fails to compile rather than passing the wrong dependency.
 */
public final class HazardWarningsRepository_Factory implements Factory<HazardWarningsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<HazardWarningsApi> hazardsApiProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HazardWarningsRepository_Factory(Provider<Context> contextProvider,
      Provider<HazardWarningsApi> hazardsApiProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.hazardsApiProvider = hazardsApiProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HazardWarningsRepository get() {
    // Each call resolves all seven providers in order. If any provider throws, get() throws before
    // the repository is constructed, and none of the later providers are called.
    return newInstance(contextProvider.get(), hazardsApiProvider.get(), sharedPrefManagerProvider.get(), premiumSubscriptionRepositoryProvider.get(), firebaseRemoteConfigManagerProvider.get(), authTokenManagerProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor: it takes the providers in the same order and calls none
   * of them.
   */
  public static HazardWarningsRepository_Factory create(Provider<Context> contextProvider,
      Provider<HazardWarningsApi> hazardsApiProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HazardWarningsRepository_Factory(contextProvider, hazardsApiProvider, sharedPrefManagerProvider, premiumSubscriptionRepositoryProvider, firebaseRemoteConfigManagerProvider, authTokenManagerProvider, dispatcherProvider);
  }

  /**
   * For callers that already hold all seven dependencies. Argument order mirrors the
   * HazardWarningsRepository constructor call below and the provider order in get().
   */
  public static HazardWarningsRepository newInstance(Context context, HazardWarningsApi hazardsApi,
      SharedPrefManager sharedPrefManager,
      PremiumSubscriptionRepository premiumSubscriptionRepository,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager,
      AuthTokenManager authTokenManager, CoroutineDispatcher dispatcher) {
    return new HazardWarningsRepository(context, hazardsApi, sharedPrefManager, premiumSubscriptionRepository, firebaseRemoteConfigManager, authTokenManager, dispatcher);
  }
}
