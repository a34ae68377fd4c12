/*
 * Dagger Factory that builds a StartingActivityViewModel from a remote config manager and a
 * current user repository, each held as a Provider. create() stores the providers, and get() pulls
 * one value from each and passes them to newInstance, which calls the constructor.
 */
package se.talrolor.garraro.ui.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.repositories.CurrentUserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class StartingActivityViewModel_Factory implements Factory<StartingActivityViewModel> {
  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<CurrentUserRepository> currentUserRepositoryProvider;

  public StartingActivityViewModel_Factory(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  // Providers are asked at each call, in constructor order, so constructing the factory never
  // builds its dependencies.
  @Override
  public StartingActivityViewModel get() {
    return newInstance(remoteConfigManagerProvider.get(), currentUserRepositoryProvider.get());
  }

  public static StartingActivityViewModel_Factory create(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider) {
    return new StartingActivityViewModel_Factory(remoteConfigManagerProvider, currentUserRepositoryProvider);
  }

  // Static so callers holding both dependencies can build the view model directly without a
  // factory.
  public static StartingActivityViewModel newInstance(
      FirebaseRemoteConfigManager remoteConfigManager, CurrentUserRepository currentUserRepository) {
    return new StartingActivityViewModel(remoteConfigManager, currentUserRepository);
  }
}
