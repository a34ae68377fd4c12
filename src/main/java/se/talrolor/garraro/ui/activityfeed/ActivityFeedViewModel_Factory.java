/*
 * Builds ActivityFeedViewModel instances for Dagger. It holds a provider for the one repository
 * the view model needs and asks that provider for a value on each get(). The static create and
 * newInstance methods build the factory or the view model directly.
 */
package se.talrolor.garraro.ui.activityfeed;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.repositories.BlockedContentRepository;

public final class ActivityFeedViewModel_Factory implements Factory<ActivityFeedViewModel> {
  private final Provider<BlockedContentRepository> blockedContentRepositoryProvider;

  public ActivityFeedViewModel_Factory(
      Provider<BlockedContentRepository> blockedContentRepositoryProvider) {
    this.blockedContentRepositoryProvider = blockedContentRepositoryProvider;
  }

  @Override
  public ActivityFeedViewModel get() {
    // The repository is looked up again on every call, so whether two view models share one
    // repository depends on that provider's scope.
    return newInstance(blockedContentRepositoryProvider.get());
  }

  public static ActivityFeedViewModel_Factory create(
      Provider<BlockedContentRepository> blockedContentRepositoryProvider) {
    return new ActivityFeedViewModel_Factory(blockedContentRepositoryProvider);
  }

  public static ActivityFeedViewModel newInstance(
      BlockedContentRepository blockedContentRepository) {
    return new ActivityFeedViewModel(blockedContentRepository);
  }
}
