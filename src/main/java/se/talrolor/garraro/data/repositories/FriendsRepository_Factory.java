/*
 * Builds FriendsRepository objects, each from a BlockedContentRepository that get() takes from its
 * provider and passes through newInstance to the constructor.
 */
package se.talrolor.garraro.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendsRepository_Factory implements Factory<FriendsRepository> {
  private final Provider<BlockedContentRepository> blockedContentRepositoryProvider;

  public FriendsRepository_Factory(
      Provider<BlockedContentRepository> blockedContentRepositoryProvider) {
    this.blockedContentRepositoryProvider = blockedContentRepositoryProvider;
  }

  @Override
  public FriendsRepository get() {
    // A new FriendsRepository is built on every call. Whether they share one
    // BlockedContentRepository depends on what the provider returns.
    return newInstance(blockedContentRepositoryProvider.get());
  }

  public static FriendsRepository_Factory create(
      Provider<BlockedContentRepository> blockedContentRepositoryProvider) {
    return new FriendsRepository_Factory(blockedContentRepositoryProvider);
  }

  public static FriendsRepository newInstance(
      BlockedContentRepository blockedContentRepository) {
    return new FriendsRepository(blockedContentRepository);
  }
}
