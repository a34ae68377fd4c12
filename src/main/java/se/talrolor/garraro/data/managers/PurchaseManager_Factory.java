/*
 * Creates PurchaseManager objects for Dagger from eight providers: Context,
 * PremiumSubscriptionRepository, BillingClientService, SubscriptionsRepository, RevenueCatService,
 * SharedPrefManager, FirebaseRemoteConfigManager and a CoroutineDispatcher. create and the
 * constructor only keep the providers. get resolves all eight in the listed order and hands them
 * to newInstance, which calls the PurchaseManager constructor. Resolution happens on every get
 * call, so any cost of building the billing or RevenueCat services is paid then, not when the
 * factory is created.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;
import se.talrolor.garraro.data.repositories.SubscriptionsRepository;
import se.talrolor.garraro.data.services.BillingClientService;
import se.talrolor.garraro.data.services.RevenueCatService;

public final class PurchaseManager_Factory implements Factory<PurchaseManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  private final Provider<BillingClientService> billingClientServiceProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<RevenueCatService> revenueCatServiceProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  /**
   * The only dispatcher argument, resolved last. Binding this provider to a different dispatcher
   * changes where PurchaseManager's coroutine work runs, without any change to this class.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Stores the providers as given without resolving them, so a missing or failing binding surfaces
   * only when get is first called.
   */
  public PurchaseManager_Factory(Provider<Context> contextProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<BillingClientService> billingClientServiceProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<RevenueCatService> revenueCatServiceProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
    this.billingClientServiceProvider = billingClientServiceProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.revenueCatServiceProvider = revenueCatServiceProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public PurchaseManager get() {
    // Order here must mirror newInstance. Every call resolves all eight providers and returns a
    // new PurchaseManager, so repeated calls share a PurchaseManager only if a scoped wrapper
    // caches it.
    return newInstance(contextProvider.get(), premiumSubscriptionRepositoryProvider.get(), billingClientServiceProvider.get(), subscriptionsRepositoryProvider.get(), revenueCatServiceProvider.get(), sharedPrefManagerProvider.get(), firebaseRemoteConfigManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static PurchaseManager_Factory create(Provider<Context> contextProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<BillingClientService> billingClientServiceProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<RevenueCatService> revenueCatServiceProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new PurchaseManager_Factory(contextProvider, premiumSubscriptionRepositoryProvider, billingClientServiceProvider, subscriptionsRepositoryProvider, revenueCatServiceProvider, sharedPrefManagerProvider, firebaseRemoteConfigManagerProvider, defaultDispatcherProvider);
  }

  /**
   * Lets a caller that already holds all eight objects build a PurchaseManager without providers,
   * using the same argument order as get.
   */
  public static PurchaseManager newInstance(Context context,
      PremiumSubscriptionRepository premiumSubscriptionRepository,
      BillingClientService billingClientService, SubscriptionsRepository subscriptionsRepository,
      RevenueCatService revenueCatService, SharedPrefManager sharedPrefManager,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager,
      CoroutineDispatcher defaultDispatcher) {
    return new PurchaseManager(context, premiumSubscriptionRepository, billingClientService, subscriptionsRepository, revenueCatService, sharedPrefManager, firebaseRemoteConfigManager, defaultDispatcher);
  }
}
