/*
 * Builds ProfileFriendListViewModel objects for Dagger. The factory keeps a provider for the
 * blocked content repository. Each get() call asks that provider for a repository and passes it to
 * newInstance, which calls the constructor, so every call returns a new view model.
 */
package se.talrolor.garraro.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.repositories.BlockedContentRepository;

public final class ProfileFriendListViewModel_Factory implements Factory<ProfileFriendListViewModel> {
  private final Provider<BlockedContentRepository> blockedContentRepositoryProvider;

  public ProfileFriendListViewModel_Factory(
      Provider<BlockedContentRepository> blockedContentRepositoryProvider) {
    this.blockedContentRepositoryProvider = blockedContentRepositoryProvider;
  }

  @Override
  public ProfileFriendListViewModel get() {
    // The repository is fetched at call time, not when the factory is built, so the provider's own
    // scope decides whether view models share one repository.
    return newInstance(blockedContentRepositoryProvider.get());
  }

  public static ProfileFriendListViewModel_Factory create(
      Provider<BlockedContentRepository> blockedContentRepositoryProvider) {
    return new ProfileFriendListViewModel_Factory(blockedContentRepositoryProvider);
  }

  public static ProfileFriendListViewModel newInstance(
      BlockedContentRepository blockedContentRepository) {
    return new ProfileFriendListViewModel(blockedContentRepository);
  }
}
