/*
 * Assembles CurrentUserViewModel from six dependencies: shared preferences, blocked content,
 * premium subscription, subscriptions, map style and public user data. Each dependency is held as
 * a Provider and resolved only inside get(), so building the factory creates none of them. create
 * and newInstance take the six values in the same order as the constructor and the view model's
 * constructor.
 */
package se.talrolor.garraro.ui.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.MapStyleManager;
import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.repositories.BlockedContentRepository;
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;
import se.talrolor.garraro.data.repositories.PublicUserRepository;
import se.talrolor.garraro.data.repositories.SubscriptionsRepository;

public final class CurrentUserViewModel_Factory implements Factory<CurrentUserViewModel> {
  /**
   * The six provider fields are final and set once in the constructor. Their order matches the
   * parameter order used in every method of this class.
   */
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<BlockedContentRepository> blockedContentRepositoryProvider;

  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<MapStyleManager> mapStyleManagerProvider;

  private final Provider<PublicUserRepository> publicUserRepositoryProvider;

  public CurrentUserViewModel_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<BlockedContentRepository> blockedContentRepositoryProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<PublicUserRepository> publicUserRepositoryProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.blockedContentRepositoryProvider = blockedContentRepositoryProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.mapStyleManagerProvider = mapStyleManagerProvider;
    this.publicUserRepositoryProvider = publicUserRepositoryProvider;
  }

  @Override
  public CurrentUserViewModel get() {
    // Each provider is asked for a value in field order, and the results are passed by position to
    // newInstance. All six types differ, so an argument in the wrong position fails to compile
    // instead of passing the wrong dependency.
    return newInstance(sharedPrefManagerProvider.get(), blockedContentRepositoryProvider.get(), premiumSubscriptionRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), mapStyleManagerProvider.get(), publicUserRepositoryProvider.get());
  }

  public static CurrentUserViewModel_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<BlockedContentRepository> blockedContentRepositoryProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<PublicUserRepository> publicUserRepositoryProvider) {
    // Returns a new factory on every call, unlike the key factories, which share one held
    // instance.
    return new CurrentUserViewModel_Factory(sharedPrefManagerProvider, blockedContentRepositoryProvider, premiumSubscriptionRepositoryProvider, subscriptionsRepositoryProvider, mapStyleManagerProvider, publicUserRepositoryProvider);
  }

  public static CurrentUserViewModel newInstance(SharedPrefManager sharedPrefManager,
      BlockedContentRepository blockedContentRepository,
      PremiumSubscriptionRepository premiumSubscriptionRepository,
      SubscriptionsRepository subscriptionsRepository, MapStyleManager mapStyleManager,
      PublicUserRepository publicUserRepository) {
    // The six arguments go to the constructor exactly as given, with no checks added here. Callers
    // outside Dagger must supply every dependency themselves.
    return new CurrentUserViewModel(sharedPrefManager, blockedContentRepository, premiumSubscriptionRepository, subscriptionsRepository, mapStyleManager, publicUserRepository);
  }
}
