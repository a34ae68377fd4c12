/*
 * Dagger Factory that builds a LandingViewModel from three dependencies held as providers.
 * create() only wraps the providers, and get() asks each provider for a value in constructor order
 * and passes them to newInstance, which calls the constructor. Each get() call goes back to the
 * providers, so whether instances are shared is decided by how those providers are bound, not
 * here.
 */
package se.talrolor.garraro.ui.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.repositories.CurrentUserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class LandingViewModel_Factory implements Factory<LandingViewModel> {
  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<CurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public LandingViewModel_Factory(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  // Providers are queried at call time, not in the constructor, so building the factory never
  // forces its dependencies to exist yet.
  @Override
  public LandingViewModel get() {
    return newInstance(remoteConfigManagerProvider.get(), currentUserRepositoryProvider.get(), sharedPrefManagerProvider.get());
  }

  public static LandingViewModel_Factory create(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new LandingViewModel_Factory(remoteConfigManagerProvider, currentUserRepositoryProvider, sharedPrefManagerProvider);
  }

  // Static so callers already holding the three dependencies can build the view model without a
  // factory instance.
  public static LandingViewModel newInstance(FirebaseRemoteConfigManager remoteConfigManager,
      CurrentUserRepository currentUserRepository, SharedPrefManager sharedPrefManager) {
    return new LandingViewModel(remoteConfigManager, currentUserRepository, sharedPrefManager);
  }
}
