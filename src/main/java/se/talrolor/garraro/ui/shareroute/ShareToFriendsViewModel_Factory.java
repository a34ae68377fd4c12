/*
 * Builds ShareToFriendsViewModel instances for Dagger from a stored FriendsRepository provider.
 * get resolves the provider and hands the repository to newInstance, which calls the constructor.
 * create wraps a provider in a new factory, and newInstance serves a caller that already holds a
 * repository.
 */
package se.talrolor.garraro.ui.shareroute;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.repositories.FriendsRepository;

public final class ShareToFriendsViewModel_Factory implements Factory<ShareToFriendsViewModel> {
  private final Provider<FriendsRepository> friendsRepositoryProvider;

  public ShareToFriendsViewModel_Factory(Provider<FriendsRepository> friendsRepositoryProvider) {
    this.friendsRepositoryProvider = friendsRepositoryProvider;
  }

  @Override
  public ShareToFriendsViewModel get() {
    return newInstance(friendsRepositoryProvider.get());
  }

  public static ShareToFriendsViewModel_Factory create(
      Provider<FriendsRepository> friendsRepositoryProvider) {
    return new ShareToFriendsViewModel_Factory(friendsRepositoryProvider);
  }

  public static ShareToFriendsViewModel newInstance(FriendsRepository friendsRepository) {
    return new ShareToFriendsViewModel(friendsRepository);
  }
}
