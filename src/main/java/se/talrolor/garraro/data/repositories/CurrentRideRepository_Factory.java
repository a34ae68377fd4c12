/*
 * Builds CurrentRideRepository objects from a SharedPrefManager and a FileLoggingManager. Both are
 * taken from providers at get() time and passed through newInstance to the constructor, so each
 * get() creates a new repository.
 */
package se.talrolor.garraro.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FileLoggingManager;
import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class CurrentRideRepository_Factory implements Factory<CurrentRideRepository> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FileLoggingManager> fileLoggingManagerProvider;

  public CurrentRideRepository_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FileLoggingManager> fileLoggingManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.fileLoggingManagerProvider = fileLoggingManagerProvider;
  }

  @Override
  public CurrentRideRepository get() {
    // Both providers are called in argument order on every request, and nothing is resolved when
    // the factory is created.
    return newInstance(sharedPrefManagerProvider.get(), fileLoggingManagerProvider.get());
  }

  public static CurrentRideRepository_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FileLoggingManager> fileLoggingManagerProvider) {
    return new CurrentRideRepository_Factory(sharedPrefManagerProvider, fileLoggingManagerProvider);
  }

  /**
   * Direct construction path for callers holding both dependencies. The argument order matches the
   * repository constructor.
   */
  public static CurrentRideRepository newInstance(SharedPrefManager sharedPrefManager,
      FileLoggingManager fileLoggingManager) {
    return new CurrentRideRepository(sharedPrefManager, fileLoggingManager);
  }
}
