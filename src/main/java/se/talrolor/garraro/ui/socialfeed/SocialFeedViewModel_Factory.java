/*
 * Builds SocialFeedViewModel instances for Dagger by taking one dependency from each of three
 * providers and passing them to the view model constructor. The providers are fixed at
 * construction and reused by every get call, so each call asks them again; whether that yields new
 * objects depends on how each provider is scoped.
 */
package se.talrolor.garraro.ui.socialfeed;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.repositories.BlockedContentRepository;
import se.talrolor.garraro.data.repositories.FriendsRepository;

public final class SocialFeedViewModel_Factory implements Factory<SocialFeedViewModel> {
  /**
   * Held unresolved so that no dependency is fetched until a view model is requested.
   */
  private final Provider<FriendsRepository> friendsRepositoryProvider;

  private final Provider<BlockedContentRepository> blockedContentRepositoryProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public SocialFeedViewModel_Factory(Provider<FriendsRepository> friendsRepositoryProvider,
      Provider<BlockedContentRepository> blockedContentRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    this.friendsRepositoryProvider = friendsRepositoryProvider;
    this.blockedContentRepositoryProvider = blockedContentRepositoryProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  @Override
  public SocialFeedViewModel get() {
    // Providers are queried in constructor-argument order, friends, blocked content, then remote
    // config; if any of them throws, no view model is built.
    return newInstance(friendsRepositoryProvider.get(), blockedContentRepositoryProvider.get(), firebaseRemoteConfigManagerProvider.get());
  }

  public static SocialFeedViewModel_Factory create(
      Provider<FriendsRepository> friendsRepositoryProvider,
      Provider<BlockedContentRepository> blockedContentRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new SocialFeedViewModel_Factory(friendsRepositoryProvider, blockedContentRepositoryProvider, firebaseRemoteConfigManagerProvider);
  }

  /**
   * Skips the providers, so a caller that already holds all three dependencies can construct the
   * view model directly.
   */
  public static SocialFeedViewModel newInstance(FriendsRepository friendsRepository,
      BlockedContentRepository blockedContentRepository,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager) {
    return new SocialFeedViewModel(friendsRepository, blockedContentRepository, firebaseRemoteConfigManager);
  }
}
