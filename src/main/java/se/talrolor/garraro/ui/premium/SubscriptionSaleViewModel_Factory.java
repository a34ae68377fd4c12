/*
 * Builds SubscriptionSaleViewModel instances from three stored providers: subscriptions
 * repository, images repository and purchase manager. Each get() pulls one value from every
 * provider in that order and passes them to newInstance, which invokes the view model constructor.
 * The static create method wraps the factory constructor. newInstance serves callers that already
 * hold the dependencies and want to skip the providers.
 */
package se.talrolor.garraro.ui.premium;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.PurchaseManager;
import se.talrolor.garraro.data.repositories.ImagesRepository;
import se.talrolor.garraro.data.repositories.SubscriptionsRepository;

public final class SubscriptionSaleViewModel_Factory implements Factory<SubscriptionSaleViewModel> {
  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<ImagesRepository> imagesRepositoryProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  public SubscriptionSaleViewModel_Factory(
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<ImagesRepository> imagesRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.imagesRepositoryProvider = imagesRepositoryProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  @Override
  public SubscriptionSaleViewModel get() {
    // Each call asks every provider again, so whether two view models share a dependency depends
    // on how that provider is bound. An exception from any provider stops construction.
    return newInstance(subscriptionsRepositoryProvider.get(), imagesRepositoryProvider.get(), purchaseManagerProvider.get());
  }

  public static SubscriptionSaleViewModel_Factory create(
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<ImagesRepository> imagesRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new SubscriptionSaleViewModel_Factory(subscriptionsRepositoryProvider, imagesRepositoryProvider, purchaseManagerProvider);
  }

  public static SubscriptionSaleViewModel newInstance(
      SubscriptionsRepository subscriptionsRepository, ImagesRepository imagesRepository,
      PurchaseManager purchaseManager) {
    // The argument order follows the SubscriptionSaleViewModel constructor. Because the three
    // types differ, a mismatch fails to compile.
    return new SubscriptionSaleViewModel(subscriptionsRepository, imagesRepository, purchaseManager);
  }
}
