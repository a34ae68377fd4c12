/*
 * Produces LoggingManager objects for Dagger from a Context and a SharedPrefManager, the same pair
 * that FileDeletionManager_Factory takes. Both providers are read only when get runs, and
 * newInstance then constructs the manager.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggingManager_Factory implements Factory<LoggingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public LoggingManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  /**
   * Each call returns a new LoggingManager built from fresh provider reads, with the context read
   * first.
   */
  @Override
  public LoggingManager get() {
    return newInstance(contextProvider.get(), sharedPrefManagerProvider.get());
  }

  public static LoggingManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new LoggingManager_Factory(contextProvider, sharedPrefManagerProvider);
  }

  public static LoggingManager newInstance(Context context, SharedPrefManager sharedPrefManager) {
    return new LoggingManager(context, sharedPrefManager);
  }
}
