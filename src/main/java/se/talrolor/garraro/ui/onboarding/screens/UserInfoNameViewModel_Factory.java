/*
 * Builds UserInfoNameViewModel instances from a CurrentUserRepository and a SharedPrefManager,
 * each held in its own Provider. get() is the path used for injection and resolves both providers
 * on every call. create() wraps providers in a factory, and newInstance() builds the view model
 * directly from dependencies that are already resolved.
 */
package se.talrolor.garraro.ui.onboarding.screens;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.repositories.CurrentUserRepository;

public final class UserInfoNameViewModel_Factory implements Factory<UserInfoNameViewModel> {
  private final Provider<CurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public UserInfoNameViewModel_Factory(
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  /**
   * The repository is resolved first and the preferences manager second, matching the
   * constructor's argument order. Each call yields a fresh view model, and any sharing of
   * dependencies comes from the providers' scoping.
   */
  @Override
  public UserInfoNameViewModel get() {
    return newInstance(currentUserRepositoryProvider.get(), sharedPrefManagerProvider.get());
  }

  public static UserInfoNameViewModel_Factory create(
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new UserInfoNameViewModel_Factory(currentUserRepositoryProvider, sharedPrefManagerProvider);
  }

  public static UserInfoNameViewModel newInstance(CurrentUserRepository currentUserRepository,
      SharedPrefManager sharedPrefManager) {
    return new UserInfoNameViewModel(currentUserRepository, sharedPrefManager);
  }
}
