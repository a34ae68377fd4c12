/*
 * Builds FirestoreViewModel instances from five dependencies: a TrackedRidesRepository, a
 * FriendsRepository, a BlockedContentRepository, a FirebaseRemoteConfigManager and a
 * PremiumSubscriptionRepository. create stores one provider for each, get resolves all five in
 * field order whenever it is called, and newInstance forwards them to the view model constructor.
 */
package se.talrolor.garraro.data.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.repositories.BlockedContentRepository;
import se.talrolor.garraro.data.repositories.FriendsRepository;
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;
import se.talrolor.garraro.data.repositories.TrackedRidesRepository;

public final class FirestoreViewModel_Factory implements Factory<FirestoreViewModel> {
  /**
   * The field order matches the order in which get passes values to newInstance and on to the
   * constructor, so keep them aligned if a dependency is added or removed.
   */
  private final Provider<TrackedRidesRepository> trackedRidesRepositoryProvider;

  private final Provider<FriendsRepository> friendsRepositoryProvider;

  private final Provider<BlockedContentRepository> blockedContentRepositoryProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  public FirestoreViewModel_Factory(
      Provider<TrackedRidesRepository> trackedRidesRepositoryProvider,
      Provider<FriendsRepository> friendsRepositoryProvider,
      Provider<BlockedContentRepository> blockedContentRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider) {
    this.trackedRidesRepositoryProvider = trackedRidesRepositoryProvider;
    this.friendsRepositoryProvider = friendsRepositoryProvider;
    this.blockedContentRepositoryProvider = blockedContentRepositoryProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
  }

  @Override
  public FirestoreViewModel get() {
    // Every call resolves all five providers and constructs a new view model. Whether the
    // repositories behind them are shared between view models depends on how those providers are
    // scoped.
    return newInstance(trackedRidesRepositoryProvider.get(), friendsRepositoryProvider.get(), blockedContentRepositoryProvider.get(), firebaseRemoteConfigManagerProvider.get(), premiumSubscriptionRepositoryProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get is called.
   */
  public static FirestoreViewModel_Factory create(
      Provider<TrackedRidesRepository> trackedRidesRepositoryProvider,
      Provider<FriendsRepository> friendsRepositoryProvider,
      Provider<BlockedContentRepository> blockedContentRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider) {
    return new FirestoreViewModel_Factory(trackedRidesRepositoryProvider, friendsRepositoryProvider, blockedContentRepositoryProvider, firebaseRemoteConfigManagerProvider, premiumSubscriptionRepositoryProvider);
  }

  /**
   * Passes the arguments to the FirestoreViewModel constructor in the same order, with no null
   * checks, so a null from a provider reaches the constructor as is.
   */
  public static FirestoreViewModel newInstance(TrackedRidesRepository trackedRidesRepository,
      FriendsRepository friendsRepository, BlockedContentRepository blockedContentRepository,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager,
      PremiumSubscriptionRepository premiumSubscriptionRepository) {
    return new FirestoreViewModel(trackedRidesRepository, friendsRepository, blockedContentRepository, firebaseRemoteConfigManager, premiumSubscriptionRepository);
  }
}
