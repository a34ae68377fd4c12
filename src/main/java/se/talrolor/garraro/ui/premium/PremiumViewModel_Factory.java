/*
 * Builds PremiumViewModel instances from three providers: purchase manager, subscriptions
 * repository and remote config manager. The providers are captured once in the constructor, and
 * create simply calls that constructor. Every get() pulls one value from each provider and
 * forwards them to newInstance, which calls the view model constructor. Code that already has the
 * three dependencies can call newInstance directly and bypass the providers.
 */
package se.talrolor.garraro.ui.premium;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.PurchaseManager;
import se.talrolor.garraro.data.repositories.SubscriptionsRepository;

public final class PremiumViewModel_Factory implements Factory<PremiumViewModel> {
  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public PremiumViewModel_Factory(Provider<PurchaseManager> purchaseManagerProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public PremiumViewModel get() {
    // The providers are queried in constructor order. If any provider throws, the exception
    // propagates, the later providers are not asked, and no view model is built.
    return newInstance(purchaseManagerProvider.get(), subscriptionsRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }

  public static PremiumViewModel_Factory create(Provider<PurchaseManager> purchaseManagerProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new PremiumViewModel_Factory(purchaseManagerProvider, subscriptionsRepositoryProvider, remoteConfigManagerProvider);
  }

  public static PremiumViewModel newInstance(PurchaseManager purchaseManager,
      SubscriptionsRepository subscriptionsRepository,
      FirebaseRemoteConfigManager remoteConfigManager) {
    // The three parameter types differ, so arguments passed in the wrong order are rejected at
    // compile time.
    return new PremiumViewModel(purchaseManager, subscriptionsRepository, remoteConfigManager);
  }
}
