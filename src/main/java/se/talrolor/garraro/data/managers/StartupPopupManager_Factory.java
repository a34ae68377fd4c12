/*
 * Builds StartupPopupManager objects for Dagger. The factory holds seven providers, and each get()
 * call asks every provider for a value and hands all seven to newInstance, which calls the
 * StartupPopupManager constructor. create() and the public constructor only store the providers,
 * so no dependency is resolved until get() runs. newInstance can also be called directly with
 * ready values, skipping the providers.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;
import se.talrolor.garraro.data.repositories.SubscriptionsRepository;

public final class StartupPopupManager_Factory implements Factory<StartupPopupManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  /**
   * This provider and mainDispatcherProvider have the same type, CoroutineDispatcher, so the
   * compiler cannot catch them being swapped. Only their position in each argument list keeps them
   * apart.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public StartupPopupManager_Factory(Provider<Context> contextProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public StartupPopupManager get() {
    // Calls the providers in field order, once each per call, and builds a new manager every time.
    // Whether the dependencies themselves are shared depends on what each provider returns.
    return newInstance(contextProvider.get(), subscriptionsRepositoryProvider.get(), premiumSubscriptionRepositoryProvider.get(), sharedPrefManagerProvider.get(), firebaseRemoteConfigManagerProvider.get(), dispatcherProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor: it stores the providers without calling any of them.
   */
  public static StartupPopupManager_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new StartupPopupManager_Factory(contextProvider, subscriptionsRepositoryProvider, premiumSubscriptionRepositoryProvider, sharedPrefManagerProvider, firebaseRemoteConfigManagerProvider, dispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Argument order here must match the StartupPopupManager constructor, and the two dispatcher
   * arguments must stay in the same order as in get().
   */
  public static StartupPopupManager newInstance(Context context,
      SubscriptionsRepository subscriptionsRepository,
      PremiumSubscriptionRepository premiumSubscriptionRepository,
      SharedPrefManager sharedPrefManager,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager, CoroutineDispatcher dispatcher,
      CoroutineDispatcher mainDispatcher) {
    return new StartupPopupManager(context, subscriptionsRepository, premiumSubscriptionRepository, sharedPrefManager, firebaseRemoteConfigManager, dispatcher, mainDispatcher);
  }
}
