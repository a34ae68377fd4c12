/*
 * Supplies TrackedRidesRepository objects from three providers: an Android Context, a
 * SharedPrefManager and a FileLoggingManager. create builds the factory around those providers,
 * get resolves them on each call, and newInstance forwards the resolved values to the repository
 * constructor.
 */
package se.talrolor.garraro.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FileLoggingManager;
import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class TrackedRidesRepository_Factory implements Factory<TrackedRidesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FileLoggingManager> fileLoggingManagerProvider;

  public TrackedRidesRepository_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FileLoggingManager> fileLoggingManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.fileLoggingManagerProvider = fileLoggingManagerProvider;
  }

  @Override
  public TrackedRidesRepository get() {
    // A new repository is made on every call. The three providers are read again each time, in the
    // order context, shared preferences manager, file logging manager.
    return newInstance(contextProvider.get(), sharedPrefManagerProvider.get(), fileLoggingManagerProvider.get());
  }

  public static TrackedRidesRepository_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FileLoggingManager> fileLoggingManagerProvider) {
    return new TrackedRidesRepository_Factory(contextProvider, sharedPrefManagerProvider, fileLoggingManagerProvider);
  }

  /**
   * Can also be called without providers, for example when all three dependencies are already in
   * hand.
   */
  public static TrackedRidesRepository newInstance(Context context,
      SharedPrefManager sharedPrefManager, FileLoggingManager fileLoggingManager) {
    return new TrackedRidesRepository(context, sharedPrefManager, fileLoggingManager);
  }
}
