/*
 * Sets AllUsersFragment's blockedContentRepository field from a provider, for a fragment already
 * created outside Dagger. injectMembers reads the provider once per call and passes the value to
 * the static setter. That setter writes the field directly, so the field cannot be private, and
 * callers can also use it with a repository they already hold.
 */
package se.talrolor.garraro.ui.friends;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.repositories.BlockedContentRepository;

public final class AllUsersFragment_MembersInjector implements MembersInjector<AllUsersFragment> {
  private final Provider<BlockedContentRepository> blockedContentRepositoryProvider;

  public AllUsersFragment_MembersInjector(
      Provider<BlockedContentRepository> blockedContentRepositoryProvider) {
    this.blockedContentRepositoryProvider = blockedContentRepositoryProvider;
  }

  public static MembersInjector<AllUsersFragment> create(
      Provider<BlockedContentRepository> blockedContentRepositoryProvider) {
    return new AllUsersFragment_MembersInjector(blockedContentRepositoryProvider);
  }

  @Override
  public void injectMembers(AllUsersFragment instance) {
    injectBlockedContentRepository(instance, blockedContentRepositoryProvider.get());
  }

  public static void injectBlockedContentRepository(AllUsersFragment instance,
      BlockedContentRepository blockedContentRepository) {
    instance.blockedContentRepository = blockedContentRepository;
  }
}
